/*
 * Toggles a LoadingView overlay on a container. Both show and dismiss inspect only the container's
 * last child, so the overlay is found only while it stays topmost.
 */
package com.dravonex.light.util

import android.view.ViewGroup

object LoadingUtils {
    fun loading(show: Boolean, target: ViewGroup?) {
        if (show) {
            showLoading(target)
        } else {
            dismissLoading(target)
        }
    }

    private fun showLoading(target: ViewGroup?) {
        if (target == null) {
            return
        }
        // Repeated show calls add no duplicate while the overlay is still the last child. A view
        // added later would let a second overlay be stacked.
        if (target.childCount > 0 && target.getChildAt(target.childCount - 1) is LoadingView) {
            return
        }
        target.addView(LoadingView(target.context))
    }

    private fun dismissLoading(target: ViewGroup?) {
        if (target == null) {
            return
        }
        // A null target, or a last child that is not a LoadingView, makes dismiss a no-op.
        if (target.childCount > 0 && target.getChildAt(target.childCount - 1) is LoadingView) {
            target.removeViewAt(target.childCount - 1)
        }
    }
}
