/*
 * Draws a pie chart of caller-supplied values: setShow stores the colour resource ids and values,
 * sums the values into maxTotal and converts each to degrees in angles. Geometry is fixed in
 * initView, which reads the display metrics, centres a square bounding rectangle horizontally and
 * turns dp sizes into pixels with dip2px. Each onDraw fills one wedge per colour through
 * drawOuter, which turns the value into a sweep with getAngle and advances the shared preAngle so
 * wedges sit end to end, then paints a black disc of radius 150 pixels on the same centre.
 */
package com.dravonex.light.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.dravonex.light.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses lint's API-level warnings, which the getColor(int, Resources.Theme) call in drawOuter
 * would otherwise raise below API 23.
 */
@SuppressLint("NewApi")
public class RingView extends View {
    private Context mContext;
    /**
     * Shared paint; onDraw sets its colour and style again before each wedge.
     */
    private Paint mPaint;

    /**
     * Stroke width in dp, also added to every rectangle edge in initView, so at 0 it shifts
     * nothing.
     */
    private int mPaintWidth = 0;
    /**
     * Margins, centre and radii below are in dp and only become pixels through dip2px; topMargin
     * is the pie's top edge.
     */
    private int topMargin = 30;
    /**
     * Overwritten in initView before any rectangle is built, with a value that centres the pie
     * horizontally.
     */
    private int leftMargin = 80;
    private int showRateSize = 12;
    /**
     * Right edge of rectF is 96 + 96 + leftMargin and its left edge is leftMargin, so the pie is
     * 192 dp wide, and likewise 192 dp tall.
     */
    private int circleCenterX = 96;
    private int circleCenterY = 96;
    private int ringOuterRidus = 96;
    /**
     * Gives rectFPoint, inset from rectF by 96 - 80 = 16 dp on each side, so it is 160 dp across.
     */
    private int ringPointRidus = 80;
    private Resources mRes;
    /**
     * Pixel bounds of the pie, built once in initView; onDraw also centres the black disc on it.
     */
    private RectF rectF;
    private RectF rectFPoint;
    private float rate = 0.4f;
    private float extendLineWidth = 80;
    private float preRate;


    /**
     * Filled in initView before any dp conversion, since dip2px and px2dip read its density.
     */
    private DisplayMetrics dm;
    private boolean isShowRate;
    /**
     * Sum of all values, recomputed by setShow; both angles and getAngle divide by it, so if every
     * value is 0 the sweeps become NaN.
     */
    private Float maxTotal = Float.valueOf(0.0f);
    private String lengthenLineColor = "#3A66AF";
    private String lengthenTextColor = "#455B72";

    /**
     * Colour resource ids, one per wedge, resolved through mRes at draw time; stays null until
     * setShow.
     */
    private List<Integer> colorList;
    /**
     * Values read by the same index as colorList, so it must hold at least as many entries as
     * colorList.
     */
    private List<Float> rateList;


    /**
     * Sweep in degrees per value, filled by setShow; with a non-zero total the entries add up to
     * 360 within float rounding.
     */
    public float[] angles;

    List<Point> pointList =new ArrayList<>();
    List<Point> pointArcCenterList =new ArrayList<>();

    private int mCurrentItem = -1;

    private void setCurrentItem(int position) {
        Log.e(RingView.class.getSimpleName(), "Click To Position " + position);
        if (mCurrentItem != position) {
            mCurrentItem = position;
        }
        invalidate();
    }

