/*
 * Arranges child views in rows. When width and height are both AT_MOST, onMeasure measures the
 * visible children and sizes itself to a wrapping flow of rows. onLayout places the children left
 * to right, at most two per row, and sets its own height to mFixedHeight per child. The two passes
 * wrap by different rules, so the measured size and the final placement can disagree. onLayout
 * rewrites this view's layoutParams on every pass, which needs the parent to supply margin layout
 * params.
 */
package com.dravonex.light.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.Collections

class FloatingView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Holds two fixed x/y pairs added in init.
     */
    val listX = ArrayList<XBean>()
    /**
     * Per-child height that onLayout applies to the whole container, e.g. 160 × 3 children = 480.
     */
    var mFixedHeight: Int

    init {
        listX.add(XBean(0, 0))
        listX.add(XBean(200,1300))
        mFixedHeight = 160
    }

    var itemWidth = 0
    var itemHeight = 0
    private val horizontalSpacing = 20
    private val verticalSpacing = 20
    var notGoneChildCount = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        val widthSpecMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode: Int = MeasureSpec.getMode(heightMeasureSpec)

        //待所有子View都尺寸确定了，设置自身View需要的宽度和高度。
        var width = 0
        var height = 0

        //记录每一行的宽度，width 不断取最大宽度
        var lineWidth = paddingLeft
        // 设置自身宽度为 参考宽度 减去 左右边距
        val availableWidth: Int = widthSize - paddingRight - paddingLeft

// 记录每一行的宽度，为了适配wrap_content
        var listWidth = mutableListOf<Int>()

        // Only a wrap-style size in both directions gets the custom row sum; any EXACTLY or
        // UNSPECIFIED mode goes to the else branch.
        if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
            // 获取子View的个数
            val childCount: Int = getChildCount()
            for (i in 0 until childCount) {
                val childView: View = getChildAt(i)

                // 跳过显示为GONE的View
                if (childView.getVisibility() == View.GONE) {
                    continue
                }


                // The cast needs each child's params to be this layout's margin-capable type; any
                // other type throws here.
                val childParams: LayoutParams = childView.getLayoutParams() as LayoutParams
                // 测量子View的宽高
                childView.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, childParams.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, childParams.height))
                val childWidth: Int = childView.getMeasuredWidth()
                val childHeight: Int = childView.getMeasuredHeight()
                if (height == 0) {
                    // 由第一个子View确定第一行的高度
                    height = childHeight + childParams.topMargin + childParams.bottomMargin
                }
                // 如果一行child的宽度 + 新child的宽度，超出父容器的宽度，换行
                if (lineWidth + childWidth + childParams.leftMargin + childParams.rightMargin
                    > availableWidth
                ) {
                    // 该行总宽度结束换行，记录该行宽度
                    listWidth.add(lineWidth)

                    // 新的一行从左边距开始
                    lineWidth = paddingLeft
                    // Example: availableWidth 500, no padding or margins, three children 200 wide.
                    // Rows reach 200, then 400, then 600 > 500 wraps the third, so listWidth
                    // becomes [400, 200] and height is the first child's height plus the third's.
                    height += childHeight + childParams.topMargin + childParams.bottomMargin
                }

                //叠加当前行的宽度，每一次测量后lineWidth记得叠加
                lineWidth += childWidth + childParams.leftMargin + childParams.rightMargin
            }
            // 记录最后一行的宽度
            listWidth.add(lineWidth)
            Log.d("TAG", "每一行的宽度 ：$listWidth")
            // With no visible child the list holds only paddingLeft, so width is paddingLeft and
            // height stays 0; row widths count paddingLeft but never paddingRight.
            width = Collections.max(listWidth)
            Log.d("TAG", "选出最大宽度 ：$width")
            // 最终测量的宽度为所有行宽度最大值
            setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec))
        } else {
            // In this branch width and height go unused, and FrameLayout's own measuring sets the
            // size.
            Log.d("TAG", "mode not at most")
            // Only outside AT_MOST, so the wrap size computed above stands.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    data class XBean(val x: Int, val y: Int)



    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 子View的个数
        val childCount: Int = getChildCount()
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.apply {
            // Counts every child, GONE ones included; assigning layoutParams below asks the view
            // tree for another layout pass.
            height = mFixedHeight * childCount
        }
        layoutParams = params
        // 确定容器边界
        val width: Int = getMeasuredWidth()
        // 记录每个子View的顶点位置
        var childL = 0
        var childT = 0
        var childColumn = 0


        for (i in 0 until childCount) {
            // 此处逻辑与onMeasure方法类似
            val child: View = getChildAt(i)
            val childWidth: Int = child.getMeasuredWidth()
            val childHeight: Int = child.getMeasuredHeight()
            // Wraps when the child would pass the measured width or two children already share the
            // row; e.g. three 200×100 children in width 500 land at (0,0), (200,0) and (0,100).
            if (childL + childWidth > width || childColumn >= 2) {

                // The new row's top moves down by the height of the child that starts it;
                // placement ignores padding, margins and GONE status.
                childT += childHeight
                childL = 0
                childColumn = 0
            }

            childColumn += 1
            //修改topleftrightbottom
            child.layout(childL,
                childT,
                (childL + childWidth),
                (childT + childHeight))
            //修改childL的位置
            childL += childWidth

        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
