/*
 * Gathers many unrelated single-method callbacks into one class, whose constructor argument kind
 * picks what each interface method does. Most methods switch on kind on their own, so one instance
 * serves whichever interface its caller uses, and a kind a method does not list falls to that
 * method's else branch. The work ranges from turning errors into error resources, reading rows
 * from SQLite and building components from a container, to drawer inset handling and enable-time
 * setup that installs handlers and handles stored report files. Besides kind nothing is kept per
 * instance; the shared state it touches lives in static fields of other classes.
 */
package com.lanmevia.i18n.app.ui.vip

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.facebook.b0_2
import com.facebook.f0_2
import com.facebook.internal.`FeatureManager$Feature`
import com.facebook.internal.k0_2
import com.facebook.internal.r0_2
import com.facebook.internal.t0_2
import com.facebook.internal.u_2
import com.facebook.internal.z_2
import com.facebook.r_2
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.evbetor.app.injection.InjectionUtils
import com.qiyukf.nimlib.sdk.msg.model.IMMessage
import com.elritix.data.audio.RequestFactory
import com.lanmevia.i18n.app.ui.authorization.ReportSender
import e2.v_2
import e2.w_2
import group.deny.ad.core.database.AdDatabaseHolder
import ic.n_2
import java.io.File
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import resource.ErrorState
import resource.Resource

