package modules

import android.content.Context

/**
 * Module that provides the application Context (and values read from it).
 */
class ContextModule(val context: Context)
