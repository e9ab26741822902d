/*
 * Draws a half-transparent white band over the children after they have drawn. The band moves
 * across the width on an endlessly repeating 1.5-second animation whose updates redraw the layout.
 * The animation runs only while the layout is attached, and once hideShimmer has been called
 * nothing in the class turns it back on.
 */
package com.dravonex.light.widget.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that sweeps a light band across its children until hideShimmer() is called.
 */
public class ShimmerFrameLayout extends FrameLayout {
    private final Paint paint = new Paint();
    private final ValueAnimator animator = ValueAnimator.ofFloat(-1f, 1f);
    private boolean shimmerVisible = true;

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> invalidate());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shimmerVisible) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!shimmerVisible || getWidth() == 0) return;
        // The value runs from −1 to 1, so the one-width gradient moves from −width to width; at
        // width 400 and value 0 the band spans 0 to 400 and is brightest at 200.
        float x = (float) animator.getAnimatedValue() * getWidth();
        paint.setShader(new LinearGradient(x, 0, x + getWidth(), 0,
                new int[] {0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    public void hideShimmer() {
        shimmerVisible = false;
        animator.cancel();
        invalidate();
    }
}
