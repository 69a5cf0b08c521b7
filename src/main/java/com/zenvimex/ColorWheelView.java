/*
 * Draws a color ring around a swatch and lets the user pick a color by touch, in a fixed 200 by
 * 200 box centred at 100,100. A touch that starts outside the swatch takes the color at the
 * finger's angle, on the down event and on every move. A press that starts on the swatch is
 * tracked until release, and the listener gets the swatch color only if the finger is lifted
 * inside it.
 */
package com.zenvimex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

final class ColorWheelView extends View {

	private boolean isDragging;
	private Paint ringPaint;
	private Paint centerPaint;
	private ColorSelectListener listener;
	private final int[] gradientColors;
	private RectF ringBounds;
	private int pickerId;
	private boolean isCenterPressed;

	ColorWheelView(Context context, ColorSelectListener listener, int color,
			int pickerId) {

		super(context);
		this.listener = listener;
		// Red appears at both ends so the colors join where the sweep wraps around; nine stops
		// give eight equal segments.
		gradientColors = new int[] { Color.RED, Color.MAGENTA, Color.BLUE,
				Color.CYAN, Color.YELLOW, Color.BLACK, Color.GREEN, Color.WHITE,
				Color.RED };
		Shader ringShader = new SweepGradient(0.0F, 0.0F, gradientColors, null);

		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setShader(ringShader);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(32.0F);

		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setColor(color);
		centerPaint.setStrokeWidth(5.0F);

		// The 32-wide stroke is centred on the oval's edge, so radius 100 - 16 = 84 puts the
		// ring's outer edge at 100, inside the 200-pixel view.
		float radius = 100.0F - ringPaint.getStrokeWidth() * 0.5F;
		ringBounds = new RectF(-radius, -radius, radius, radius);
		this.pickerId = pickerId;
	}

	/**
	 * Linear blend of one channel: from 0 to 255 at t = 0.5 this gives round(127.5) = 128.
	 */
	private static int lerpChannel(int channel0, int channel1, float t) {
		return Math.round((channel1 - channel0) * t) + channel0;
	}

	@Override
	protected final void onDraw(Canvas canvas) {

		canvas.translate(100.0F, 100.0F);
		canvas.drawOval(ringBounds, ringPaint);
		canvas.drawCircle(0.0F, 0.0F, 32.0F, centerPaint);
		if (isDragging) {
			int col = centerPaint.getColor();
			centerPaint.setStyle(Paint.Style.STROKE);

			// The halo is opaque while the finger is over the swatch and half transparent once it
			// has slid off.
			if (isCenterPressed) {
				centerPaint.setAlpha(255);
			} else {
				centerPaint.setAlpha(128);
			}

			canvas.drawCircle(0.0F, 0.0F,
					32.0F + centerPaint.getStrokeWidth(), centerPaint);
			// setAlpha changed the paint's color, so the saved color is put back and the swatch
			// keeps its own alpha.
			centerPaint.setStyle(Paint.Style.FILL);
			centerPaint.setColor(col);
		}
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(200, 200);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {

		float x = event.getX() - 100.0F;
		float y = event.getY() - 100.0F;
		boolean inCenter = Math.sqrt(x * x + y * y) <= 32.0D;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isDragging = inCenter;
			if (inCenter) {
				isCenterPressed = true;
				invalidate();
				break;
			}
			// a touch on the ring picks its color right away
		case MotionEvent.ACTION_MOVE:
			if (isDragging) {
				if (isCenterPressed != inCenter) {
					isCenterPressed = inCenter;
					invalidate();
				}
			}

			else {

				// atan2 returns -pi to pi, which gives -0.5 to 0.5 of a turn; the shift below maps
				// it to 0 to 1, matching positions along the sweep gradient.
				float angle = (float) Math.atan2(y, x) / 6.283185F;
				if (angle < 0.0F)
					angle += 1.0F;

				int color = 0;
				if (angle <= 0.0F)
					color = gradientColors[0];

				else if (angle >= 1.0F)
					color = gradientColors[gradientColors.length - 1];

				else {

					// Example: 0.3 of a turn times 8 segments is 2.4, so index 2 (blue) is blended
					// 40% toward index 3 (cyan).
					angle *= gradientColors.length - 1;
					int index = (int) angle;

					angle -= index;
					int colorFrom = gradientColors[index];
					int colorTo = gradientColors[index + 1];

					int a = lerpChannel(Color.alpha(colorFrom), Color.alpha(colorTo), angle);
					int r = lerpChannel(Color.red(colorFrom), Color.red(colorTo), angle);
					int g = lerpChannel(Color.green(colorFrom), Color.green(colorTo), angle);
					int b = lerpChannel(Color.blue(colorFrom), Color.blue(colorTo), angle);

					color = Color.argb(a, r, g, b);

				}

				centerPaint.setColor(color);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isDragging) {
				if (inCenter)
					listener.onColorSelected(centerPaint.getColor(), pickerId);
				isDragging = false;
				invalidate();
			}
			break;
		}
		return true;

	}
}
