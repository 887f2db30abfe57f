/*
 * Static helpers, callable from Java, that build strings, error values, Rx subjects, Glide options
 * and JSON objects. The error code and description helpers all go through
 * ExceptionTransform.resolveError and read only its code or desc, while the Single helpers wrap a
 * source with SingleErrorTransform. Many methods are thin aliases that forward to one core helper,
 * so changing a core helper changes every alias. No state is kept, and each subject factory
 * returns a new subject.
 */
package com.evbetor.app.injection

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry
import com.tencent.mm.opensdk.utils.Log
import com.bumptech.glide.request.RequestOptions
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.SingleErrorTransform
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlin.jvm.internal.MutablePropertyReference1Impl
import org.json.JSONObject

object AppUtils {

    /**
     * Appends the exception message, or the text null when there is none, then passes the whole
     * builder text to Log.e under tag; sb keeps the appended text.
     */
    @JvmStatic
    fun appendErrorAndLog(e: Exception, sb: StringBuilder, tag: String) {
        sb.append(e.message)
        Log.e(tag, sb.toString())
    }

    @JvmStatic
    fun appendFourStrings(sb: StringBuilder, s1: String, s2: String, s3: String, s4: String) {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
    }

    /**
     * Adds the Boolean's hash to base, then multiplies by num; for base 3, num 31 and true, (3 +
     * 1231) * 31 = 38254. Overflow wraps as Int arithmetic.
     */
    @JvmStatic
    fun combineHash(base: Int, num: Int, bool: Boolean): Int {
        return (base + bool.hashCode()) * num
    }

    /**
     * The code comes only from resolving error with ExceptionTransform.resolveError.
     */
    @JvmStatic
    fun getErrorCodeChecked(
        check: Throwable,
        key: String,
        error: Throwable,
    ): Int {
        return ExceptionTransform.resolveError(error).code
    }

    /**
     * Same result as getErrorCodeChecked for the same error.
     */
    @JvmStatic
    fun getErrorCode(check: Throwable, error: Throwable): Int {
        return ExceptionTransform.resolveError(error).code
    }

    /**
     * size goes to Glide's placeholder(Int), so it must be a drawable resource id.
     */
    @JvmStatic
    fun createSizedRequestOptions(size: Int): RequestOptions {
        return RequestOptions().placeholder(size)
    }

    @JvmStatic
    fun createPermissionEntry(type: Int, permissions: List<String>): RequestPermissionEventEntry {
        val entry = RequestPermissionEventEntry()
        entry.scenesType = type
        entry.permissionList = permissions
        return entry
    }

    /**
     * Runs the three in order; an error from first is swallowed so second still runs, but an error
     * from second or third fails the result and stops the chain.
     */
    @JvmStatic
    fun chainSingles(first: Completable, second: Completable, third: Completable): Completable {
        return first.onErrorComplete().andThen(second).andThen(third)
    }

    /**
     * Returns a hide() view of observer, so subscribers receive items but cannot cast back to the
     * subject to emit.
     */
    @JvmStatic
    fun <T : Any> wrapPublishSubject(subject: PublishSubject<T>, observer: PublishSubject<T>, t: String): Observable<T> {
        return observer.hide()
    }

    @JvmStatic
    fun <T : Any> wrapBehaviorSubject(subject: BehaviorSubject<T>, observer: BehaviorSubject<T>, t: String): Observable<T> {
        return observer.hide()
    }

    /**
     * A new subject with no subscribers; items emitted before a subscriber arrives never reach it.
     */
    @JvmStatic
    fun <T : Any> newPublishSubject(t: String): PublishSubject<T> {
        return PublishSubject.create()
    }

    /**
     * No initial item: a new subscriber gets the latest item, or nothing until the first one is
     * emitted.
     */
    @JvmStatic
    fun <T : Any> newBehaviorSubject(t: String): BehaviorSubject<T> {
        return BehaviorSubject.create()
    }

    /**
     * Advances iterator by one element; a null element throws NullPointerException from the !! and
     * an exhausted iterator throws before anything is built; the returned exception has no
     * message.
     */
    @JvmStatic
    fun createClassCastException(iterator: MutableIterator<*>): ClassCastException {
        val next = iterator.next()!!
        next.javaClass
        return ClassCastException()
    }

