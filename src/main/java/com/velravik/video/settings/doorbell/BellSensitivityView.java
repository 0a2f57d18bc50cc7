/*
 * Draws a fixed white outline: a horizontal baseline with three concentric upper half-circles
 * centred on it. onSizeChanged derives every coordinate from the view height and caches the
 * bounding rectangles that onDraw reuses.
 */
package com.velravik.video.settings.doorbell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BellSensitivityView extends View {
	private Paint whiteLinePaint = new Paint();
	private RectF bigRect;
	private RectF middleRect;
	private RectF smallRect;
	/**
	 * View height in pixels; it scales every coordinate and is also the baseline's y.
	 */
	private int radius;

	public BellSensitivityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		whiteLinePaint.setColor(Color.WHITE);
		whiteLinePaint.setStrokeWidth(5);
		whiteLinePaint.setAntiAlias(true);
		whiteLinePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		radius = this.getHeight();
		// Coordinates use a 360-unit scale across 2 × height; with height 180 the rectangles span
		// 15–345, 70–290 and 125–235, all centred at (180, 180).
		bigRect = new RectF(1 * radius * 2 * 15f / 360f, 1 * radius * 2 * 15f / 360f
				, 1 * radius * 2 * 345f / 360f, 1 * radius * 2 * 345f / 360f);
		middleRect = new RectF(1 * radius * 2 * 70f / 360f, 1 * radius * 2 * 70f / 360f
				, 1 * radius * 2 * 290f / 360f, 1 * radius * 2 * 290f / 360f);
		smallRect = new RectF(1 * radius * 2 * 125f / 360f, 1 * radius * 2 * 125f / 360f
				, 1 * radius * 2 * 235f / 360f, 1 * radius * 2 * 235f / 360f);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawLine(1 * radius * 2 * 15f / 360f, 1 * radius, 1 * radius * 2 * 345f / 360f, 1 * radius, whiteLinePaint);
		// Start 0° with sweep -180° runs counterclockwise from the right over the top, so only
		// upper halves are drawn.
		canvas.drawArc(bigRect, 0, -180, false, whiteLinePaint);
		canvas.drawArc(middleRect, 0, -180, false, whiteLinePaint);
		canvas.drawArc(smallRect, 0, -180, false, whiteLinePaint);

	}
}
