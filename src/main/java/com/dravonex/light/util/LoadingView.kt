/*
 * Fills its parent with a transparent, centered LinearLayout holding one ImageView. Glide loads
 * R.drawable.loading into that view at a fixed 64dp square.
 */
package com.dravonex.light.util

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dravonex.light.R

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        gravity = Gravity.CENTER
        // MATCH_PARENT in both directions makes the overlay cover the whole container it is added
        // to.
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        setBackgroundColor(Color.TRANSPARENT)

        val loading = ImageView(context)
        // ToastUtil.dp2px converts 64dp to pixels. override sizes the loaded image to that square,
        // and centerCrop fills it without distortion.
        Glide.with(context).load(R.drawable.loading).apply(RequestOptions().override(ToastUtil.dp2px(64f), ToastUtil.dp2px(64f)).centerCrop()).into(loading)

        addView(loading)
    }
}
