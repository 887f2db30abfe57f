/*
 * Receives broadcasts for the reader page in one of two roles, chosen by mode. Mode 0 passes the
 * battery level to the page view and redraws it on each minute tick. Any other mode handles
 * mission timer broadcasts: it stops the report timer when next_time is 0 or absent. When
 * animation is asked for, the message is non-empty and new_remind is set, it slides the toast in
 * with the message, and MissionToastListener later slides it out.
 */
package group.deny.app.reader

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View

// mode 0: battery and clock updates of the page; otherwise: mission timer broadcasts
class ReaderReceiver(private val activity: ReaderActivity, private val mode: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            0 -> if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                // The raw level extra, 0 when missing, passed on unscaled.
                val extra_level = intent.getIntExtra("level", 0)
                activity.mPageView.setBattery(extra_level.toFloat())
                return
            } else if (Intent.ACTION_TIME_TICK == intent.action) {
                activity.mPageView.redraw(false, false, false)
            }

            else -> {
                if (intent.getLongExtra("next_time", 0L) == 0L) {
                    // 定时时间已到，关闭定时器
                    activity.stopReportTimer()
                }
                val message = intent.getStringExtra("message")
                val showAnim = intent.getBooleanExtra("showAnim", true)
                val hasNew = intent.getBooleanExtra("new_remind", false)
                if (showAnim && !message.isNullOrEmpty() && hasNew) {
                    // 展示提示信息的动画
                    activity.mMissionToastView.visibility = View.VISIBLE
                    activity.mMissionText.text = message
                    // Placing the view one width to the right first keeps the first frame off
                    // screen, so the view does not flash in place before sliding.
                    activity.mMissionToastView.translationX = activity.mMissionToastView.width.toFloat()
                    ObjectAnimator.ofFloat(activity.mMissionToastView, "translationX", activity.mMissionToastView.width.toFloat(), 0f)
                        .apply {
                            addListener(MissionToastListener(activity, 1))
                            start()
                        }
                }
            }
        }
    }
}