    public RingView(Context context) {
        super(context,null);
        // Assigned before initView, which reads mContext for resources and the window service.
        mContext = context;
        initView();
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    /**
     * Same as the three-argument form with isShowRate false.
     */
    public void setShow(List<Integer> colorList, List<Float> rateList) {
        setShow(colorList, rateList, false);
    }

    /**
     * Stores the lists by reference and precomputes maxTotal and angles without redrawing, so the
     * data appears on the next onDraw. Example: values [1, 3] give maxTotal 4 and angles [90,
     * 270].
     */
    public void setShow(List<Integer> colorList, List<Float> rateList, boolean isShowRate) {
        this.colorList = colorList;
        this.rateList = rateList;
        this.isShowRate = isShowRate;
        // Reset first so repeated calls do not add onto the previous total; an empty list leaves
        // it 0 and angles empty.
        maxTotal = 0f;
        angles=new float[rateList.size()];
        for (int j = 0; j < rateList.size(); j++) {
            maxTotal = maxTotal + rateList.get(j);
        }
        for (int i = 0; i < rateList.size(); i++) {
            angles[i]= rateList.get(i)/maxTotal*360;
            Log.d("TAG23", "angels--->"+angles[i]+"-----maxTotal"+maxTotal+"  rateList.get(j)"+String.valueOf(rateList.get(i)));
        }

    }


    private void initView() {
        mRes = mContext.getResources();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Metrics must be filled before the margin and rectangle calculations below, which convert
        // through dip2px and px2dip.
        dm = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Screen width converted to dp, minus the 192 dp pie width, halved. Example: 1080 px at
        // density 3 is 360 dp, so (360 - 192) / 2 = 84 dp.
        leftMargin = (px2dip(windowManager.getDefaultDisplay().getWidth()) - circleCenterX * 2) / 2;

        // Starting colour only; onDraw replaces it for every wedge.
        mPaint.setColor(getResources().getColor(R.color.red));
        mPaint.setStrokeWidth(dip2px(mPaintWidth));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        //大圆外包矩形
        rectF = new RectF(dip2px(mPaintWidth + leftMargin), dip2px(mPaintWidth + topMargin), dip2px(circleCenterX + ringOuterRidus + mPaintWidth * 2 + leftMargin), dip2px(circleCenterY + ringOuterRidus + mPaintWidth * 2 + topMargin));

        //小圆外包矩形
        rectFPoint = new RectF(dip2px(mPaintWidth + leftMargin + (ringOuterRidus - ringPointRidus)), dip2px(mPaintWidth + topMargin + (ringOuterRidus - ringPointRidus)), dip2px(circleCenterX + ringPointRidus + mPaintWidth * 2 + leftMargin), dip2px(circleCenterY + ringPointRidus + mPaintWidth * 2 + topMargin));


        Log.e("矩形点:",dip2px(circleCenterX + ringOuterRidus + mPaintWidth * 2)+" --- "+dip2px(circleCenterY + ringOuterRidus + mPaintWidth * 2));
    }


    /**
     * Start angle of the next wedge, shared by the drawing methods and advanced after each one; it
     * begins at 12 o'clock.
     */
    private float preAngle = -90;
    /**
     * Sweep of the wedge being drawn, set from getAngle in drawOuter.
     */
    private float endAngle = -90;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        pointList.clear();
        // Without setShow there are no wedges, only the disc below.
        if (colorList != null) {
            // Wedges are drawn in list order, each continuing from where the previous one ended.
            for (int i = 0; i < colorList.size(); i++) {
                // Entries are resource ids, not colour values, so they go through
                // Resources.getColor.
                mPaint.setColor(mRes.getColor(colorList.get(i)));
                mPaint.setStyle(Paint.Style.FILL);
                drawOuter(canvas,i);
            }

        }

        mPaint.setStyle(Paint.Style.FILL);
       Paint circlePaint=new Paint();
        circlePaint.setColor(Color.parseColor("#000000"));
       circlePaint.setAntiAlias(true);
        // The radius 150 is raw pixels, not dp, so how much of the pie it covers depends on
        // density; at density 3 the pie radius is dip2px(96) = 288 px. Drawn last, it sits on top
        // of the wedges.
        canvas.drawCircle(rectF.centerX(),rectF.centerY(),150,circlePaint);

    }

