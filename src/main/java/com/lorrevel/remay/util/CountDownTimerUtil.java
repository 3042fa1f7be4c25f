/*
 * Drives one app-wide countdown shown as six digit views plus a title and an optional item label,
 * all kept in static fields. Callers hand in the views with setCountDownTimeShow and
 * setItemStatus, then call startCountDown or restartCountDown with start and end times in seconds.
 * startCountDown compares those times with now and either shows zeros or runs an Android
 * CountDownTimer toward the start, or toward the end once the start has passed. When the wait for
 * the start finishes, onFinish restarts into the active phase; when that phase finishes, it shows
 * zeros and sends the activity-finished broadcast.
 */
package com.lorrevel.remay.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

public class CountDownTimerUtil {
    private static final String TIME_EN = "HH:mm:ss";  // 时间格式
    private static final String DATA_EN = "yyyy-MM-dd";  // 时间格式
    /**
     * Created lazily by getInstance; the synchronized method keeps two threads from each creating
     * an instance.
     */
    private static CountDownTimerUtil instance = null;
    private static TextView textCount1;
    private static TextView textCount2;
    private static TextView textCount3;
    private static TextView textCount4;
    private static TextView textCount5;
    private static TextView textCount6;
    private static TextView itemText;
    private static TextView TitleText;
    /**
     * Set through setItemStatus; it only chooses the label shown while waiting for the start.
     */
    private static boolean isTomorrow = false;
    private CountDownTimer countDownTimer;

    /**
     * Whole seconds left at the last tick; 0 before the first tick and after a finish.
     */
    public int downTimer = 0;
    /**
     * Last computed phase length in milliseconds; it seeds the timer length when neither phase
     * branch below matches.
     */
    private int timeDown;
    /**
     * True while counting toward the start, which makes onFinish restart into the active phase
     * instead of ending.
     */
    private boolean flag = false;
    private String itemdate;
    private String itemtime;

    private CountDownTimerUtil() {
    }

