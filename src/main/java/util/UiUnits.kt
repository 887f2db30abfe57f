package util

import android.content.Context
import app.util.ErrorMessages

/** dp rounded to whole pixels (see [AppUtils.roundDpToPx]). */
fun roundDpToPx(dp: Int): Int = AppUtils.roundDpToPx(dp)

/** The text to show for a failure with this description and code. */
fun Context.toDisplayString(desc: String?, code: Int): String = ErrorMessages.getMessage(this, desc, code)