    private void drawArcCenterPoint(Canvas canvas, int i) {

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(this.mRes.getColor(R.color.transparent));
        mPaint.setStrokeWidth(dip2px(1));
        canvas.drawArc(this.rectFPoint, this.preAngle, endAngle/2, true, this.mPaint);
        dealPoint(rectFPoint, preAngle, endAngle/2, this.pointArcCenterList);
        Point point = this.pointArcCenterList.get(i);
        this.mPaint.setColor(Color.parseColor(this.lengthenLineColor));
        if (i == this.mCurrentItem)
            canvas.drawCircle(point.x, point.y, dip2px(2), this.mPaint);
        float floatValue = preRate/2 + rateList.get(i)/2;
        if(floatValue<5){
            extendLineWidth += 40;
            rate -= 0.05f;
        }else {
            extendLineWidth=40;
            rate=0.4f;
        }

        float[] lines = new float[8];
        lines[0] = point.x;
        lines[1] = point.y;
        //半径大圆圆心
        lines[2] = dip2px(leftMargin + ringOuterRidus)+(point.x-dip2px(leftMargin + ringOuterRidus))*(1+rate);
        lines[3] = dip2px(topMargin + ringOuterRidus) +(point.y-dip2px(topMargin + ringOuterRidus))*(1+rate);
        lines[4] = lines[2];
        lines[5] = lines[3];
        //画线
        if (point.x >= dip2px(leftMargin + ringOuterRidus)) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            lines[6] = lines[4] + dip2px(extendLineWidth);
        } else {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            lines[6] = lines[4] - dip2px(extendLineWidth);
        }
        lines[7] = lines[5];
        mPaint.setColor(Color.parseColor(this.lengthenLineColor));
        if (i == mCurrentItem)
            canvas.drawLines(lines, this.mPaint);
        //写字
        mPaint.setTextSize(dip2px(showRateSize));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor(this.lengthenTextColor));

        if(i==mCurrentItem) {
            if (point.x >= dip2px(leftMargin + ringOuterRidus)) {
                canvas.drawText(String.valueOf(rateList.get(i)) + "%", lines[6] - dip2px(extendLineWidth), lines[7] - dip2px(showRateSize) / 3, mPaint);
            } else {
                canvas.drawText(String.valueOf(rateList.get(i)) + "%", lines[6] + dip2px(extendLineWidth), lines[7] - dip2px(showRateSize) / 3, mPaint);
            }
        }
        preRate=rateList.get(i);


    }

    private void dealPoint(RectF oval, float startAngle, float sweepAngle, List<Point> pointList) {

        Path path = new Path();
        path.addArc(oval,
                startAngle,
                sweepAngle);
        PathMeasure mPathMeasure = new PathMeasure(path, false);
        Log.e("路径的测量长度:", mPathMeasure.getLength() + "");

        float coords[] = {0f, 0f};
        //测量结束点坐标
        mPathMeasure.getPosTan(mPathMeasure.getLength(), coords, null);
        Log.e("coords:", "x轴:" + coords[0] + " -- y轴:" + coords[1]);
        float x = coords[0];
        float y = coords[1];
        pointList.add(new Point(Math.round(x), Math.round(y)));

    }

    /**
     * Draws wedge i in the colour onDraw set on mPaint, sweeping clockwise from preAngle by the
     * value's share of 360 degrees.
     */
    private void drawOuter(Canvas canvas, int i) {
        if (this.rateList != null)
            this.endAngle = getAngle(this.rateList.get(i));

        Paint paint2 = new Paint();
        paint2.setColor(this.getResources().getColor(R.color.yellow, null));
        paint2.setStyle(Paint.Style.FILL);
        paint2.setStrokeWidth(dip2px(mPaintWidth));
        paint2.setAntiAlias(true);
        // useCenter true closes the arc through the centre into a filled wedge; Android angles
        // start at 3 o'clock and run clockwise, so -90 is 12 o'clock.
        canvas.drawArc(this.rectF, this.preAngle, this.endAngle, true, this.mPaint);
        Log.d("TAG23", "drawOuter execute preAngle :" + preAngle + " +endAngle:" + endAngle);
        // Moves the start for the next wedge. Example: values [1, 3] starting at -90 give wedges
        // from -90 to 0 and from 0 to 270.
        this.preAngle += endAngle;
    }

    /**
     * Converts a value to degrees as its share of maxTotal; with maxTotal 4, a value of 3 gives
     * 270.
     */
    private float getAngle(float f) {

        return 360F / maxTotal * f;
    }


    private void drawInouter(Canvas canvas, int i) {
        if (this.rateList != null)
            this.endAngle = getAngle(this.rateList.get(i));

        Paint mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2.setColor(this.getResources().getColor(R.color.white));
        mPaint2.setStyle(Paint.Style.FILL);
        RectF rectF2 = new RectF(dip2px(mPaintWidth + 130), dip2px(mPaintWidth + 60), dip2px(circleCenterX + ringOuterRidus + mPaintWidth * 2 + 70), dip2px(circleCenterY + ringOuterRidus + mPaintWidth * 2 + 0));
        if (this.mCurrentItem != i) {
            canvas.drawArc(rectF2, this.preAngle, this.endAngle, true, mPaint2);
        }

        this.preAngle += this.endAngle;
    }

    /**
     * 计算点击的坐标是落在哪一个区域
     *
     * @param x 点击点的x坐标
     * @param y 点击点的y坐标
     **/
    private int calcClickItem(float x, float y) {
        if (this.rateList == null) {
            return -1;
        }
        float mx = rectF.centerX();
        float my = rectF.centerY();
        float mr = rectF.width() / 2;
        //点击圆心坐标与正右边反向延伸线夹角的角度
        int clickDegree = GeomTool.calcAngle(x, y, mx, my);

        double clickCircleR = GeomTool.calcDistance(x, y, mx, my);
        if (clickCircleR >= 80 && clickCircleR > mr) {
            return -2;
        }
        //从-90度（正上方）开始，按顺时针累计各扇区角度
        int startAngle = -90;
        for (int j = 0; j < angles.length; j++) {
            int formatStartAngle = (startAngle < 0 ? startAngle + 360 : startAngle) % 360;
            float endAngle = formatStartAngle + angles[j];
            if (endAngle < 360) {
                //在上下夹角之间
                if (clickDegree >= formatStartAngle && clickDegree < endAngle) {
                    return j;
                }
            } else {
                //扇区跨过了360度
                //200->20
                if (clickDegree >= formatStartAngle && clickDegree < 360) {
                    return j;
                } else if (clickDegree >= 0 && clickDegree < endAngle - 360) {

                    return j;
                }
            }
            startAngle += angles[j];
        }
        return -3;
    }

    /**
     * Multiplies by density and adds 0.5 before the int cast truncates, rounding positive results
     * to nearest. Example: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
     */
    public int dip2px(float dpValue) {
        final float scale = dm.density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding; 1080 px at density 3 gives 360 dp.
     */
    public int px2dip(float pxValue) {
        final float scale = dm.density;
        return (int) (pxValue / scale + 0.5f);
    }


}
