package app.widget

/**
 * Hears a CustomExpandableTextView open (true) or close (false).
 */
fun interface ExpandStateListener {
    fun onExpandStateChanged(expanded: Boolean)
}
