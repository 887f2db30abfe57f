package util

import android.content.Context
import app.util.ErrorMessages

/** dp in whole pixels (see [AppUtils.roundDpToPx]). */
fun dpToPx(dp: Int): Int = AppUtils.roundDpToPx(dp)

/** The text to show for a failure with this description and code. */
fun getErrorMessage(context: Context, desc: String?, code: Int): String = ErrorMessages.getMessage(context, desc, code)
