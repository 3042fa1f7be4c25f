package com.lorrevel.remay;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.widget.Button;

/**
 * The application: keeps the context and screen size for classes that have no context of their
 * own, and the SMS resend countdown, which is shared by the register, reset and bind screens.
 */
public class RMApp extends Application {

    public static Context mContext;

    public static int sWidth;

    public static int sHeight;

    /**
     * Seconds an SMS code must be waited for before another can be asked.
     */
    private static final int COUNT_DOWN_SECONDS = 60;

    private static int countDownTime;

    private static Button countButton;

    private static CountDownTimer countDownTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        sWidth = metrics.widthPixels;
        sHeight = metrics.heightPixels;
    }

    /**
     * The button that shows the seconds left; a screen that opens while the countdown runs takes
     * it over.
     */
    public static void setCountButton(Button button) {
        countButton = button;
        if (countDownTime > 0) {
            button.setText(countDownTime + "秒");
        }
    }

    public static int getCountDownTime() {
        return countDownTime;
    }

    public static void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTime = COUNT_DOWN_SECONDS;
        countDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownTime = (int) Math.ceil(millisUntilFinished / 1000.0);
                if (countButton != null) {
                    countButton.setText(countDownTime + "秒");
                }
            }

            @Override
            public void onFinish() {
                countDownTime = 0;
                if (countButton != null) {
                    countButton.setText("获取");
                }
            }
        };
        countDownTimer.start();
    }
}
