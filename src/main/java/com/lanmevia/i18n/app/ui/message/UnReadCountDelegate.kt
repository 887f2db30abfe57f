package com.lanmevia.i18n.app.ui.message

import group.deny.reader.config.PropertyChangedListener
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate holding one value. Setting a value different from the current one stores it
 * and tells the listener; setting the same value again does nothing.
 */
class UnReadCountDelegate<T>(
    private val listener: PropertyChangedListener,
    private var value: T
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (this.value == value) {
            return
        }
        this.value = value
        listener.onPropertyChanged()
    }
}
