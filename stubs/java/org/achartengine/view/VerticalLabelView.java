/*
 * Stand-in for achartengine's org.achartengine.view.VerticalLabelView: a small view that draws
 * its text turned 90 degrees (reading from bottom to top). Its width comes from the text's
 * height and its height from the text's width. Text size follows TextView's units (sp by default).
 */
package org.achartengine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

public class VerticalLabelView extends View {
	private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private String mText = "";

	public VerticalLabelView(Context context) {
		super(context);
		mTextPaint.setColor(Color.BLACK);
		setTextSize(14);
	}

	public void setText(String text) {
		mText = text == null ? "" : text;
		requestLayout();
		invalidate();
	}

	public void setTextColor(int color) {
		mTextPaint.setColor(color);
		invalidate();
	}

	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setTextSize(int unit, float size) {
		mTextPaint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
		requestLayout();
		invalidate();
	}

	private int textWidth() {
		return (int) Math.ceil(mTextPaint.measureText(mText));
	}

	private int textHeight() {
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getPaddingLeft() + textHeight() + getPaddingRight();
		int height = getPaddingTop() + textWidth() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		// Turned -90 degrees, the text runs upwards from its start and its ascent points left, so
		// the baseline sits ascent to the right of the text's left edge.
		float x = getPaddingLeft() + (contentWidth - textHeight()) / 2f - fm.ascent;
		float y = getPaddingTop() + (contentHeight + textWidth()) / 2f;
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(-90);
		canvas.drawText(mText, 0, 0, mTextPaint);
		canvas.restore();
	}
}
