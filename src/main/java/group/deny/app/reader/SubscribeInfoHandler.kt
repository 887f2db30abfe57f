/*
 * Shows the free-read countdown while the buy info's expiry is still ahead, and hides it
 * otherwise.
 */
package group.deny.app.reader

import android.view.View
import app.model.ChapterBuyInfo

class SubscribeInfoHandler(
    private val activity: ReaderActivity,
) : (ChapterBuyInfo) -> Unit {

    override fun invoke(data: ChapterBuyInfo) {
        // The clock is converted to seconds before the comparison, so at 5,000 ms it reads 5: an
        // expireTime of 6 shows the timer and 5 hides it.
        if (data.expireTime > (System.currentTimeMillis() / 1000)) {
            activity.freeChronometerLayout.visibility = View.VISIBLE
            activity.freeReadChronometer.setElapseTime(data.expireTime)
            val chronometer = activity.freeReadChronometer
            // Start ticking once an end time is set
            if (chronometer.targetTime != 0L) {
                chronometer.post(chronometer.tickRunnable)
            }
        } else {
            activity.freeChronometerLayout.visibility = View.GONE
        }
    }
}
