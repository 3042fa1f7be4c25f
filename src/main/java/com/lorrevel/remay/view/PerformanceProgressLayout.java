/*
 * Shows a horizontal progress bar between a left and a right level, with a flag marking a hold
 * level and text labels around it, all inflated from one layout. Callers pass the four values
 * through setHoldLevelValue, which sets the bar's progress at once and requests layout. Each
 * measure pass converts the hold value to a pixel offset from the bar's width. It then picks a
 * red, yellow or green progress drawable by comparing the progress position to that offset. Each
 * layout pass moves the flag to the offset through its left margin.
 */
package com.lorrevel.remay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrevel.remay.R;

public class PerformanceProgressLayout extends FrameLayout {

    private static final String TAG = PerformanceProgressLayout.class.getSimpleName();
    private ProgressBar progressBar;
    /**
     * 绩效等级值
     */
    private float holdLevelValue;
    private float rightLevelValue;
    private float leftLevelValue;
    private float currentLevelValue;
    /**
     * Pixel offset of the hold value from the bar's left edge; it is written in onMeasure and read
     * in onLayout and configProgressDrawable.
     */
    private float holdLevelPosition;
    private ImageView imageView;
    private TextView leftTextCount;
    private TextView rightTextCount;
    private TextView conditionTextCount;
    private TextView leftTextView;
    private TextView rightTextView;

    public PerformanceProgressLayout(Context context) {
        this(context, null);
    }

    public PerformanceProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerformanceProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root means the root's own layout_ attributes from the layout file
        // are not applied; addView then gives it this FrameLayout's default params.
        View parent = inflater.inflate(R.layout.layout_performance_progress, null);
        rightTextView = (TextView) parent.findViewById(R.id.role_up);
        rightTextCount = (TextView) parent.findViewById(R.id.up_text);
        leftTextView = (TextView) parent.findViewById(R.id.role_now);
        leftTextCount = (TextView) parent.findViewById(R.id.now_text);
        conditionTextCount = (TextView) parent.findViewById(R.id.update_condition);
        progressBar = (ProgressBar) parent.findViewById(R.id.progress_bar);
        imageView = (ImageView) parent.findViewById(R.id.flag);
        addView(parent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /*
        * 计算达标线在进度条中应该显示的位置，
        * 并据此设置进度条的颜色
        *
        * */
        calculateHoldLevelPosition();
        // This must run after calculateHoldLevelPosition, because the colour choice compares
        // against the freshly computed holdLevelPosition; both read progressBar.getWidth(), the
        // width from the bar's latest layout.
        configProgressDrawable();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //重新设置Image的距离左边界的距离
        int leftMargin = (int) holdLevelPosition;
        // The cast requires the flag's parent in the inflated layout to be a LinearLayout; the
        // margin is the offset truncated to whole pixels.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // setLayoutParams requests another layout pass, so only when the mark moved.
        if (p.leftMargin != leftMargin) {
            p.leftMargin = leftMargin;
            imageView.setLayoutParams(p);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public void setLeftViewText(String left) {
        leftTextView.setText(left);
    }

    public void setRightViewText(String right) {
        rightTextView.setText(right);
    }

    public void setLeftText(String left) {
        leftTextCount.setText(left);
    }

    public void setRightText(String right) {
        rightTextCount.setText(right);
    }

    public void setConditionText(SpannableStringBuilder condition) {
        conditionTextCount.setText(condition);
    }

    /**
     * INVISIBLE rather than GONE keeps the flag's space, so neighbouring views do not shift.
     */
    public void setFlagHiden() {
        imageView.setVisibility(INVISIBLE);
    }


    /**
     * Progress is set immediately, while the flag offset and the bar colour wait for the measure
     * and layout passes that requestLayout schedules.
     */
    public void setHoldLevelValue(float holdLevelValue, float leftLevelValue, float rightLevelValue,
                                  float currentLevelValue) {
        this.holdLevelValue = holdLevelValue;
        this.leftLevelValue = leftLevelValue;
        this.rightLevelValue = rightLevelValue;
        this.currentLevelValue = currentLevelValue;
        this.calculateProgress();  //设置当前进度
        requestLayout();  //根据新的数据，重绘
    }


    /**
     * 根据currentLevelValue设置当前的进度条值
     */
    private void calculateProgress() {
        /*
        * 计算应该设置的当前进度，先转为百分比，然后计算值
        * */
        float together=rightLevelValue-leftLevelValue;
        //  为了容错性，增加if条件判读，但此时计算是无用的
        if (together<=0){
            Log.e(TAG, "rightLevelValue must greatThan leftLevelValue.");
        }
        /*
        * 当前的progress分为计算各个进度的比例 currentLevelValue/together
        * 在progress中的值按此进度计算即可
        * */
        int progressNow= (int) ((progressBar.getMax()*(currentLevelValue-leftLevelValue))/together);
        // For example, max 100, left 50, right 150 and current 110 give 100*60/100 = 60.
        progressBar.setProgress(progressNow); //在progress中的值
    }


    private void calculateHoldLevelPosition() {
        float totalHoldLevelValue = holdLevelValue;
       /*
       * rightLevelValue-leftLevelValue=100%
       * holdLevelValue =?
       * ----------------------------------
       * 总进度条：rightLevelValue-leftLevelValue
       * totalHoldLevelValue在此进度条中的比例
        * 最后乘以宽度即可得之
       * */
        float together = rightLevelValue - leftLevelValue;
        if (together <= 0) {
            Log.e(TAG, "rightLevelValue must greatThan leftLevelValue.");
        }
        int width = progressBar.getWidth();
        // For example, hold 80, left 50, right 150 and width 500 give (30/100)*500 = 150 pixels.
        holdLevelPosition = ((totalHoldLevelValue - leftLevelValue) / together) * width;
    }
    private void configProgressDrawable() {
        /**
         * 修改progressbar颜色
         * 1. 通过progressbar.getProgress/progressbar.getMax 得到总进度的比例，
         * 2. 再乘以进度条宽度得到当前进度所在的位置
         * 3. 与 holdLevelPosition对比即可
         * * */
        int width = progressBar.getWidth(); //进度条总宽度
        // progress*width and the division by max are integer operations, so the remainder is
        // dropped before the result is stored as a float; progress 60, max 100 and width 500 give
        // a position of 300.
        float position = (progressBar.getProgress() * width) / progressBar.getMax();
        // Red below the hold value or the mark, yellow from the mark up to but not including the
        // full width, green at full width or any value outside both ranges.
        if (currentLevelValue < holdLevelValue || (position >= 0 && position < holdLevelPosition)) {
            Drawable drawable = getResources().getDrawable(R.drawable.progress_horizontal_red);
            progressBar.setProgressDrawable(drawable);
        } else if (position >= holdLevelPosition && position < width) {
            // Taken in the running example: current 110 is not below hold 80, and position 300
            // lies between the mark at 150 and the width of 500.
            Drawable drawable = getResources().getDrawable(R.drawable.progress_horizontal_yellow);
            progressBar.setProgressDrawable(drawable);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.progress_horizontal_green);
            progressBar.setProgressDrawable(drawable);
        }
    }
}
