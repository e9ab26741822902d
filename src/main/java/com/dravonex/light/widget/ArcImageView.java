/*
 * Clips the image to a shape whose sides stop a quarter of the height above the bottom, joined by
 * a curve that bulges down to the bottom edge.
 */
package com.dravonex.light.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image whose bottom edge is cut into an outward arc.
 */
public class ArcImageView extends AppCompatImageView {
    private final Path path = new Path();

    public ArcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float arcHeight = getHeight() / 4f;
        path.reset();
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth(), getHeight() - arcHeight);
        // The control point sits arcHeight below the view, so the curve's middle lands on the
        // bottom edge: height 200 puts the ends at 150 and the control at 250, and the midpoint is
        // 0.25·150 + 0.5·250 + 0.25·150 = 200.
        path.quadTo(getWidth() / 2f, getHeight() + arcHeight, 0, getHeight() - arcHeight);
        path.close();
        // Clipping inside onDraw cuts only the image, since the background is drawn before onDraw
        // runs.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
