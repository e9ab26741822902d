// Stand-in for LDialog's ViewHandlerListener (com.github.limuyang2.LDialog, not served): the caller's
// hook that fills the dialog's views. Only the member the app overrides.
package top.limuyang2.ldialog.base;

public abstract class ViewHandlerListener {
    public abstract void convertView(ViewHolder holder, BaseLDialog<?> dialog);
}
