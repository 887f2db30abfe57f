/*
 * Shows the time left until a target wall-clock moment as minutes and seconds, ticking once a
 * second on the main thread. setTime stores the target in milliseconds and redraws at once.
 * updateRunning combines the started flag with window visibility and alone starts or stops the
 * repeating message 2. Each tick runs updateDisplay, which recomputes whole seconds left, sets the
 * text and notifies the listener; once the target has passed, it clears started so ticking stops
 * and the finish callback fires.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Formatter;
import java.util.Locale;

/**
 * 倒计时控件，以 分:秒 的格式显示剩余时间
 */
@RemoteViews.RemoteView
public class CountDownChronometer extends AppCompatTextView {

  /**
   * Message 2 is a tick: the display is updated, and the next tick follows one second later while
   * the view is running.
   */
  public final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 2 && running) {
        updateDisplay(System.currentTimeMillis());
        // Checked again because updateDisplay may have passed the target and stopped ticking;
        // without the check, a tick would be posted after the finish.
        if (running) {
          sendMessageDelayed(Message.obtain(this, 2), 1000);
        }
      }
    }
  };
  /**
   * Whole seconds left as of the last updateDisplay, or 0 once finished.
   */
  public long time;
  /**
   * End moment in milliseconds on the System.currentTimeMillis clock.
   */
  public long targetTime;
  public boolean started;
  /** Set by callers to count down towards targetTime, the only direction this view counts. */
  public boolean countDown;

  @SuppressWarnings("unused")
  public CountDownChronometer(Context context,
                              AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public boolean running;
  public boolean windowVisible;

  /**
   * Hours are dropped: 3725 seconds loses 1 hour, leaving 125, which is 2 minutes and 5 seconds,
   * shown as 02:05.
   */
  public static String formatTime(long second) {
    // 小时部分不显示
    if (second >= 3600) {
      long hour = second / 3600;
      second -= hour * 3600;
    }
    long minute;
    if (second >= 60) {
      minute = second / 60;
      second -= minute * 60;
    } else {
      minute = 0;
    }
    StringBuilder sb = new StringBuilder(8);
    Formatter formatter =
        new Formatter(sb, Locale.getDefault());
    String result = formatter.format("%1$02d:%2$02d",
        minute, second).toString();
    formatter.close();
    return result;
  }

  /**
   * Told of each displayed second, and of the end once the target time has passed.
   */
  public interface OnChronometerTickListener {
    void onChronometerTick(CountDownChronometer chronometer);

    void onChronometerFinish(CountDownChronometer chronometer);
  }

  public OnChronometerTickListener onChronometerTickListener;

  public void setOnChronometerTickListener(
      OnChronometerTickListener listener) {
    this.onChronometerTickListener = listener;
  }

  public OnChronometerTickListener getOnChronometerTickListener() {
    return onChronometerTickListener;
  }

  /** Starts counting down to the time given by setTime. */
  public void startCountDown() {
    setStarted(true);
  }

  public long getTime() {
    return time;
  }

  /**
   * Starts or stops ticking depending on window visibility and the started flag.
   */
  public final void updateRunning() {
    // For example, setStarted(true) while the window is hidden only begins ticking once the
    // visibility turns VISIBLE.
    boolean running = windowVisible && started;
    if (running != this.running) {
      this.running = running;
      Handler handler = this.handler;
      if (running) {
        updateDisplay(System.currentTimeMillis());
        // updateDisplay may finish the countdown and re-enter this method, which sets running to
        // false; this check keeps a tick from being posted then.
        if (this.running) {
          handler.sendMessageDelayed(Message.obtain(handler, 2),
              1000);
        }
      } else {
        handler.removeMessages(2);
      }
    }
  }

  public final synchronized void updateDisplay(long now) {
    // Example: 125,400 ms to go gives time 125 and the text 02:05. A delta of exactly 0 still
    // counts as a tick; only a negative delta finishes.
    final long delta = targetTime - now;
    if (delta < 0) {
      time = 0;
      // Clearing started before updateRunning makes it stop ticking and remove any queued message
      // 2.
      started = false;
      updateRunning();
      setText(formatTime(0));
      if (onChronometerTickListener != null) {
        onChronometerTickListener.onChronometerFinish(this);
      }
      return;
    }
    time = delta / 1000;
    setText(formatTime(time));
    if (onChronometerTickListener != null) {
      onChronometerTickListener.onChronometerTick(this);
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    windowVisible = false;
    updateRunning();
  }

  @Override
  public final void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    // INVISIBLE and GONE both count as not visible and stop ticking.
    windowVisible = visibility == VISIBLE;
    updateRunning();
  }

  public void startTimer() {
    setStarted(true);
  }

  public void setStarted(boolean started) {
    this.started = started;
    updateRunning();
  }

  /**
   * 设置倒计时的结束时间（毫秒）
   */
  public void setTime(long time) {
    this.targetTime = time;
    // Draws right away even while stopped, so the listener hears a tick, or the finish if the
    // target has already passed.
    updateDisplay(System.currentTimeMillis());
  }
}
