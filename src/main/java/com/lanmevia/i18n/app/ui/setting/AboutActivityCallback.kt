/*
 * Groups RxJava callbacks for the about screen that share the activity's initialized flag: one
 * apply reads the flag, the other folds it into a count, and accept either acts on that count in
 * mode 2 or sets the flag in any other mode.
 */
package com.lanmevia.i18n.app.ui.setting

import android.content.Intent
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class AboutActivityCallback(
    private val activity: AboutActivity,
    private val mode: Int
) : Consumer<Any>, Function<Any, Any>, BiFunction<Any, Any, Any> {

    override fun accept(value: Any) {
        val integer = value as Int
        when (mode) {
            2 -> {
                if (integer >= 8) {
                    activity.startActivity(
                        Intent(activity, NetworkTesterActivity::class.java)
                    )
                }
            }
            else -> {
                activity.initialized = true
            }
        }
    }

    override fun apply(value: Any): Any {
        value as Unit
        return activity.initialized
    }

    override fun apply(t1: Any, t2: Any): Any {
        val integer = t1 as Int
        val booleanValue = t2 as Boolean
        // A true flag clears itself and restarts the count at 1; otherwise the count grows, so 7
        // becomes 8, which mode 2's accept treats as reaching the threshold for opening the
        // network tester.
        return if (booleanValue) {
            activity.initialized = false
            1
        } else {
            integer + 1
        }
    }
}