    /**
     * throwIfFatal rethrows fatal errors such as VirtualMachineError; otherwise error goes to
     * RxJavaPlugins.onError, which with no handler set hands it to the current thread's
     * uncaught-exception handler, and the new exception is returned, not thrown.
     */
    @JvmStatic
    fun createNullPointerException(check: Throwable, error: Throwable, what: String, cause: Throwable): NullPointerException {
        Exceptions.throwIfFatal(check)
        RxJavaPlugins.onError(error)
        val exception = NullPointerException(what)
        exception.initCause(cause)
        return exception
    }

    /**
     * The argument reaches function unchecked, so a type the lambda does not accept fails with
     * ClassCastException inside the lambda, not here.
     */
    @JvmStatic
    fun invokeFunction(function: Function1<*, *>, s1: String, o: Any?, s2: String, argument: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (function as Function1<Any?, Any?>)(argument)
    }

    @JvmStatic
    fun concatTwo(s1: String, s2: String): String {
        return StringBuilder(s1).append(s2).toString()
    }

    @JvmStatic
    fun concatThree(s1: String, s2: String, s3: String): String {
        return StringBuilder(s1).append(s2).append(s3).toString()
    }

    @JvmStatic
    fun concatFour(s1: String, s2: String, s3: String, s4: String): String {
        return s1 + s2 + s3 + s4
    }

    /**
     * The text is the desc of the error resolved by ExceptionTransform; label does not change it.
     */
    @JvmStatic
    fun getErrorDescription(label: String, error: Throwable): String {
        return ExceptionTransform.resolveError(error).desc
    }

    @JvmStatic
    fun createMutablePropertyReference(
        `class`: Class<*>,
        s1: String,
        s2: String,
        mutability: Int,
        q: Any,
    ): MutablePropertyReference1Impl {
        val ref = MutablePropertyReference1Impl(`class`, s1, s2, mutability)
        var x: Any = q
        x = x.javaClass
        return ref
    }

    /**
     * Returns the transformed source typed as SingleSource; callers needing a Single use the
     * two-argument applyResultTransform, which wraps it.
     */
    @JvmStatic
    fun <T : Any> applyResultTransform(single: Single<T>): SingleSource<T> {
        return SingleErrorTransform().transform(single)
    }

    /**
     * Only object is transformed; source has no effect on the result.
     */
    @JvmStatic
    fun <T : Any> applyResultTransformPair(source: Single<T>, `object`: Single<T>): SingleSource<T> {
        return SingleErrorTransform().transform(`object`)
    }

    /**
     * Always a new empty JSONObject, whatever the four strings are.
     */
    @JvmStatic
    fun createEmptyJson(s1: String, s2: String, s3: String, s4: String): JSONObject {
        return JSONObject()
    }
    /**
     * This and invokeChecked forward to invokeFunction, so they share its unchecked call.
     */
    @JvmStatic
    fun checkAndInvoke(function: Function1<*, *>, s1: String, o: Any?, s2: String, argument: Any?): Any? =
        invokeFunction(function, s1, o, s2, argument)

    @JvmStatic
    fun invokeChecked(function: Function1<*, *>, s1: String, o: Any?, s2: String, argument: Any?): Any? =
        invokeFunction(function, s1, o, s2, argument)

    /**
     * Alias of getErrorCodeChecked; errorDesc and errorDescription below both forward to
     * getErrorDescription.
     */
    @JvmStatic
    fun errorCode(check: Throwable, key: String, error: Throwable): Int = getErrorCodeChecked(check, key, error)

    @JvmStatic
    fun errorDesc(label: String, error: Throwable): String = getErrorDescription(label, error)

    @JvmStatic
    fun errorDescription(label: String, error: Throwable): String = getErrorDescription(label, error)

    /**
     * Each factory from here through newEventSubject returns a new PublishSubject; t does not
     * affect it and no two calls share a subject.
     */
    @JvmStatic
    fun <T : Any> createSubject(t: String): PublishSubject<T> = PublishSubject.create()

    @JvmStatic
    fun <T : Any> createEventSubject(t: String): PublishSubject<T> = PublishSubject.create()

    @JvmStatic
    fun <T : Any> createStateSubject(t: String): PublishSubject<T> = PublishSubject.create()

