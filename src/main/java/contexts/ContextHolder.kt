package contexts

import android.content.Context

/**
 * Holds the Context a component was created with.
 */
class ContextHolder(val context: Context)
