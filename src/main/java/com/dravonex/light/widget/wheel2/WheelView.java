/*
 * Draws its items as centred text rows one item height apart, placed relative to the selected
 * index plus any drag offset in progress. Touch moves change the index directly and keep the
 * leftover drag in dragOffset. When the finger lifts, the offset is dropped and setSelectedIndex
 * reports the final index to the listener.
 */
package com.dravonex.light.widget.wheel2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dravonex.light.util.ToastUtil;

/**
 * A vertical wheel of items with the selected one in the middle; dragging it up or down moves the
 * selection one item per item height.
 */
public class WheelView extends View implements IWheelViewSetting {
    public interface OnSelectedListener {
        void onSelected(int selectedIndex);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IWheel[] items = new IWheel[0];
    private int selectedIndex;
    private int showCount = 5;
    private int itemHeight = ToastUtil.dp2px(40);
    private int totalOffsetX;
    private float lastY;
    private float dragOffset;
    private boolean scrolling;
    private OnSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ToastUtil.dp2px(16));
        paint.setColor(Color.DKGRAY);
    }

    @Override
    public void setSelectedIndex(int index) {
        setSelectedIndex(index, false);
    }

    @Override
    public void setSelectedIndex(int index, boolean animated) {
        // Out-of-range indexes are ignored without notifying the listener; an in-range index
        // notifies even when it equals the current one.
        if (index < 0 || index >= items.length) return;
        selectedIndex = index;
        invalidate();
        if (listener != null) listener.onSelected(index);
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void setItems(IWheel[] items) {
        this.items = items == null ? new IWheel[0] : items;
        // Keeps the selection in range for the new items; null or empty items reset it to 0.
        selectedIndex = Math.min(selectedIndex, Math.max(0, this.items.length - 1));
        invalidate();
    }

    @Override
    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        invalidate();
    }

    @Override
    public void setTextColor(int textColor) {
        paint.setColor(textColor);
        invalidate();
    }

    @Override
    public void setShowCount(int count) {
        showCount = count;
        requestLayout();
    }

    @Override
    public void setTotalOffsetX(int totalOffsetX) {
        this.totalOffsetX = totalOffsetX;
        invalidate();
    }

    @Override
    public void setItemVerticalSpace(int verticalSpace) {
        itemHeight = verticalSpace;
        requestLayout();
    }

    public int getShowCount() {
        return showCount;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is showCount item heights whatever the parent offers: 5 rows of 120 px give
        // 600 px.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), showCount * itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // showCount / 2 is whole-number division, so with 5 rows the selected item centres in the
        // third row, 2.5 item heights down.
        float centerY = showCount / 2 * itemHeight + itemHeight / 2f + dragOffset;
        for (int i = 0; i < items.length; i++) {
            float y = centerY + (i - selectedIndex) * itemHeight;
            // Rows lying more than one item height outside the view are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            // Subtracting half of ascent plus descent centres the text vertically on y.
            canvas.drawText(items[i].getShowText(), getWidth() / 2f + totalOffsetX, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                scrolling = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Each full item height dragged moves the selection by one, against the drag.
                while (Math.abs(dragOffset) >= itemHeight) {
                    // With itemHeight 120, a 130 px drag down gives step −1, so the index drops by
                    // one and 10 px of offset remain.
                    int step = dragOffset > 0 ? -1 : 1;
                    // At either end the offset is zeroed and the loop stops, so the list doesn't
                    // drag past its first or last item.
                    if (selectedIndex + step < 0 || selectedIndex + step >= items.length) {
                        dragOffset = 0;
                        break;
                    }
                    selectedIndex += step;
                    dragOffset += step * itemHeight;
                }
                invalidate();
                return true;
            default:
                // Up, cancel and every other action end the drag, drop the partial offset and
                // notify the listener of the settled index.
                scrolling = false;
                dragOffset = 0;
                setSelectedIndex(selectedIndex);
                return true;
        }
    }
}