    @JvmStatic
    fun <T : Any> createResultSubject(t: String): PublishSubject<T> = PublishSubject.create()

    @JvmStatic
    fun <T : Any> createMessageSubject(t: String): PublishSubject<T> = PublishSubject.create()

    @JvmStatic
    fun <T : Any> createNextIdSubject(t: String): PublishSubject<T> = PublishSubject.create()

    @JvmStatic
    fun <T : Any> createPageSubject(t: String): PublishSubject<T> = PublishSubject.create()

    @JvmStatic
    fun <T : Any> newSubject(t: String): PublishSubject<T> = PublishSubject.create()

    @JvmStatic
    fun <T : Any> newEventSubject(t: String): PublishSubject<T> = PublishSubject.create()

    /**
     * hide, hideChecked and hideSubject return a hide() view of observer, so subscribers cannot
     * emit through it.
     */
    @JvmStatic
    fun <T : Any> hide(subject: Subject<T>, observer: Subject<T>, t: String): Observable<T> = observer.hide()

    @JvmStatic
    fun <T : Any> hideChecked(subject: Subject<T>, observer: Subject<T>, t: String): Observable<T> = observer.hide()

    @JvmStatic
    fun <T : Any> hideSubject(subject: Subject<T>, observer: Subject<T>, t: String): Observable<T> = observer.hide()

    /**
     * Typed variants of the same view, matching wrapPublishSubject and wrapBehaviorSubject.
     */
    @JvmStatic
    fun <T : Any> hidePublishSubject(subject: PublishSubject<T>, observer: PublishSubject<T>, t: String): Observable<T> =
        observer.hide()

    @JvmStatic
    fun <T : Any> hideBehaviorSubject(subject: BehaviorSubject<T>, observer: BehaviorSubject<T>, t: String): Observable<T> =
        observer.hide()

    /**
     * The single with every failure replaced by the resolved error (code and desc).
     */
    @JvmStatic
    fun <T : Any> applyResultTransform(single: Single<T>, same: Single<T>): Single<T> =
        Single.wrap(SingleErrorTransform().transform(same))

    /**
     * These three forward both arguments unchanged, so only same is transformed.
     */
    @JvmStatic
    fun <T : Any> transformSingle(single: Single<T>, same: Single<T>): Single<T> = applyResultTransform(single, same)

    @JvmStatic
    fun <T : Any> withSingleTransform(single: Single<T>, same: Single<T>): Single<T> = applyResultTransform(single, same)

    @JvmStatic
    fun <T : Any> composeTransform(single: Single<T>, same: Single<T>): Single<T> = applyResultTransform(single, same)

    /**
     * Passes the one single as both arguments, so it is the one transformed.
     */
    @JvmStatic
    fun <T : Any> applyTransform(single: Single<T>): Single<T> = applyResultTransform(single, single)

    @JvmStatic
    fun <T : Any> applyExceptionTransform(single: Single<T>): Single<T> = applyResultTransform(single, single)

    /**
     * Three aliases of createSizedRequestOptions; resId becomes the placeholder drawable.
     */
    @JvmStatic
    fun placeholderOptions(resId: Int): RequestOptions = createSizedRequestOptions(resId)

    @JvmStatic
    fun requestOptions(resId: Int): RequestOptions = createSizedRequestOptions(resId)

    @JvmStatic
    fun requestOptionsOf(resId: Int): RequestOptions = createSizedRequestOptions(resId)

    @JvmStatic
    fun concat(s1: String, s2: String): String = concatTwo(s1, s2)

    /**
     * A JSON object holding value1 under key1 and value2 under key2.
     */
    @JvmStatic
    fun newJsonObject(value1: Any?, key1: String, value2: Any?, key2: String): JSONObject {
        val json = JSONObject()
        json.put(key1, value1)
        // With key1 equal to key2 this overwrites value1; a null value removes the key instead of
        // storing JSON null.
        json.put(key2, value2)
        return json
    }

    /**
     * What a subscribe call throws for a non-fatal error: a NullPointerException with the error
     * as its cause, after the error went to the plugin error handler.
     */
    @JvmStatic
    fun createSubscribeError(check: Throwable, error: Throwable, what: String, cause: Throwable): NullPointerException =
        createNullPointerException(check, error, what, cause)
}
