/*
 * Tosses a coin picture by driving a TossAnimation itself rather than starting it on the view.
 * Each frame reads the animation's vertical scale into setScaleY. A wrapping listener swaps the
 * front and back drawables as the animation reports face changes, then passes every event on to
 * the outside listener. setResult must come before startToss, which reads it once to build the
 * animation.
 */
package com.dravonex.light.widget.coin;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravonex.light.R;

/**
 * A coin that is tossed to land on the face set with setResult (1 front, -1 back). The view runs
 * the toss frame by frame, showing each face as the animation turns it up.
 */
public class TossImageView extends AppCompatImageView {
    private static final int CIRCLE_COUNT = 5;
    private static final long DURATION = 2000;
    /**
     * 1 lands on the front and anything else on the back; with five circles the animation makes 10
     * half turns for 1 and 11 otherwise.
     */
    private int result = 1;
    private TossAnimation.TossAnimationListener tossAnimationListener;

    public TossImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.coin_front);
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTossAnimationListener(TossAnimation.TossAnimationListener listener) {
        tossAnimationListener = listener;
    }

    public void startToss() {
        // Resets to the front because a new TossAnimation starts counting from face 1 and reports
        // only changes.
        setImageResource(R.drawable.coin_front);
        TossAnimation animation = new TossAnimation(result, CIRCLE_COUNT, DURATION);
        animation.setTossAnimationListener(new TossAnimation.TossAnimationListener() {
            @Override
            public void onDrawableChange(int face, TossAnimation tossAnimation) {
                setImageResource(face == 1 ? R.drawable.coin_front : R.drawable.coin_back);
                if (tossAnimationListener != null) tossAnimationListener.onDrawableChange(face, tossAnimation);
            }

            @Override
            public void onAnimationStart(Animation a) {
                if (tossAnimationListener != null) tossAnimationListener.onAnimationStart(a);
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (tossAnimationListener != null) tossAnimationListener.onAnimationEnd(a);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                if (tossAnimationListener != null) tossAnimationListener.onAnimationRepeat(a);
            }
        });
        // Initialising by hand gives the animation the view's height, which it uses for its scale
        // pivot; it is never started on the view, so nothing else initialises it.
        animation.initialize(getWidth(), getHeight(), getWidth(), getHeight());
        Transformation transformation = new Transformation();
        float[] values = new float[9];
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                // The first call fixes the start time, and the call returns false once the
                // duration has passed, which ends the frame loop.
                boolean more = animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
                transformation.getMatrix().getValues(values);
                setScaleY(values[Matrix.MSCALE_Y]);
                if (more) postOnAnimation(this);
            }
        });
    }
}
