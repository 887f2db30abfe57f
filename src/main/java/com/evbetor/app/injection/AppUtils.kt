package com.evbetor.app.injection

import android.database.Cursor
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.work.z_2
import com.facebook.appevents.k_2
import com.qiyukf.nimlib.g.f_2
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry
import com.tencent.mm.opensdk.utils.Log
import com.elritix.common.transform.SingleErrorTransform
import fl.s_2
import app.util.v_2
import io.reactivex.internal.operators.observable.i_2
import io.reactivex.internal.operators.single.e_2
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.q_2
import mi.a0_2
import mi.x_2
import org.json.JSONObject

object AppUtils {

    /**
     * The message goes after any existing text. A null message appends "null".
     */
    fun appendErrorAndLog(e: Exception, sb: StringBuilder, tag: String) {
        sb.append(e.message)
        Log.e(tag, sb.toString())
    }

    fun logNimMessage(msg: String) {
        f_2.a().f().a(msg)
    }

    fun appendFourStrings(sb: StringBuilder, s1: String, s2: String, s3: String, s4: String) {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
    }

    fun setTextColorFromTheme(textView: TextView) {
        // Color.parseColor throws IllegalArgumentException when the theme string is not a valid
        // colour.
        textView.setTextColor(Color.parseColor((com.qiyukf.unicorn.m.a_2.a().c().p().b())))
    }

    fun getThemeTextColor(): Int {
        return Color.parseColor(com.qiyukf.unicorn.m.a_2.a().c().p().b())
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false. For example, base 3, num 2, true gives
     * (3 + 1231) * 2 = 2468. Overflow wraps silently.
     */
    fun combineHash(base: Int, num: Int, bool: Boolean): Int {
        return (base + bool.hashCode()) * num
    }

    fun getErrorCodeChecked(
        check: Throwable,
        key: String,
        error: Throwable,
    ): Int {
        return z_2.A(error).code
    }

    fun getErrorCode(check: Throwable, error: Throwable): Int {
        return z_2.A(error).code
    }

    fun queryNimCursor(query: String): Cursor {
        return f_2.a().e().b(query)
    }

    fun createSizedRequestOptions(size: Int): com.bumptech.glide.request.a_2<*> {
        return com.bumptech.glide.request.f_2().k(size)
    }

    fun createPermissionEntry(type: Int, permissions: List<String>): RequestPermissionEventEntry {
        val entry = RequestPermissionEventEntry()
        entry.scenesType = type
        entry.permissionList = permissions
        return entry
    }

    fun chainSingles(first: s_2, second: s_2, third: s_2): s_2 {
        return first.t().a(second).a(third)
    }

    fun wrapPublishSubject(subject: io.reactivex.subjects.c_2<*>, observer: io.reactivex.subjects.c_2<*>, t: String): i_2<*> {
        return i_2(observer, 1)
    }

    fun wrapBehaviorSubject(subject: io.reactivex.subjects.f_2<*>, observer: io.reactivex.subjects.f_2<*>, t: String): i_2<*> {
        return i_2(observer, 1)
    }

    /**
     * Each call returns a new subject, so callers do not share state.
     */
    fun newPublishSubject(t: String): io.reactivex.subjects.c_2<*> {
        return io.reactivex.subjects.c_2<Any?>()
    }

    fun newBehaviorSubject(t: String): io.reactivex.subjects.f_2<*> {
        return io.reactivex.subjects.f_2<Any?>()
    }

    fun createClassCastException(iterator: MutableIterator<*>): ClassCastException {
        val next = iterator.next()!!
        next.javaClass
        return ClassCastException()
    }

    /**
     * The exception is created without a cause, so this single allowed initCause call succeeds.
     */
    fun createNullPointerException(check: Throwable, error: Throwable, what: String, cause: Throwable): NullPointerException {
        v_2.p(check)
        k_2.n(error)
        val exception = NullPointerException(what)
        exception.initCause(cause)
        return exception
    }

    fun invokeFunction(function: Function1<Any?, Any?>, s1: String, o: Any, s2: String, argument: Any?): Any? {
        return function(argument)
    }

    fun concatTwo(s1: String, s2: String): String {
        return StringBuilder(s1).append(s2).toString()
    }

    fun concatThree(s1: String, s2: String, s3: String): String {
        return StringBuilder(s1).append(s2).append(s3).toString()
    }

    fun concatFour(s1: String, s2: String, s3: String, s4: String): String {
        // All parameters are non-null, so the result never contains "null".
        return s1 + s2 + s3 + s4
    }

    fun getErrorDescription(label: String, error: Throwable): String {
        return z_2.A(error).desc
    }

    fun createMutablePropertyReference(
        `class`: Class<*>,
        s1: String,
        s2: String,
        mutability: Int,
        q: q_2,
    ): MutablePropertyReference1Impl {
        val ref = MutablePropertyReference1Impl(`class`, s1, s2, mutability)
        var x: Any = q
        x = x.javaClass
        return ref
    }

    fun applyResultTransform(single: e_2<*, *>): a0_2<*> {
        return SingleErrorTransform().transform(single)
    }

    fun applyResultTransformPair(source: x_2<*>, `object`: x_2<*>): a0_2<*> {
        return SingleErrorTransform().transform(`object`)
    }

    fun createEmptyJson(s1: String, s2: String, s3: String, s4: String): JSONObject {
        return JSONObject()
    }

    /**
     * The id is appended in decimal; prefix "uid:" with id 42 logs "uid:42".
     */
    fun logWithId(id: Long, prefix: String, tag: String) {
        com.qiyukf.nimlib.log.c.b.a_2.c(tag, prefix + id.toString())
    }

    fun setBackgroundThemeColor(view: View) {
        // Uses a different theme entry from the text colour setters. An invalid colour string
        // throws IllegalArgumentException.
        view.setBackgroundColor(Color.parseColor(com.qiyukf.unicorn.m.a_2.a().c().p().a()))
    }

    fun setTextThemeColor(textView: TextView) {
        textView.setTextColor(Color.parseColor(com.qiyukf.unicorn.m.a_2.a().c().p().f()))
    }
}
