/*
 * Adapts several library callback interfaces in one class: crash-report settings parsed from JSON,
 * WorkManager work specs turned into WorkInfo, dynamite module version selection, Epoxy attach
 * forwarding and Glide decode hooks. The constructor's kind is the only state, and only readFlag
 * reads it, so the other methods do not depend on each other or on call order. Several callbacks
 * are empty bodies. readFlag throws for every kind.
 */
package app.bridge

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import com.google.android.gms.dynamite.DynamiteModule
import common.SessionLimits
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.bumptech.glide.load.resource.bitmap.Downsampler
import java.io.Serializable
import java.util.UUID
import org.json.JSONObject

/**
 * Each overridden method is a stateless translation of its arguments, so one instance can serve
 * every interface at once.
 */
class AppServiceBridge(val kind: Int) : androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback, androidx.arch.core.util.Function<Any?, Any?>, DynamiteModule.VersionPolicy, Downsampler.DecodeCallbacks,
    crashsettings.SettingsTransform {

    companion object {
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

        /** Reason given by [readFlag]: the analytics library whose flags it reads is not in this build. */
        const val ANALYTICS_FLAGS_MISSING = "the analytics flags are not part of this build"
    }

    /**
     * Every value except "features" has a default. getJSONObject throws JSONException when
     * "features" is absent, so that key is required.
     */
    override fun parseSettings(
        provider: crashsettings.CurrentTimeProvider,
        json: JSONObject
    ): crashsettings.Settings {
        val settingsVersion = json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 60 * 60) // One hour default

        val onDemandUploadRatePerMinute =
            json.optDouble("on_demand_upload_rate_per_minute", 10.0)

        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds =
            json.optInt("on_demand_backoff_step_duration_seconds", 60)

        // A missing "session" object falls back to optInt on an empty JSONObject, which yields the
        // default 8, giving SessionLimits(8, 11). The second limit is 11 in both branches.
        val sessionData = if (json.has("session")) json.getJSONObject("session")
            .optInt("max_custom_exception_events", 8)
            .let { SessionLimits(it, 11) }
        else JSONObject().optInt("max_custom_exception_events", 8).let { SessionLimits(it, 11) }

        val featuresJson = json.getJSONObject("features")
        val features = crashsettings.FeatureFlags(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false)
        )

        // If the expires_at field doesn't exist, use the cache_duration field.
        val expiresAt = if (json.has("expires_at")) {
            // Here expires_at is taken as given. In the else branch it is derived: with
            // cache_duration 3600 it is now plus 3,600,000 ms.
            json.optLong("expires_at")
        } else {
            System.currentTimeMillis() + 1000L * cacheDuration
        }

        return crashsettings.Settings(
            expiresAt,
            sessionData,
            features,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    /**
     * Returns null when the list is null or empty. Only the first element is converted and any
     * further elements are ignored. A non-list argument fails the cast with ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        var workInfo: Any? = null
        val workSpecs = o as List<*>?
        if (workSpecs != null && workSpecs.size > 0) {
            val workSpecPoJo = workSpecs[0] as WorkSpec.WorkInfoPojo
            // Progress is the first stored Data entry, or Data.EMPTY when none exists.
            val progress = if (!workSpecPoJo.progress.isEmpty()) {
                workSpecPoJo.progress[0]
            } else {
                androidx.work.Data.EMPTY
            }
            // A nonzero intervalDuration marks periodic work; when it is 0 no periodicity is passed.
            val periodicity = if (workSpecPoJo.intervalDuration != 0L) androidx.work.WorkInfo.PeriodicityInfo(
                workSpecPoJo.intervalDuration,
                workSpecPoJo.flexDuration
            ) else null
            // Only enqueued work has a next schedule time
            val nextScheduleTime = if (workSpecPoJo.state === WorkInfo.State.ENQUEUED) {
                // This branch runs only for ENQUEUED, so the first argument reduces to
                // runAttemptCount > 0. For example, a count of 2 marks the work as backed off, and
                // the backoff policy and delay then feed the next run time.
                WorkSpec.Companion.calculateNextRunTime(
                    workSpecPoJo.state === WorkInfo.State.ENQUEUED && workSpecPoJo.runAttemptCount > 0,
                    workSpecPoJo.runAttemptCount,
                    workSpecPoJo.backoffPolicy,
                    workSpecPoJo.backoffDelayDuration,
                    workSpecPoJo.lastEnqueueTime,
                    workSpecPoJo.periodCount,
                    workSpecPoJo.intervalDuration != 0L,
                    workSpecPoJo.initialDelay,
                    workSpecPoJo.flexDuration,
                    workSpecPoJo.intervalDuration,
                    workSpecPoJo.nextScheduleTimeOverride
                )
            } else {
                // Long.MAX_VALUE stands for no scheduled run for running, blocked or finished
                // work.
                Long.MAX_VALUE
            }
            // UUID.fromString throws IllegalArgumentException for a malformed id. The tags are
            // copied into a new HashSet before being passed.
            workInfo = WorkInfo(
                UUID.fromString(workSpecPoJo.id),
                workSpecPoJo.state,
                HashSet(workSpecPoJo.tags),
                workSpecPoJo.output,
                progress,
                workSpecPoJo.runAttemptCount,
                workSpecPoJo.generation,
                workSpecPoJo.constraints,
                workSpecPoJo.initialDelay,
                periodicity,
                nextScheduleTime,
                workSpecPoJo.stopReason
            )
        }
        return workInfo
    }

    /**
     * Diagnostics are ignored.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
    }

    /**
     * For codes 6 to 8, a non-null data value that is not a Throwable makes the cast throw
     * ClassCastException. Other codes accept any data.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        // Codes 6, 7 and 8 carry a Throwable
        if (code == 6 || code == 7 || code == 8) {
            data as Throwable?
        }
    }

    /**
     * No work is done after a decode, and the bitmap and pool are left untouched.
     */
    override fun onDecodeComplete(
        pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, bitmap: Bitmap
    ) {
        return
    }

    /**
     * Returns a fixed string that does not depend on kind.
     */
    fun grantType() = "fb_extend_sso_token"

    override fun onObtainBounds() {
        return
    }

    fun graphPath() = "oauth/access_token"

    /**
     * Both versions are queried for the same moduleId, and the remote query passes true.
     */
    override fun selectModule(
        context: Context,
        moduleId: String, versions: DynamiteModule.VersionPolicy.IVersions): DynamiteModule.VersionPolicy.SelectionResult {
        val result = DynamiteModule.VersionPolicy.SelectionResult()
        result.localVersion = versions.zza(context, moduleId)
        result.remoteVersion = versions.zzb(context, moduleId, true)
        // 0 when neither version is present, -1 when a >= b, otherwise 1
        with(result) {
            // Worked cases: local 3 with remote 5 gives 1; local 5 with remote 5 gives -1 because
            // ties go to the >= branch; local 0 with remote 0 gives 0.
            result.selection =
                when {
                    localVersion == 0 && remoteVersion == 0 -> 0
                    localVersion >= remoteVersion -> -1
                    else -> 1
                }
        }
        return result
    }

    /**
     * The model receives holder.holder when it is non-null and otherwise the raw itemView.
     */
    fun onViewAttachedToWindow(
        model: EpoxyModel<Any>?,
        holder: EpoxyViewHolder, position: Int
    ) {
        // model!! throws NullPointerException when model is null.
        return  model!!.onViewAttachedToWindow(holder.holder ?: holder.itemView)
    }

    // Reads the flag selected by kind
    fun readFlag(): Any? {
       // Kinds 12 to 27 each have their own branch, but every branch, including else, throws
       // UnsupportedOperationException with ANALYTICS_FLAGS_MISSING, so this method never returns
       // a value.
       return when(kind){
            12 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            13 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            14 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            15 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            16 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            17 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            18 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            19 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            20 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            21 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            22 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            23 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            24 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            25 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            26 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            27 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
           else -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
        }
    }
}
