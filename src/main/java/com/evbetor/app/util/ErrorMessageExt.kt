package com.evbetor.app.util

import android.content.Context
import app.util.ErrorMessages

/** The text to show for a failure with this code and description. */
fun Context.getErrorMessage(code: Int, desc: String?): String = ErrorMessages.getMessage(this, desc, code)
