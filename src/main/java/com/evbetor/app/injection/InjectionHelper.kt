/*
 * Returns a fresh PublishSubject of the requested element type.
 */
package com.evbetor.app.injection

import io.reactivex.subjects.PublishSubject

object InjectionHelper {
    @JvmStatic
    fun <T : Any> newSubject(t: String): PublishSubject<T> = PublishSubject.create()
}
