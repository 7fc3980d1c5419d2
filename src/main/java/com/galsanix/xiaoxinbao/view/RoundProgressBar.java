/*
 * Draws a circular score gauge: a light grey ring, an orange arc that starts at 12 o'clock and
 * runs clockwise for progress out of 100, and the number centred inside. setProgress writes a
 * volatile field and posts an invalidate, so onDraw later repaints on the UI thread with the
 * latest value, reusing one Paint and one RectF.
 */
package com.galsanix.xiaoxinbao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：灰色圆环、进度圆弧（满分 100）和中间的分数
 */
public class RoundProgressBar extends View {

	private static final int MAX = 100;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private volatile int progress = 0;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * 可在任意线程调用
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float roundWidth = Math.max(4, getWidth() / 12f);
		// The full stroke width is subtracted, so the centred stroke stays inside the view: at
		// 120×120 the stroke is 10, the radius 50 and the ring spans 45–55.
		float radius = Math.min(getWidth(), getHeight()) / 2f - roundWidth;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(Color.LTGRAY);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(Color.rgb(0xf0, 0x80, 0x20));
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// Values above 100 are clamped to a full circle; 86 sweeps 309.6 degrees.
		canvas.drawArc(oval, -90, 360f * Math.min(progress, MAX) / MAX, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(radius * 0.8f);
		String text = String.valueOf(progress);
		canvas.drawText(text, cx - paint.measureText(text) / 2, cy + paint.getTextSize() / 3, paint);
	}
}
