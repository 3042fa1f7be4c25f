/*
 * Draws a bitmap, then a red oval with a white count in its top-right corner. setBadgeValue stores
 * the count and invalidates, and each draw rebuilds the paints and skips the oval when getBadge
 * returns null.
 */
package com.lorrevel.remay.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.lorrevel.remay.R;
import com.lorrevel.remay.util.ValidationUtils;

public class BadgeDrawable extends BitmapDrawable {
	private static final String TAG = BadgeDrawable.class.getSimpleName();
	private int mBadgeValue = 1;

	private Paint mPaint;
	private Paint mTextPaint;
	private RectF mRectF;
	private final Resources mRes;

	public BadgeDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
		mRes = res;
	}

	@Override
	public void draw(Canvas canvas) {

		super.draw(canvas);
		mPaint = new Paint();
		mPaint.setColor(Color.RED);
		mPaint.setAntiAlias(true);
		mTextPaint = new Paint();
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(mRes.getDimension(R.dimen.text_12));
		mTextPaint.setStrokeWidth(2);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mRectF = new RectF();

		String badge = getBadge();

		if (badge != null) {
			Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
			float height = fontMetrics.bottom - fontMetrics.top;
			// Using the larger of text width and line height keeps short labels circular and
			// stretches the shape into an oval for wider text.
			float width = Math.max(mTextPaint.measureText(badge), height);
			mRectF.set(getBounds().right - width, getBounds().top, getBounds().right, getBounds().top + height);
			canvas.drawOval(mRectF, mPaint);
			// Centres the text vertically. With font top -14 and bottom 4, the oval is 18 tall; a
			// rect from 0 to 18 gives baseline 14, so the glyphs span 0 to 18.
			float baseline = (mRectF.bottom + mRectF.top - fontMetrics.bottom - fontMetrics.top) / 2;

			canvas.drawText(badge, mRectF.centerX(), baseline, mTextPaint);

		}
	}

	/**
	 * Returns null for zero or when the natural-number check fails, the digits for 1 to 99, and
	 * "99+" for anything else.
	 */
	private String getBadge() {
		String badge = null;

		if (!ValidationUtils.isNaturalNumber(mBadgeValue + "")) {
			Log.d(TAG, "number must be natural number");
		} else {
			if (mBadgeValue != 0) {
				if (mBadgeValue > 0 && mBadgeValue < 100) {
					badge = mBadgeValue + "";
				} else {
					badge = "99+";
				}
			}
		}
		return badge;
	}

	public void setBadgeValue(int badge) {
		mBadgeValue = badge;
		invalidateSelf(); // 使Drawable失效并重绘
	}
}
