package com.dravonex.light.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravonex.light.R;
import com.dravonex.light.bean.Habit;

/**
 * Asks to clock in a habit: shows its icon and name, and the clock-in button runs the callback and
 * closes the dialog.
 */
public class ClockInDialog extends Dialog {
    public interface onHabitClickCallback {
        void onClickCallback();
    }

    public ClockInDialog(Context context, Habit habit, onHabitClickCallback callback) {
        super(context);
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_clock_in);
        ((ImageView) findViewById(R.id.iv_clock_in)).setImageResource(habit.getResource(context.getResources()));
        ((TextView) findViewById(R.id.tv_clock_in_name)).setText(habit.getName());
        findViewById(R.id.tv_clock_in).setOnClickListener(v -> {
            // The dialog is closed before the callback runs, so it is gone even if the callback
            // opens another screen or throws.
            dismiss();
            callback.onClickCallback();
        });
    }
}
