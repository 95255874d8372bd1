/*
 * Provides a TextView that ticks once a second on the main thread, either counting used seconds up
 * or counting remaining seconds down to a limit. One runnable advances the shared spent-seconds
 * and per-question counters, redraws the time as mm:ss or hh:mm:ss, and posts itself again. The
 * start methods set the mode and counters before posting the first tick. Pause, stop and release
 * only remove the pending tick, and release also drops the listener. The elapsed-mode methods
 * delegate to the same pause, resume, stop and release used by countdown mode.
 */
package com.zalronix.zybuilder.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 答题计时器, 每秒跳一次, 两种用法:
 * <ul>
 * <li>正计时 (startElapsed ... releaseElapsed): 从已用时间往上数, 显示已用时间;</li>
 * <li>倒计时 (startCountDown ... release): 显示剩余时间, 剩 15 分钟时回调 onTimeWarning,
 * 到 0 时停止并回调 onFinish.</li>
 * </ul>
 * 两种用法都累计已用秒数 (getSpendTimes / getSpendTime) 和当前题目的用时 questionTime.
 */
public class TimeView extends TextView {

    /**
     * Remaining seconds at which onTimeWarning fires; it fires only when a tick lands on exactly
     * 900.
     */
    private static final int WARNING_SECONDS = 15 * 60;

    /**
     * 当前题目已用秒数, 每秒加 1; 换题时由 takeQuestionTime 取走.
     */
    public int questionTime;

    /**
     * The handler uses the main looper, so ticks and text updates run on the UI thread whichever
     * thread starts the timer.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean countDown;
    private boolean running;
    private int spendSeconds;
    private int totalSeconds;
    private OnFinishListener onFinishListener;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            spendSeconds++;
            questionTime++;
            if (countDown) {
                int remaining = totalSeconds - spendSeconds;
                showTime(Math.max(remaining, 0));
                // The check is for exact equality, so a countdown that starts with 900 or fewer
                // seconds left never warns. A 10-minute limit is one example.
                if (remaining == WARNING_SECONDS && onFinishListener != null) {
                    onFinishListener.onTimeWarning(remaining / 60);
                }
                // Returning here leaves running false and skips the re-post, which ends the tick
                // chain.
                if (remaining <= 0) {
                    running = false;
                    if (onFinishListener != null) {
                        onFinishListener.onFinish();
                    }
                    return;
                }
            } else {
                showTime(spendSeconds);
            }
            // Posting again from inside run keeps a single chain going; start removes any pending
            // tick before posting.
            handler.postDelayed(this, 1000);
        }
    };

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---------------- 正计时 ----------------

    /**
     * @param spendTime 已用秒数, 从这里往上数
     */
    public void startElapsed(int spendTime) {
        countDown = false;
        spendSeconds = spendTime;
        showTime(spendSeconds);
        start();
    }

    public void pauseElapsed() {
        pause();
    }

    public void resumeElapsed() {
        resume();
    }

    public void stopElapsed() {
        stop();
    }

    public void releaseElapsed() {
        release();
    }

    /**
     * @return 正计时已用秒数
     */
    public int getSpendTimes() {
        return spendSeconds;
    }

    // ---------------- 倒计时 ----------------

    /**
     * @param timeLimit    限时, 单位分钟
     * @param spendTime    已用秒数
     * @param questionTime 当前题目已用秒数
     */
    public void startCountDown(float timeLimit, int spendTime, int questionTime) {
        countDown = true;
        // Converts minutes to seconds with rounding. A limit of 1.5 gives 90, so with spendTime 30
        // the display starts at 01:00.
        totalSeconds = Math.round(timeLimit * 60);
        spendSeconds = spendTime;
        this.questionTime = questionTime;
        int remaining = totalSeconds - spendSeconds;
        showTime(Math.max(remaining, 0));
        // If the time is already used up, finish is reported at once and no tick is posted.
        if (remaining <= 0) {
            if (onFinishListener != null) {
                onFinishListener.onFinish();
            }
            return;
        }
        start();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        // Does nothing when the timer is already running, which avoids a second chain, or when a
        // countdown has reached its limit.
        if (!running && (!countDown || spendSeconds < totalSeconds)) {
            start();
        }
    }

    public void stop() {
        pause();
    }

    public void release() {
        pause();
        // Dropping the listener means a tick that is already running cannot call back after
        // release.
        onFinishListener = null;
    }

    /**
     * @return 倒计时已用秒数
     */
    public int getSpendTime() {
        return spendSeconds;
    }

    /**
     * 取走当前题目的用时, 并把它重置为 resetTo.
     */
    public int takeQuestionTime(int resetTo) {
        int time = questionTime;
        // With questionTime 42, takeQuestionTime(0) returns 42, and the next tick makes the value
        // 1.
        questionTime = resetTo;
        return time;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    private void start() {
        handler.removeCallbacks(tick);
        running = true;
        // The first tick comes a full second after start, so the starting value stays on screen
        // for one second.
        handler.postDelayed(tick, 1000);
    }

    private void showTime(int seconds) {
        int hours = seconds / 3600;
        // For 3725 seconds, 3725 % 3600 = 125 gives 2 minutes and 3725 % 60 gives 5 seconds, so
        // the display is 01:02:05; below one hour the hour field is left out.
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs));
        } else {
            setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, secs));
        }
    }

    public interface OnFinishListener {
        void onFinish();

        /**
         * @param time 剩余分钟数
         */
        void onTimeWarning(int time);
    }
}
