/*
 * Ticks a free-read countdown on the chronometer once a second by reposting itself, then shows the
 * end text and hides the chronometer layout of the activity it reaches through the finish
 * listener.
 */
package group.deny.app.reader

import android.view.View
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import kotlin.math.max

class CountdownTask(private val chronometer: FreeReadChronometer) : Runnable {
  override fun run() {
    // elapseTime is used as an end time in seconds, so the result is the seconds left, floored at
    // 0; e.g. end 1000 with now 940 gives 60.
    val passedTime = max(chronometer.elapseTime - System.currentTimeMillis() / 1000, 0L)
    if (passedTime > 0L) {
      chronometer.text = chronometer.context.getString(R.string.reader_free_read_time, CommonUtils.formatDuration(passedTime))
      chronometer.postDelayed(this, 1000L)
    } else {
      chronometer.text = chronometer.context.getString(R.string.reader_free_read_end)
      val listener = chronometer.onFinishListener as FreeReadEndListener
      listener.activity.mFreeReadChronometerLayout.visibility = View.GONE
    }
  }
}
