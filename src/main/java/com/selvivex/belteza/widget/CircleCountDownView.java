package com.selvivex.belteza.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui4.CountDownEndListener;
import app.ui4.CountDownListener;
import app.ui4.ViewUpdateListener;

/**
 * A round countdown: a dark disc with a ring that fills as progress goes from 0 to 1, and in the
 * middle the number of seconds left, or a text once finished.
 * <ul>
 * <li>Screen capture: the animator runs one-second rounds; CountDownEndListener lowers count after
 * each, and at 0 sets finished, shows the text and tells the listener.</li>
 * <li>Splash: startCountdown fills the ring once over the whole time while the splash timer sets
 * the seconds shown.</li>
 * </ul>
 */
public class CircleCountDownView extends View {

    /** Seconds (rounds) left. */
    public int count;
    /** True once the capture countdown reached 0. */
    public boolean finished;
    /** Fill of the ring, 0 to 1. */
    public float progress;
    /** One-second round of the capture countdown. */
    public final ValueAnimator animator;
    public CountDownListener listener;

    private ValueAnimator sweep;
    private String text;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final float density;

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        discPaint.setColor(0x99000000);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setColor(0x40FFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ViewUpdateListener(this, 0));
        animator.addListener(new CountDownEndListener(this));
        setClickable(true);
    }

    /** Shows this number of seconds. */
    public void setSeconds(long seconds) {
        count = (int) Math.max(0L, seconds);
        invalidate();
    }

    /** Shows the seconds and fills the ring once over that time. */
    public void startCountdown(long seconds) {
        finished = false;
        text = null;
        setSeconds(seconds);
        if (sweep != null) {
            sweep.cancel();
        }
        progress = 0f;
        sweep = ValueAnimator.ofFloat(0f, 1f);
        sweep.setDuration(Math.max(0L, seconds) * 1000L);
        sweep.setInterpolator(new LinearInterpolator());
        sweep.addUpdateListener(new ViewUpdateListener(this, 0));
        sweep.start();
    }

    /** The text shown in place of the number once finished. */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** Told when the capture countdown reaches 0. */
    public void setOnFinishListener(CountDownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        if (sweep != null) {
            sweep.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(40 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = Math.min(w, h) / 2f;
        float cx = w / 2f;
        float cy = h / 2f;
        canvas.drawCircle(cx, cy, radius, discPaint);
        float inset = ringPaint.getStrokeWidth();
        ring.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        canvas.drawOval(ring, trackPaint);
        canvas.drawArc(ring, -90f, 360f * Math.max(0f, Math.min(1f, progress)), false, ringPaint);

        String label = finished && text != null ? text : String.valueOf(count);
        textPaint.setTextSize(label.length() > 3 ? radius * 0.35f : radius * 0.8f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(label, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
