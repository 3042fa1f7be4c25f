package com.lorrevel.remay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index bar for the brand list: "热门" (hot brands), A to Z, then "#" (names that do not
 * start with a letter), matching the sort letters PinyinComparator orders by. Touching or dragging
 * over an entry reports it to the listener and shows it in the text dialog until the finger lifts.
 */
public class MyLetterView extends View {

    private static final String[] LETTERS = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /** Largest text size in sp; it shrinks when the view is too short or too narrow. */
    private static final float TEXT_SIZE_SP = 12f;
    private static final int COLOR_TEXT = Color.parseColor("#888888");
    private static final int COLOR_SELECTED = Color.parseColor("#FF6F8E");
    private static final int COLOR_TOUCH_BACKGROUND = Color.parseColor("#40000000");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView textDialog;
    /** Index of the entry under the finger, or -1 when not touched. */
    private int choose = -1;

    public MyLetterView(Context context) {
        this(context, null);
    }

    public MyLetterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLetterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The view that shows the touched entry; it is made visible while touching and hidden after.
     */
    public void setTextDialog(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        float maxSize = Math.min(TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity, cellHeight * 0.8f);
        float centerX = getPaddingLeft() + width / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setTextSize(maxSize);
            float textWidth = paint.measureText(LETTERS[i]);
            if (textWidth > width && textWidth > 0) {
                // "热门" is wider than one letter: shrink it to fit the bar.
                paint.setTextSize(maxSize * width / textWidth);
            }
            paint.setColor(i == choose ? COLOR_SELECTED : COLOR_TEXT);
            paint.setFakeBoldText(i == choose);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = getPaddingTop() + cellHeight * i + (cellHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(LETTERS[i], centerX, baseline, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int index = contentHeight <= 0 ? -1
                : (int) ((event.getY() - getPaddingTop()) / contentHeight * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                if (action == MotionEvent.ACTION_DOWN) {
                    setBackgroundColor(COLOR_TOUCH_BACKGROUND);
                    // Keep the list from taking over the drag.
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        /**
         * @param s the touched entry: "热门", a capital letter A to Z, or "#"
         */
        void onTouchingLetterChanged(String s);
    }
}
