/*
 * Runs a second app-wide countdown that writes the remaining time into one text view as HH:mm:ss
 * and a status into an optional item view. The views are handed in through the static setters
 * before startCountDown or restartCountDown is called with start and end times in seconds. The
 * phases match CountDownTimerUtil: count to the start, restart toward the end, then show zeros and
 * send the order broadcast.
 */
package com.lorrevel.remay.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

public class CountDownTimerUtil1 {
    private static final String TIME_EN = "HH:mm:ss";  // 时间格式
    private static final String DATA_EN = "yyyy-MM-dd";  // 时间格式
    private static CountDownTimerUtil1 instance = null;
    private static TextView textCount;

    private static TextView itemText;

    private CountDownTimer countDownTimer;

    public int downTimer = 0;
    /**
     * Last computed phase length in milliseconds; it is the timer length only when the current
     * millisecond equals the start or end instant.
     */
    private int timeDown;
    /**
     * True while counting toward the start, so onFinish restarts into the active phase.
     */
    private boolean flag = false;
    private String itemdate;
    private String itemtime;

    private CountDownTimerUtil1() {
    }

    public static synchronized CountDownTimerUtil1 getInstance() {

        if (instance == null) {
            instance = new CountDownTimerUtil1();
        }
        return instance;
    }

    /**
     * 重新开始倒计时
     *
     * @param startTime
     * @param endTime
     */
    public void restartCountDown(long startTime, long endTime) {
        // Ending first lets startCountDown create a timer with the new length instead of
        // restarting the old one.
        endCountDown();
        startCountDown(startTime, endTime);
    }

    /**
     * 计数器开始
     *
     * @param newStartTime
     * @param newEndTime
     */
    public void startCountDown(final long newStartTime, final long newEndTime) {
        SimpleDateFormat format = new SimpleDateFormat(DATA_EN);
        String create_time = format.format(new Date(newStartTime * 1000));

        // Month and day of the start date, taken from the yyyy-MM-dd string in the default time
        // zone.
        itemdate = create_time.split("-")[1];
        itemtime = create_time.split("-")[2];

        // Without a count view nothing is shown and no timer starts; itemText alone may be null.
        if (textCount != null) {
            // A start after the end, or a current time past the end, only shows zeros and starts
            // no timer.
            if (newStartTime > newEndTime) {
                textCount.setText("00:00:00");
            } else {
                long currentTime = System.currentTimeMillis();
                if (currentTime > newEndTime * 1000) {
                    textCount.setText("00:00:00");
                } else {
                    long millisInFuture = timeDown;
                    // For example, a start 90 seconds ahead gives 90000 ms with flag true. A
                    // current time inside the window instead gives the time left to the end with
                    // flag false.
                    if ((newStartTime * 1000) > currentTime) {
                        millisInFuture = Math.abs((newStartTime * 1000) - currentTime);
                        timeDown = (int) millisInFuture;
                        flag = true;
                        if (itemText != null) {
                            itemText.setText(itemdate + "." + itemtime + "\n即将开始");
                        }
                    }

                    if ((newEndTime * 1000) > currentTime && currentTime > (newStartTime * 1000)) {
                        millisInFuture = Math.abs((newEndTime * 1000) - currentTime);
                        timeDown = (int) millisInFuture;
                        flag = false;
                        if (itemText != null) {
                            itemText.setText(itemdate + "." + itemtime + "\n抢购中");
                        }
                    }
                    // A timer still exists only if endCountDown was not called since the last
                    // start; it is then restarted with its original length and times.
                    if (countDownTimer == null) {

                        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                SimpleDateFormat formatDate = new SimpleDateFormat(TIME_EN);
                                formatDate.setTimeZone(new SimpleTimeZone(0, "UTC"));
                                // UTC formatting turns the millis into a duration; the hours come
                                // from the full count. For example, 3723000 ms shows "01:02:03",
                                // while 25 hours shows "25:00:00".
                                String time = String.format("%02d", millisUntilFinished / 3600000)
                                        + formatDate.format(new Date(millisUntilFinished)).substring(2);
                                textCount.setText(time);
                                // Whole seconds, truncated: 3723999 ms gives 3723.
                                long count = millisUntilFinished / 1000;
                                downTimer = (int) count;
                            }

                            @Override
                            public void onFinish() {
                                // Reaching the start switches to the active phase by rebuilding
                                // the timer.
                                if (flag) {
                                    flag = false;
                                    restartCountDown(newStartTime, newEndTime);
                                } else {
                                    textCount.setText("00:00:00");
                                    if (itemText != null) {
                                        itemText.setText(itemdate + "." + itemtime + "\n活动已结束");
                                    }
                                    // ORDER_TYPE is sent only when the active phase ends.
                                    SendBroadcast.getInstance(RMApp.mContext, SendBroadcast.ORDER_TYPE);
                                }
                                // Reset after either branch, so getCountDownTime is 0 until the
                                // next tick.
                                downTimer = 0;
                            }
                        };

                    }

                    countDownTimer.start();
                }
            }
        }
    }

    /**
     * 赋值
     *
     * @param Count
     */
    public static void setCountDownTimeShow(TextView Count) {
        // Static, so the view stays referenced until another call replaces it.
        textCount = Count;
    }

    /**
     * 赋值
     *
     * @param itemStatus
     */
    public static void setItemStatus(TextView itemStatus) {
        itemText = itemStatus;
    }

    /**
     * 关闭当前计时器
     */
    public void endCountDown() {
        // Nulling makes the next startCountDown build a new timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;

        }
    }

    public int getCountDownTime() {
        return downTimer;
    }
}
