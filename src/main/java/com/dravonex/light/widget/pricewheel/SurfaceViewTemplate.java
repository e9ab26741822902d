/*
 * Draws a wheel of option sectors onto its own surface and turns it by advancing startAngle once
 * per animation frame. luckyStart sets the speed and starts the frame loop, and luckyEnd stops it.
 * endGame reports the option whose sector lies under the fixed pointer at the top, and it does not
 * check whether the wheel still turns. The wheel is redrawn when the options change, when the
 * surface appears or changes, and on every frame.
 */
package com.dravonex.light.widget.pricewheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dravonex.light.bean.resp.WaveOptin;
import com.dravonex.light.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A lucky wheel drawn on its surface: one sector per option, turning while started; at the end of
 * a game the option under the pointer at the top is reported.
 */
public class SurfaceViewTemplate extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    public interface OnEndGameListener {
        void onEnd(WaveOptin waveoption);
    }

    /** Degrees turned per frame for each unit of speed. */
    private static final float DEGREES_PER_SPEED = 10f;
    /**
     * Sectors alternate between these two colours by index.
     */
    private static final int[] COLORS = {0xFFFFC300, 0xFFF17E01};
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<WaveOptin> options = new ArrayList<>();
    private float startAngle;
    private float speed;
    private OnEndGameListener onEndGameListener;

    public SurfaceViewTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ToastUtil.dp2px(16));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnEndGameListener(OnEndGameListener listener) {
        onEndGameListener = listener;
    }

    public void initDate(List<WaveOptin> list) {
        options = list;
        drawWheel();
    }

    /**
     * Speed 3 turns 30 degrees per frame. Posting only when the wheel stood still keeps a single
     * frame loop, and a call during a turn just changes the speed.
     */
    public void luckyStart(int speed) {
        boolean turning = this.speed > 0;
        this.speed = speed * DEGREES_PER_SPEED;
        if (!turning) post(this);
    }

    public void luckyEnd() {
        speed = 0;
        // Zero speed stops run from posting another frame, and removing the callback drops a frame
        // already queued.
        removeCallbacks(this);
    }

    public void endGame() {
        if (onEndGameListener != null) onEndGameListener.onEnd(optionAtPointer());
    }

    private WaveOptin optionAtPointer() {
        // With no options the listener receives null.
        if (options.isEmpty()) return null;
        float sweep = 360f / options.size();
        // The pointer stands at 270 degrees (the top); sectors start at startAngle and go clockwise.
        float angle = ((270 - startAngle) % 360 + 360) % 360;
        // With 6 options and startAngle 100, angle is 170 and the index is 170 / 60 = 2; sector 2
        // spans 220 to 280, which holds 270. The min keeps the index below the size.
        return options.get(Math.min((int) (angle / sweep), options.size() - 1));
    }

    @Override
    public void run() {
        startAngle = (startAngle + speed) % 360;
        drawWheel();
        if (speed > 0) postOnAnimation(this);
    }

    private void drawWheel() {
        // lockCanvas gives null while the surface isn't ready, so drawing before surfaceCreated is
        // skipped; the finally posts the canvas even if drawing throws.
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) return;
        try {
            canvas.drawColor(Color.WHITE);
            // The radius leaves an 8dp margin inside the shorter side, which makes room for the
            // pointer drawn above the wheel's top.
            float radius = Math.min(getWidth(), getHeight()) / 2f - ToastUtil.dp2px(8);
            RectF oval = new RectF(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
            float sweep = options.isEmpty() ? 360 : 360f / options.size();
            for (int i = 0; i < options.size(); i++) {
                sectorPaint.setColor(COLORS[i % COLORS.length]);
                canvas.drawArc(oval, startAngle + i * sweep, sweep, true, sectorPaint);
                // Each name is centred at 0.6 of the radius, along the middle of its sector.
                double middle = Math.toRadians(startAngle + (i + 0.5) * sweep);
                canvas.drawText(options.get(i).getName(), (float) (oval.centerX() + radius * 0.6 * Math.cos(middle)),
                        (float) (oval.centerY() + radius * 0.6 * Math.sin(middle)), textPaint);
            }
            sectorPaint.setColor(Color.DKGRAY);
            canvas.drawRect(getWidth() / 2f - 4, oval.top - ToastUtil.dp2px(8), getWidth() / 2f + 4, oval.top + ToastUtil.dp2px(16), sectorPaint);
        } finally {
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawWheel();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawWheel();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        luckyEnd();
    }
}
