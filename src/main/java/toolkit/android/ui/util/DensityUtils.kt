package toolkit.android.ui.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp and sp to pixels, with the system display metrics. Int versions round to the nearest pixel.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPxInt(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Float = dpToPxFloat(dp)

    @JvmStatic
    fun dp(dp: Float): Float = dpToPxFloat(dp)

    @JvmStatic
    fun dp(dp: Int): Float = dpToPxFloat(dp.toFloat())

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = (dpToPxFloat(dp.toFloat()) + 0.5f).toInt()

    @JvmStatic
    fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
}
