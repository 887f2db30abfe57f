package util

import android.content.res.Resources
import android.util.TypedValue

/**
 * Display-unit conversions on the system display metrics.
 */
object AppUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

    /**
     * dp to px, rounded to the nearest int.
     */
    @JvmStatic
    fun roundDpToPx(dp: Float): Int = Math.round(dpToPx(dp))

    @JvmStatic
    fun roundDpToPx(dp: Int): Int = roundDpToPx(dp.toFloat())
}
