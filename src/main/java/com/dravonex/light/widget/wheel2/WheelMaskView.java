/*
 * Transparent overlay that marks the selected row of a wheel with two horizontal lines and can
 * draw a unit label at its right edge. Each constructor creates both paints and then reads the
 * line color and unit text from the WheelMaskView XML attributes. updateMask turns a visible row
 * count and a row height into the two line positions and requests a redraw. onDraw draws only
 * after those positions are both positive.
 */
package com.dravonex.light.widget.wheel2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravonex.light.R;
import com.dravonex.light.util.ToastUtil;

public class WheelMaskView extends View {
    private Paint paint;
    private Paint paintUnit;
    private int top = 0;
    private int bottom = 0;
    /**
     * Matches the fallback passed to getColor in initAttr, so the color stays the same whether or
     * not the attribute is set.
     */
    private int lineColor = 0x8f0000ff;
    /*单位*/
    private String mUnit = "";

    public WheelMaskView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintUnit = new Paint(Paint.ANTI_ALIAS_FLAG);
        initAttr(context,null,0);
    }

    public WheelMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintUnit = new Paint(Paint.ANTI_ALIAS_FLAG);
        initAttr(context,attrs,0);
    }

    public WheelMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintUnit = new Paint(Paint.ANTI_ALIAS_FLAG);
        initAttr(context,attrs,defStyleAttr);
    }

    /**
     * Configures paint and paintUnit, so the constructors must create both paints before calling
     * this.
     */
    public void initAttr(Context context, AttributeSet attrs, int defStyleAttr){
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.WheelMaskView, defStyleAttr, 0);
        lineColor = arr.getColor(R.styleable.WheelMaskView_maskLineColor, 0x8f0000ff);
        // Null when the attribute is absent; onDraw uses TextUtils.isEmpty, which treats null as
        // empty.
        mUnit = arr.getString(R.styleable.WheelMaskView_maskUnit);
        arr.recycle();     //释放TypedArray
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setTextSize(ToastUtil.dp2px(14));
        paintUnit.setTextSize(ToastUtil.dp2px(16));
        paintUnit.setColor(ContextCompat.getColor(getContext(), R.color.color_666666));
    }

    public void updateMask(int showCount, int itemHeight) {
        if (showCount > 0) { //更新上下两条线的位置
            // Integer division picks the middle row: showCount 5 and itemHeight 40 give top 80 and
            // bottom 120, so the lines frame the third row. showCount 1 gives top 0, and onDraw
            // then draws nothing.
            top = itemHeight * (showCount / 2);
            bottom = top + itemHeight;            //线之间上高度等于一个item项
        } else {
            top = 0;
            bottom = 0;
        }
        invalidate();
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (top > 0 && bottom > 0) {
            paint.setColor(lineColor);
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
            if (!TextUtils.isEmpty(mUnit)) {
                // Placed at the view's vertical centre rather than between top and bottom, shifted
                // down by dp2px(6) and left of the right edge by dp2px(35).
                canvas.drawText(mUnit, getWidth() - ToastUtil.dp2px(35), getHeight() / 2 + ToastUtil.dp2px(6), paintUnit);
            }
        }
    }


}
