/*
 * A compound view that steps an integer value inside [minValue, maxValue] by UNIT_ADD and shows it
 * in the middle text. The right button lowers the value and the left button raises it. Each step
 * reports (type, value) to onRightTextClick. The XML attributes set the title, type and bounds
 * once, in init.
 */
package com.dravonex.light.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.dravonex.light.R

class ValueChangeLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private lateinit var mLeft: ImageButton
    private lateinit var mRight: ImageButton
    private var mMiddle: TextView? = null
    private lateinit var mFront: TextView

    /**
     * Step size for both buttons; public, so callers can change it.
     */
    var UNIT_ADD = 5
    /**
     * This default is always replaced in init, by the maxValue attribute or 1000.
     */
    private var maxValue = 10000
    /**
     * Set from XML and copied to the inflated view's tag; sent with every change so one listener
     * can tell instances apart.
     */
    private var type = 0
    private var minValue = 0
    var onRightTextClick: onValueClick? = null

    /**
     * The initializer writes the backing field without running the setter, so tv_middle keeps its
     * layout text until the first assignment; 25 is also not clamped to the bounds.
     */
    var value = 25
        set(value) {
            field = value
            refreshValue()
        }


    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_value_change, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ValueChangeLayout)
        val txt_front = typedArray.getString(R.styleable.ValueChangeLayout_frontTitle)
        type = typedArray.getInt(R.styleable.ValueChangeLayout_type, 0)
        minValue = typedArray.getInt(R.styleable.ValueChangeLayout_minValue, 0)
        maxValue = typedArray.getInt(R.styleable.ValueChangeLayout_maxValue, 1000)
        // Must come after all attribute reads, since a recycled TypedArray cannot be read.
        typedArray.recycle()
        view.tag = type
        //初始化控件
        mLeft = view.findViewById(R.id.tv_left)
        mRight = view.findViewById(R.id.tv_right)
        mMiddle = view.findViewById(R.id.tv_middle)
        mFront = view.findViewById(R.id.tg_front_title)
        //减少模块
        mRight.setOnClickListener {
            // The step stops at minValue, e.g. min 0, value 3, step 5 gives 0.
            if (value <= minValue) return@setOnClickListener
            value = maxOf(value - UNIT_ADD, minValue)
            refreshValue()
            if (onRightTextClick != null)
                onRightTextClick?.onRightClick(type, value)
        }
        //增加模块
        mLeft.setOnClickListener {
            // Same as above: with max 1000, value 998 and step 5, the value becomes 1000.
            if (value >= this.maxValue) return@setOnClickListener
            value = minOf(value + UNIT_ADD, maxValue)
            refreshValue()
            if (onRightTextClick != null)
                onRightTextClick?.onRightClick(type, value)
        }

        // Stays empty when frontTitle is absent, since getString then returns null.
        mFront.text = txt_front

    }

    fun refreshValue() {
        // The null check covers a call before mMiddle is assigned in init.
        if (mMiddle != null && mMiddle != null) mMiddle!!.text = "" + value
    }

    interface onValueClick {
        fun onRightClick(type: Int, newValue: Int)
    }
}
