/*
 * An EditText that shows a clear icon on its right and empties its text when a touch is released
 * over that icon. init takes the right drawable set in the layout, or falls back to
 * ic_edittext_close, sizes it to the text size and shows it. onTouchEvent hit-tests the release
 * point against the icon's area, then still hands the event to the superclass.
 */
package com.dravonex.light.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.dravonex.light.R;
import com.dravonex.light.util.ToastUtil;

public class OneKeyClearEditView extends AppCompatEditText {
    private Drawable mClearDrawable;
    private int colorAccent;

    public OneKeyClearEditView(Context context) {
        super(context);
        init();
    }

    public OneKeyClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
        // icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getContext().getResources()
                    .getDrawable(R.mipmap.ic_edittext_close);
        }
        ToastUtil.dp2px(20f);
        //setBounds方法，可以理解为：图标的可见区域
        mClearDrawable.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        setClearIconVisible(true);
    }

    //代码设置图标是否显示
    public void setClearIconVisible(boolean visible) {
        // Keeps the left, top and bottom drawables and swaps only the right one.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClearDrawable != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();//EdtiText内手指抬起处类于原点的X轴坐标
                //如果手指抬起的位置在图标之间，则将内容置为“”
                boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight()) && (x < (getWidth() - getPaddingRight())));
                int h = mClearDrawable.getBounds().height();
                int y = (int) event.getY();
                // The icon is taken as vertically centred; with height 100 and icon height 40, y
                // must fall between 30 and 70.
                int fromtop = (getHeight() - h) / 2;
                boolean isInnerHeight = (y > fromtop) && (y < (fromtop + h));
                if (isInnerHeight && isInnerWidth) {
                    setText("");
                }
            }
        }
        // The event always reaches the superclass, so focus and cursor handling still happen after
        // a clear.
        return super.onTouchEvent(event);
    }


}
