package app.bridge

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.impl.model.p_2
import androidx.work.y_2
import ca.d_2
import ca.j_2
import com.airbnb.epoxy.d0_2
import com.airbnb.epoxy.e0_2
import com.airbnb.epoxy.i0_2
import com.bumptech.glide.load.resource.bitmap.o_2
import com.facebook.f_2
import com.google.android.gms.internal.measurement.b8
import com.google.android.gms.internal.measurement.d9
import com.google.android.gms.internal.measurement.e9_2
import com.google.android.gms.internal.measurement.f9_2
import com.google.android.gms.internal.measurement.g9_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.n7_2
import com.google.android.gms.internal.measurement.o7_2
import com.google.android.gms.internal.measurement.p7_2
import com.google.android.gms.internal.measurement.q6_2
import com.google.android.gms.internal.measurement.q7_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.s6_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.u7_2
import com.google.android.gms.internal.measurement.w7_2
import com.google.android.gms.internal.measurement.x8
import com.google.android.gms.internal.measurement.z7_2
import com.google.android.gms.internal.measurement.z8
import com.google.android.gms.measurement.internal.x_2
import java.io.Serializable
import java.util.UUID
import org.json.JSONObject
import app.work.l

class AppServiceBridge(val kind: Int) : androidx.profileinstaller.c_2, t.a_2, d_2, e0_2, o_2, f_2, x_2,
    com.google.firebase.crashlytics.internal.settings.c_2 {

    companion object {
        /**
         * myLooper() is null on a thread without a Looper, so such threads report false.
         */
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }

    override fun a(
        provider: em.d_2?,
        json: JSONObject
    ): com.google.firebase.crashlytics.internal.settings.a_2 {
        val settingsVersion = json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 60 * 60) // One hour default

        val onDemandUploadRatePerMinute =
            json.optDouble("on_demand_upload_rate_per_minute", 10.0)

        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds =
            json.optInt("on_demand_backoff_step_duration_seconds", 60)

        // When "session" is absent an empty object is read, so the limit falls back to 8; 11 is
        // passed in both cases.
        val sessionData = if (json.has("session")) json.getJSONObject("session")
            .optInt("max_custom_exception_events", 8)
            .let { j_2(it, 11) }
        else JSONObject().optInt("max_custom_exception_events", 8).let { j_2(it, 11) }

        // getJSONObject throws JSONException when "features" is missing, so this key is required
        // while the others have defaults.
        val featuresJson = json.getJSONObject("features")
        val features = com.bumptech.glide.load.engine.j_2(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false)
        )

        // If the expires_at field doesn't exist, use the cache_duration field.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            // cache_duration is in seconds and expiresAt is in milliseconds, so the default 3600
            // gives now + 3,600,000.
            System.currentTimeMillis() + 1000L * cacheDuration
        }

        return com.google.firebase.crashlytics.internal.settings.a_2(
            expiresAt,
            sessionData,
            features,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    /**
     * Returns null for a null or empty list; only the first element is converted.
     */
    override fun apply(o: Any?): Any? {
        var workInfo: Any? = null
        val workSpecs = o as List<*>?
        if (workSpecs != null && workSpecs.size > 0) {
            val workSpecPoJo = workSpecs[0] as p_2
            val progress = if (!workSpecPoJo.q.isEmpty()) {
                workSpecPoJo.q[0] as androidx.work.f_2
            } else {
                androidx.work.f_2.b
            }
            // A nonzero e marks periodic work; when e is 0 no periodicity is passed.
            val periodicity = if (workSpecPoJo.e != 0L) androidx.work.x_2(
                workSpecPoJo.e,
                workSpecPoJo.f
            ) else null
            // Only enqueued work has a next schedule time
            val nextScheduleTime = if (workSpecPoJo.b === WorkInfo.State.ENQUEUED) {
                // Inside this branch the state test is already true, so the first argument reduces
                // to h > 0.
                l.b(
                    workSpecPoJo.b === WorkInfo.State.ENQUEUED && workSpecPoJo.h > 0,
                    workSpecPoJo.h,
                    workSpecPoJo.i,
                    workSpecPoJo.j,
                    workSpecPoJo.k,
                    workSpecPoJo.l,
                    workSpecPoJo.e != 0L,
                    workSpecPoJo.d,
                    workSpecPoJo.f,
                    workSpecPoJo.e,
                    workSpecPoJo.n
                )
            } else {
                // Work in any state other than ENQUEUED gets Long.MAX_VALUE as its next schedule
                // time.
                Long.MAX_VALUE
            }
            // UUID.fromString throws IllegalArgumentException on a malformed id; the tags are
            // copied into a new HashSet.
            workInfo = y_2(
                UUID.fromString(workSpecPoJo.a),
                workSpecPoJo.b,
                HashSet(workSpecPoJo.p),
                workSpecPoJo.c,
                progress,
                workSpecPoJo.h,
                workSpecPoJo.m,
                workSpecPoJo.g,
                workSpecPoJo.d,
                periodicity,
                nextScheduleTime,
                workSpecPoJo.o
            )
        }
        return workInfo
    }

    override fun b(code: Int, data: Serializable?) {
        // Codes 6, 7 and 8 carry a Throwable
        if (code == 6 || code == 7 || code == 8) {
            // The cast throws ClassCastException when data is non-null and not a Throwable; null
            // passes, and the result is not kept.
            data as Throwable?
        }
    }

    override fun c(
        bitmap: Bitmap?, pool: com.bumptech.glide.load.engine.bitmap_recycle.b_2?
    ) {
        return
    }

    override fun d() = "fb_extend_sso_token"

    override fun e() {
        return
    }

    override fun f() = "oauth/access_token"

    override fun g(
        context: Context?,
        s: String?, versions: ca.b_2): ca.c_2 {
        val result = ca.c_2()
        result.a = versions.g(context, s)
        result.b = versions.d(context, s, true)
        // 0 when neither version is present, -1 when a >= b, otherwise 1
        with(result) {
            // Equal nonzero versions also give -1; for example a=3, b=3 gives -1 and a=0, b=2
            // gives 1.
            result.c =
                when {
                    a == 0 && b == 0 -> 0
                    a >= b -> -1
                    else -> 1
                }
        }
        return result
    }

    override fun i(
        holder: d0_2?,
        model: i0_2<*>, position: Int
    ) {
        // holder!! throws NullPointerException when holder is null.
        return  holder!!.onViewAttachedToWindow(model.c())
    }

    // Reads the flag selected by kind
    override fun zza(): Any? {
       // Kinds outside 12 to 27 fall through to the else branch. Each branch calls get() before
       // reading, and a cast throws ClassCastException if the stored type differs.
       return when(kind){
            12 -> {
                x8.b.get()
                z8.e.a() as Boolean
            }
            13 -> {
                d9.b.get()
                f9_2.a.a() as Boolean
            }
            14 -> {
                n7_2.b.get()
                p7_2.a.a() as Boolean
            }
            15 -> {
                z7_2.b.get()
                b8.a.a() as Boolean
            }
            // Kinds 16, 19 and 22 narrow a Long with toInt(), which keeps only the low 32 bits
            // when the value is outside the Int range.
            16 -> {
                q6_2.b.get()
                (s6_2.S.a() as Long).toInt()
            }
            17 -> {
                q6_2.b.get()
                s6_2.N.a() as Long
            }
            18 -> {
                q6_2.b.get()
                s6_2.F.a() as Long
            }
            19 -> {
                q6_2.b.get()
                (s6_2.a0.a() as Long).toInt()
            }
            20 -> {
                r8_2.b.get()
                t8_2.e.a() as Long
            }
            21 -> {
                r8_2.b.get()
                t8_2.c.a() as Double
            }
            22 -> {
                q6_2.b.get()
                (s6_2.n.a() as Long).toInt()
            }
            23 -> {
                q6_2.b.get()
                s6_2.i.a() as Long
            }
            24 -> {
                q6_2.b.get()
                s6_2.f.a() as String?
            }
            25 -> {
                o7_2.b.get()
                q7_2.a.a() as Boolean
            }
            26 -> {
                i7_2.b.get()
                k7_2.b.a() as Boolean
            }
            27 -> {
                e9_2.b.get()
                g9_2.c.a() as Boolean
            }
           else -> {
                u7_2.b.get()
                w7_2.a.a() as Boolean
            }
        }
    }
}
