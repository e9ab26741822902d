package com.dravonex.light.widget.coin;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * A coin flipping over its horizontal axis a number of half turns, slowing down, so that it lands
 * on the face asked for: 1 is the front, -1 the back. The face shown changes each time the coin
 * passes edge-on.
 */
public class TossAnimation extends Animation {
    public interface TossAnimationListener extends Animation.AnimationListener {
        void onDrawableChange(int result, TossAnimation animation);
    }

    private final int halfTurns;
    /**
     * Starts on the front, matching the image the view shows when a toss begins.
     */
    private int face = 1;
    private float centerY;
    private TossAnimationListener listener;

    public TossAnimation(int result, int circleCount, long duration) {
        // An even count lands on the front and an odd one on the back. With circleCount 5, result
        // 1 gives 10 and any other result gives 11.
        halfTurns = circleCount * 2 + (result == 1 ? 0 : 1);
        setDuration(duration);
        setInterpolator(new DecelerateInterpolator());
    }

    public void setTossAnimationListener(TossAnimationListener listener) {
        this.listener = listener;
        setAnimationListener(listener);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        double degrees = interpolatedTime * halfTurns * 180;
        // The face changes each time degrees passes 90 + 180k, the edge-on point: 0–89 front,
        // 90–269 back, 270–449 front.
        int shown = ((int) ((degrees + 90) / 180)) % 2 == 0 ? 1 : -1;
        if (shown != face) {
            face = shown;
            if (listener != null) listener.onDrawableChange(face, this);
        }
        // Cos squashes the height to zero edge-on; abs keeps the back from drawing upside down.
        t.getMatrix().setScale(1, (float) Math.abs(Math.cos(Math.toRadians(degrees))), 0, centerY);
    }
}