    public static synchronized CountDownTimerUtil getInstance() {

        if (instance == null) {
            instance = new CountDownTimerUtil();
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
        // Cancelling and nulling the timer first makes startCountDown build a new CountDownTimer
        // with the new length, instead of restarting the old one.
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
        // Times arrive in seconds, hence the factor 1000 here and in every comparison with
        // currentTimeMillis.
        String create_time = format.format(new Date(newStartTime * 1000));

        // The date is formatted in the default time zone. Splitting yyyy-MM-dd on "-" gives the
        // month at index 1 and the day at index 2, shown later as month.day.
        itemdate = create_time.split("-")[1];
        itemtime = create_time.split("-")[2];

        // Nothing is shown and no timer starts unless setCountDownTimeShow has supplied the digit
        // views.
        if (textCount1 != null || textCount2 != null || textCount3 != null || textCount4 != null || textCount5 != null || textCount6 != null) {
            // A start after the end shows zeros and the not-started title and starts no timer.
            if (newStartTime > newEndTime) {
                textCount1.setText("0");
                textCount2.setText("0");
                textCount3.setText("0");
                textCount4.setText("0");
                textCount5.setText("0");
                textCount6.setText("0");
                TitleText.setText("距离活动开始还有");
            } else {
                long currentTime = System.currentTimeMillis();
                // The previous length stays only when the current millisecond equals the start or
                // end instant, since otherwise one of the branches below applies.
                long timeLength = timeDown;
                if (currentTime > newEndTime * 1000) {
                    textCount1.setText("0");
                    textCount2.setText("0");
                    textCount3.setText("0");
                    textCount4.setText("0");
                    textCount5.setText("0");
                    textCount6.setText("0");
                    TitleText.setText("活动已结束");
                    if (itemText != null) {
                        itemText.setText(itemdate + "." + itemtime + "\n活动已结束");
                    }
                } else {
                    // Before the start, count down to the start. For example, a start 90 seconds
                    // away gives timeLength 90000 with flag true, so onFinish later restarts into
                    // the active phase.
                    if ((newStartTime * 1000) > currentTime) {
                        timeLength = Math.abs((newStartTime * 1000) - currentTime);
                        timeDown = (int) timeLength;
                        flag = true;
                        if (itemText != null) {
                            if (isTomorrow) {
                                itemText.setText(itemdate + "." + itemtime + "\n明日预告");
                            } else {
                                itemText.setText(itemdate + "." + itemtime + "\n即将开始");
                            }
                            TitleText.setText("距离活动开始还有");
                        }
                    }

                    // Between start and end, count down to the end; flag false makes finishing end
                    // the activity.
                    if ((newEndTime * 1000) > currentTime && currentTime > (newStartTime * 1000)) {
                        timeLength = Math.abs((newEndTime * 1000) - currentTime);
                        timeDown = (int) timeLength;
                        flag = false;
                        if (itemText != null) {
                            itemText.setText(itemdate + "." + itemtime + "\n抢购中");
                            TitleText.setText("距离活动结束还有");
                        }
                    }
                    // A timer is built only when none exists. Calling startCountDown again without
                    // endCountDown restarts the existing timer with the length and times it was
                    // built with.
                    if (countDownTimer == null) {

                        countDownTimer = new CountDownTimer(timeLength, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                SimpleDateFormat formatDate = new SimpleDateFormat(TIME_EN);
                                // Formatting the remaining millis as a UTC time turns them into an
                                // h:m:s duration. For example, 3723000 ms gives "01:02:03", shown
                                // as the digits 0,1,0,2,0,3. The hour digits show the total hours
                                // left, up to 99, and do not wrap at 24.
                                formatDate.setTimeZone(new SimpleTimeZone(0, "UTC"));
                                String time = formatDate.format(new Date(millisUntilFinished));
                                long hoursLeft = Math.min(99, millisUntilFinished / 3600000);
                                String timeHour = (hoursLeft < 10 ? "0" : "") + hoursLeft;
                                String timeMinut = time.split(":")[1];
                                String timeSecond = time.split(":")[2];
                                textCount1.setText(timeHour.substring(0, 1));
                                textCount2.setText(timeHour.substring(1, 2));
                                textCount3.setText(timeMinut.substring(0, 1));
                                textCount4.setText(timeMinut.substring(1, 2));
                                textCount5.setText(timeSecond.substring(0, 1));
                                textCount6.setText(timeSecond.substring(1, 2));
                                // Whole seconds, truncated: 3723999 ms gives 3723.
                                long count = millisUntilFinished / 1000;
                                downTimer = (int) count;
                            }

                            @Override
                            public void onFinish() {
                                // The start has been reached, so restartCountDown rebuilds the
                                // timer for the time left until the end.
                                if (flag) {
                                    flag = false;
                                    restartCountDown(newStartTime, newEndTime);
                                } else {
                                    textCount1.setText("0");
                                    textCount2.setText("0");
                                    textCount3.setText("0");
                                    textCount4.setText("0");
                                    textCount5.setText("0");
                                    textCount6.setText("0");
                                    if (itemText != null) {
                                        itemText.setText(itemdate + "." + itemtime + "\n活动已结束");
                                        TitleText.setText("活动已结束");
                                    }
                                    // Only the end of the active phase sends ACTIVITY_FINISH_TYPE,
                                    // using the application context.
                                    SendBroadcast.getInstance(RMApp.mContext, SendBroadcast.ACTIVITY_FINISH_TYPE);
                                }
                                // Runs after either branch, so getCountDownTime reports 0 until a
                                // restarted timer ticks.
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
     */
    public static void setCountDownTimeShow(TextView Count1, TextView Count2, TextView Count3, TextView Count4, TextView Count5, TextView Count6, TextView titleStatus) {
        // Held in static fields, so these views stay referenced until another call replaces them.
        textCount1 = Count1;
        textCount2 = Count2;
        textCount3 = Count3;
        textCount4 = Count4;
        textCount5 = Count5;
        textCount6 = Count6;
        TitleText = titleStatus;
    }

    /**
     * 赋值
     *
     * @param itemStatus
     */
    public static void setItemStatus(TextView itemStatus, boolean flag) {
        itemText = itemStatus;
        isTomorrow = flag;
    }

    /**
     * 关闭当前计时器
     */
    public void endCountDown() {
        // Left null so the next startCountDown creates a fresh timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;

        }
    }

    public int getCountDownTime() {
        return downTimer;
    }
}
