package app.util

import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges as rxTextChanges
import com.squareup.moshi.Moshi
import io.reactivex.Observable

/**
 * The helpers of this package that callers reach through the name Utils: lists to and from JSON
 * with a given Moshi, the rethrow of fatal errors, and the text changes of an input.
 */
object Utils {

    @JvmStatic
    fun <T : Any> fromJsonList(moshi: Moshi, clazz: Class<T>, json: String): List<T>? =
        moshi.fromJsonList(clazz, json)

    @JvmStatic
    fun <T : Any> toJsonList(moshi: Moshi, clazz: Class<T>, list: List<T>): String =
        moshi.toJsonList(clazz, list)

    @JvmStatic
    fun rethrowIfFatal(t: Throwable) = app.util.rethrowIfFatal(t)

    /** The text of [view] now and after every change. */
    @JvmStatic
    fun textChangesFlow(view: TextView): Observable<CharSequence> = view.rxTextChanges()
}