class VipTaskDispatcher(
    val kind: Int,
) : ri.i_2,
    OnApplyWindowInsetsListener,
    v_2,
    e8.g,
    ic.d_2,
    u_2,
    ed.a_2,
    ya.e_2,
    com.qiyukf.nimlib.r.d_2.a_2,
    u7.d_2 {

    private fun ignoreProvider(provider: ed.b_2) {
    }

    /**
     * Kinds 2, 3 and 4 hand source to a different listener method, kind 5 calls a() and any other
     * kind calls d(); flag is not read.
     */
    override fun a(
        listener: e2.u_2,
        source: w_2,
        flag: Boolean,
    ) {
        when (this.kind) {
            2 -> {
                listener.e(source)
            }
            3 -> {
                listener.c(source)
            }
            4 -> {
                listener.b(source)
            }
            5 -> {
                listener.a()
            }
            else -> {
                listener.d()
            }
        }
    }

    /**
     * The value is cast to the type the chosen kind expects, so a value of another type throws
     * ClassCastException.
     */
    override fun apply(
        value: Any?
    ): Any? = when (this.kind) {
        0 -> {
            val throwable = value as Throwable
            val code = InjectionUtils.errorCode(throwable, "it", throwable)
            val desc = InjectionUtils.errorDesc("desc", throwable)
            // Kinds 0 and 10 build the same result: an error state from the code and description
            // InjectionUtils derives from the throwable, with null data.
            Resource(ErrorState(code, desc), null)
        }

        7 -> {
            // The join keeps only contexts that have at least one event, and distinct collapses a
            // context with many events to one row; column 0, _id, is selected but not read below.
            val cursor =
                (value as SQLiteDatabase)
                    .rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        emptyArray(),
                    )

            val list = ArrayList<Any?>()
            try {
                while (cursor.moveToNext()) {
                    val builder = x7.j_2.a()
                    builder.i(cursor.getString(1))
                    builder.d = h8.a_2.b(cursor.getInt(2))
                    val stringOrNull = cursor.getString(3)
                    // Extras are stored as Base64 text and decoded with flag 0 (Base64.DEFAULT); a
                    // null column stays null rather than an empty array.
                    builder.c = if (stringOrNull == null) null else Base64.decode(stringOrNull, 0)
                    list.add(builder.a())
                }
            } finally {
                // Closing in finally releases the cursor even when building a row throws.
                cursor.close()
            }
            list
        }

        8 -> {
            val it = value as Cursor
            // True when the query returned at least one row; an empty cursor gives false.
            it
                .count > 0
        }

        10 -> {
            val throwable = value as Throwable
            val code = InjectionUtils.errorCode(throwable, "it", throwable)
            val desc = InjectionUtils.errorDesc("desc", throwable)
            Resource(ErrorState(code, desc), null)
        }

        else -> {
            // Kinds other than 0, 7, 8 and 10 expect an event and return its text from pc.a_2.a
            // encoded as UTF-8 bytes.
            val event = value as oc.n2_2
            pc.a_2.a
                .b(event)
                .toByteArray(Charset.forName("UTF-8"))
        }
    }

    override fun b(
        container: AdDatabaseHolder,
    ): Any? = when (this.kind) {
        9 -> {
            FirebaseInstallationsRegistrar.a(container)
        }

        19 -> {
            val publishers = container.getAll(n_2.a(md.a_2::class.java))
            // Lazily created shared instance, double-checked under the class lock
            var registrar = md.c_2.c
            if (registrar == null) {
                synchronized(md.c_2::class.java) {
                    // Reading again inside the lock means two threads that both saw null still
                    // create only one instance.
                    registrar = md.c_2.c
                    if (registrar == null) {
                        registrar = md.c_2()
                        md.c_2.c = registrar
                    }
                }
            }
            // publishers holds every component of the md.a_2 type that the container returns.
            md.b_2(publishers, registrar)
        }

        28 -> {
            TransportRegistrar.c(container)
        }

        else -> {
            TransportRegistrar.b(container)
        }
    }

    /**
     * For every kind, enabled false does nothing.
     */
    override fun d(enabled: Boolean) {
        when (this.kind) {
            11 -> if (enabled) {
                // Holding the lock on k7.a_2.b makes the check and install below one step, so only
                // the first enabled call installs the handler; later calls keep it.
                synchronized(
                    k7.a_2.b,
                ) {
                    if (f0_2.c()) {
                        ReportSender.sendPendingReports()
                    }

                    if (k7.a_2.c == null) {
                        // The current default handler is captured before the replacement, and the
                        // new k7.a_2 is built from it.
                        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                        k7.a_2.c = k7.a_2(defaultUncaughtExceptionHandler)
                        Thread.setDefaultUncaughtExceptionHandler(
                            k7.a_2.c,
                        )
                    }
                }

                // The block runs only when z_2.b returns true for CrashShield.
                if (z_2.b(`FeatureManager$Feature`.CrashShield)) {
                    ub.a_2.c = true
                    if (f0_2.c() && !t0_2.z()) {
                        val reportDir = com.facebook.appevents.k_2.i()
                        val reportFiles: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            // File.listFiles returns null when the directory cannot be read, so
                            // that case falls back to an empty array.
                            reportDir.listFiles(r0_2(7)) ?: arrayOf()
                        }
                        val requests = ArrayList<Any?>()
                        for (reportFile in reportFiles) {
                            val instrumentData = com.facebook.appevents.h_2.j(reportFile)
                            // Only files whose data passes a() become requests.
                            if (instrumentData.a()) {
                                val params = JSONObject()
                                // A JSONException while filling params drops only that file's
                                // request; the loop goes on to the next file.
                                try {
                                    params.put("crash_shield", instrumentData.toString())
                                    // The path is the value of r_2.b() followed by "/instruments".
                                    val graphPath = String.format("%s/instruments", r_2.b())
                                    requests.add(
                                        RequestFactory.newPostRequest(
                                            null,
                                            graphPath,
                                            params,
                                            com.facebook.c_2(instrumentData, 1),
                                        ),
                                    )
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // No batch is built or sent when no file produced a request.
                        if (!requests.isEmpty()) {
                            @Suppress("UNCHECKED_CAST")
                            val batch = b0_2(requests as List<Nothing>)
                            k0_2.k(batch)
                            com.facebook.a0_2(batch).executeOnExecutor(r_2.c())
                        }
                    }
                    l7.a_2.b = true
                }

                z_2.b(`FeatureManager$Feature`.ThreadCheck)
            }

            12 -> if (enabled) {
                if (f0_2.c() && !t0_2.z()) {
                    val reportDir = com.facebook.appevents.k_2.i()
                    val reportFiles: Array<File> = if (reportDir == null) {
                        arrayOf()
                    } else {
                        reportDir.listFiles(r0_2(8))
                    }
                    val reports = ArrayList<m7.a_2>()
                    for (reportFile in reportFiles) {
                        val report = m7.a_2()
                        val name = reportFile.name
                        report.a = name
                        val json = com.facebook.appevents.k_2.q(name)
                        if (json != null) {
                            report.c = json.optLong("timestamp", 0L)
                            report.b = json.optString("error_message", null)
                        }
                        // A file with no readable JSON, or with JSON lacking error_message, is
                        // left out.
                        if (report.b != null && report.c != null) {
                            reports.add(report)
                        }
                    }
                    val comparator = com.google.firebase.crashlytics.internal.common.g(9)
                    // Sorting is skipped when there is at most one report.
                    if (reports.size > 1) {
                        Collections.sort(reports, comparator)
                    }
                    // Send at most 1000 reports
                    val array = JSONArray()
                    var index = 0
                    // With 1500 reports, indexes 0 to 999 of the sorted list are added, so which
                    // ones are kept follows the comparator's order.
                    while (index < reports.size && index < 1000) {
                        array.put(reports[index])
                        index++
                    }
                    // The array is passed under the key "error_reports", together with a callback
                    // built from the same reports list.
                    com.facebook.appevents.k_2.u("error_reports", array, com.facebook.c_2(reports, 2))
                }
            }

            else -> if (enabled) {
                val handlerClass = j7.c_2::class.java
                synchronized(handlerClass) {
                    // Nothing is done when l7.a_2.b returns true for the handler class.
                    if (!l7.a_2.b(handlerClass)) {
                        try {
                            // Only started once
                            if (!j7.c_2.a.getAndSet(true)) {
                                if (f0_2.c()) {
                                    j7.c_2.a()
                                }
                                if (!l7.a_2.b(j7.a_2::class.java)) {
                                    try {
                                        // Scheduled with no initial delay, each run starts 500 ms
                                        // after the previous one finishes.
                                        j7.a_2.b.scheduleWithFixedDelay(j7.a_2.d, 0L, 500L, TimeUnit.MILLISECONDS)
                                    } catch (e: Throwable) {
                                        // A failure to schedule goes to l7.a_2.a and does not
                                        // reach the outer catch.
                                        l7.a_2.a(j7.a_2::class.java, e)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            l7.a_2.a(handlerClass, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 14 returns without touching provider; any other kind calls get() and then always throws
     * ClassCastException.
     */
    override fun f(
        provider: ed.b_2
    ) {
        when (this.kind) {
            14 -> {
                return
            }
            else -> {
                provider.get()
                throw ClassCastException()
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsetsCompat: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // The view must be a DrawerLayout, or the cast throws ClassCastException.
        view as DrawerLayout
        val impl = windowInsetsCompat.a
        val systemWindowInsetTop = impl.j().b
        // The flag is true only for a positive value in the field read as systemWindowInsetTop;
        // zero gives false.
        val v0 = systemWindowInsetTop > 0

        view.z = windowInsetsCompat
        view.A = v0
        // Drawing stays on when that flag is set or the drawer has a background; with neither, the
        // view skips its own drawing.
        view.setWillNotDraw(
            !v0 && view.background == null,
        )
        // The new insets and flag take effect in the next layout pass.
        view.requestLayout()
        return impl.c()
    }

    /**
     * The exception is ignored.
     */
    override fun onFailure(exception: Exception) {
    }

    /**
     * Kind 17 expects an IMMessage; any other kind expects a session c_2. Each is passed to its
     * own method of e_2.
     */
    override fun transform(
        value: Any?
    ): Any? = when (this.kind) {
        17 -> {
            com.qiyukf.nimlib.d.b.i.e_2.e(value as IMMessage)
        }

        else -> {
            com.qiyukf.nimlib.d.b.i.e_2.d(value as com.qiyukf.nimlib.session.c_2)
        }
    }
}
