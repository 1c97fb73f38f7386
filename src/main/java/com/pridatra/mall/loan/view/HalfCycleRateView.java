/*
 * Draws a gauge: a grey background arc, a gold progress arc that covers the fraction rate of it,
 * and an icon bitmap centred on the end of the progress arc. All geometry is derived from the view
 * height in onMeasure. onDraw draws nothing until a measure pass with a height of at least 10 has
 * run. setRate stores a new fraction and requests a redraw via postInvalidate, which may be called
 * from any thread.
 */
package com.pridatra.mall.loan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.mall.R;

@NBSInstrumented
public class HalfCycleRateView extends View {

    private int strokeWidth = 0; //圆的宽度
    private Paint backgroundPaint; //画圆所在的画笔
    private Paint progressPaint;
    private int radius; //半径
    /**
     * Degrees clockwise from 3 o'clock, as Canvas.drawArc measures them; 152 is 28 degrees below 9
     * o'clock.
     */
    private int startAngle = 152; //圆起始的角度
    private int sweepAngle; //圆弧扫过的角度
    private int centerX, centerY; //圆心位置
    private RectF bgOval, progressOval; //用于定义的圆弧的形状和大小的界限
    private int arcLeft, arcRight;
    private int arcTop, arcBottom;
    /**
     * Fraction of the arc to fill, 0.3 until setRate is called. It is not clamped to 0..1.
     */
    private float rate = 0.3f;
    private Bitmap iconBitmap;
    private int iconHalfSize;

    public HalfCycleRateView(Context context) {
        this(context, null);

    }

    public HalfCycleRateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);// 设置画笔为抗锯齿
        backgroundPaint.setStyle(Paint.Style.STROKE); // 设置画笔为描边样式
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND); // 线端为圆形
        backgroundPaint.setStrokeWidth(20);
        backgroundPaint.setColor(Color.parseColor("#363636"));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);// 设置画笔为抗锯齿
        progressPaint.setStyle(Paint.Style.STROKE); // 设置画笔为描边样式
        progressPaint.setStrokeCap(Paint.Cap.ROUND); // 线端为圆形
        progressPaint.setStrokeWidth(20);
        progressPaint.setColor(Color.parseColor("#d09e52"));

        // A symmetric sweep: 540 - 2*152 = 236 degrees, which ends at 388, 28 degrees below 3
        // o'clock, mirroring the start.
        sweepAngle = 540 - startAngle * 2;
        iconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_half_cycle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Below 10 px of height the geometry is not computed. progressOval stays null unless an
        // earlier pass set it.
        if (height >= 10) {
            // Worked numbers for height 336: stroke 10, scale 336/366 ≈ 0.918, radius round(206.6
            // - 10) = 197, centerY round(22.0 + 197 + 10) = 229.
            strokeWidth = Math.round((float) height / 336 * 10);
            progressPaint.setStrokeWidth(strokeWidth);
            backgroundPaint.setStrokeWidth(strokeWidth);

            // This local shadows the rate field. It is a height scale for a 366-unit-tall design,
            // not the progress fraction.
            float rate = (float) height / 366;
            radius = Math.round(225 * rate - strokeWidth );
            centerX = width / 2;
            centerY = Math.round(24 * rate + radius + strokeWidth);
            arcLeft = centerX - radius;
            arcTop = centerY - radius;
            arcRight = centerX + radius;
            arcBottom = centerY + radius;

            bgOval = new RectF(arcLeft, arcTop, arcRight, arcBottom);
            progressOval = new RectF(arcLeft, arcTop, arcRight, arcBottom);

            // Half of a 78-unit icon edge, scaled to the view height.
            iconHalfSize = Math.round(rate * 78 / 2);
        }


        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(progressOval == null){
            return;
        }

        // Example: 0.3 × 236 = 70.8, which becomes 70 degrees when cast to int below.
        float progress = rate * sweepAngle;
        canvas.drawArc(bgOval, this.startAngle, sweepAngle, false, backgroundPaint); // 绘制圆弧
        canvas.drawArc(progressOval, this.startAngle, (int) progress, false, progressPaint); // 绘制圆弧

        // The icon centre is the circle point at the progress end angle, converted to radians with
        // the factor 3.14/180. y grows downward, which matches drawArc's clockwise angles.
        int iconX = (int) Math.round(centerX + radius * Math.cos((startAngle + (int) progress) * 3.14 / 180));

        int iconY = (int) Math.round(centerY + radius * Math.sin((startAngle + (int) progress) * 3.14 / 180));

        // The bitmap is scaled into a square 2*iconHalfSize wide around that point, whatever its
        // own size.
        canvas.drawBitmap(iconBitmap, null, new Rect(iconX - iconHalfSize, iconY - iconHalfSize, iconX + iconHalfSize, iconY + iconHalfSize), null);

    }

    public void setRate(float rate) {
        this.rate = rate;
        postInvalidate();

    }
}
