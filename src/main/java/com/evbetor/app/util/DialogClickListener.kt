/*
 * Wraps a Runnable or a Kotlin function as a dialog click listener. kind records which constructor
 * was used, so onClick casts and invokes the action and then reports the click to analytics.
 */
package com.evbetor.app.util

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class DialogClickListener private constructor(
    private val kind: Int,
    private val action: Any?,
) : DialogInterface.OnClickListener {
    constructor(run: Runnable?) : this(0, run)
    constructor(action: () -> Unit) : this(1, action)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // A null Runnable is skipped, but the click is still tracked.
            0 -> (action as? Runnable)?.run()
            else -> (action as () -> Unit)()
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
