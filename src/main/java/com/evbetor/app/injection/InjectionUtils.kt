/*
 * Subject factories and error lookups: each subject method returns a new PublishSubject, and the
 * error helpers pass their arguments to AppUtils for the code and description.
 */
package com.evbetor.app.injection

import io.reactivex.subjects.PublishSubject

object InjectionUtils {
    @JvmStatic
    fun <T : Any> createSubject(t: String): PublishSubject<T> = PublishSubject.create()

    @JvmStatic
    fun <T : Any> createResourceSubject(t: String): PublishSubject<T> = PublishSubject.create()

    @JvmStatic
    fun errorCode(check: Throwable, key: String, error: Throwable): Int = AppUtils.getErrorCodeChecked(check, key, error)

    @JvmStatic
    fun errorDesc(label: String, error: Throwable): String = AppUtils.getErrorDescription(label, error)
}
