// Stand-in for LDialog's ViewHolder and its extension functions (com.github.limuyang2.LDialog, not
// served): finds and caches the dialog layout's views. Only the members the app calls.
package top.limuyang2.ldialog.base

import android.util.SparseArray
import android.view.View
import android.widget.TextView

class ViewHolder(private val convertView: View) {
    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T {
        val view = views.get(viewId) ?: convertView.findViewById<View>(viewId).also { views.put(viewId, it) }
        return view as T
    }
}

fun ViewHolder.setText(viewId: Int, text: CharSequence) {
    getView<TextView>(viewId).text = text
}

fun ViewHolder.setOnClickListener(viewId: Int, listener: View.OnClickListener?) {
    getView<View>(viewId).setOnClickListener(listener)
}
