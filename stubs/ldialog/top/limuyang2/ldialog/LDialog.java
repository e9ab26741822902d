// Stand-in for LDialog (com.github.limuyang2.LDialog, not served): a DialogFragment that shows one
// layout and hands its views to a ViewHandlerListener. Only the members the app calls.
package top.limuyang2.ldialog;

import androidx.fragment.app.FragmentManager;

import top.limuyang2.ldialog.base.BaseLDialog;
import top.limuyang2.ldialog.base.ViewHandlerListener;
import top.limuyang2.ldialog.base.ViewHolder;

public class LDialog extends BaseLDialog<LDialog> {
    private ViewHandlerListener viewHandlerListener;

    public static LDialog init(FragmentManager fragmentManager) {
        LDialog dialog = new LDialog();
        dialog.fragmentManager = fragmentManager;
        return dialog;
    }

    public LDialog setViewHandlerListener(ViewHandlerListener listener) {
        viewHandlerListener = listener;
        return this;
    }

    @Override
    protected void convertView(ViewHolder holder) {
        if (viewHandlerListener != null) viewHandlerListener.convertView(holder, this);
    }
}
