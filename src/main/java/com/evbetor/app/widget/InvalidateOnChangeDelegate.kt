/*
 * A property delegate for a View that stores each new value after passing it through a mapping
 * function, and calls invalidate() on the owning View only when the mapped value differs from the
 * stored one; reads return the default until a value is stored.
 */
package com.evbetor.app.widget

import android.view.View
import kotlin.reflect.KProperty

class InvalidateOnChangeDelegate<R, T>(
    private val conditions: Function1<T?, T?>,
    private val defaultValue: T
) {
    constructor(defaultValue: T) : this({ it }, defaultValue)

    private var value: T? = null

    operator fun getValue(thisRef: R, property: KProperty<*>): T {
        return value ?: defaultValue
    }

    operator fun setValue(thisRef: R, property: KProperty<*>, newValue: T) {
        val compareValue = conditions(newValue)
        // The comparison uses the mapped value, so a new value that maps to the current one causes
        // no redraw.
        if (value != compareValue) {
            value = compareValue
            (thisRef as View).invalidate()
        }
    }
}
