/*
 * Attaches a download callback to a shared per-key video cache entry, creating the entry on first
 * use, then asks the object in DataMapper.bufferRef to clear its video cache. The class also acts
 * as a file cache whose lookups return null, a settings lookup with a fallback, a callback
 * registry keyed by request code where the first registration wins, a flag reader chosen by
 * flagIndex, and a Function that tests constructors for a String parameter.
 */
package preload

import android.content.Context
import app.network.mapper.DataMapper
import cache.FileCache
import com.airbnb.epoxy.s_2
import com.facebook.internal.f0_2
import com.facebook.internal.h_2
import com.facebook.internal.i_2
import com.facebook.internal.r_2
import com.google.android.gms.internal.measurement.a9_2
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.j7_2
import com.google.android.gms.internal.measurement.k9_2
import com.google.android.gms.internal.measurement.m9_2
import com.google.android.gms.internal.measurement.q6_2
import com.google.android.gms.internal.measurement.s6_2
import com.google.android.gms.internal.measurement.w6_2
import com.google.android.gms.internal.measurement.x8
import com.google.android.gms.internal.measurement.y6_2
import com.google.android.gms.internal.measurement.y8_2
import com.google.android.gms.internal.measurement.z8
import com.google.android.gms.measurement.internal.x_2
import com.google.common.base.Function
import common.Component
import group.deny.ad.core.GooglePayment
import keys.CacheKey
import logging.DebugLog
import videocache.VideoCacheRegistry
import videocache.VideoFileCache
import videoinfo.VideoInfoModel
import videopreload.PreloadCallback
import videopreload.Preloader
import java.io.File
import java.lang.reflect.Constructor

class VideoPreloader(val flagIndex: Int) : FileCache, Component, kotlin.coroutines.g, Preloader, s_2,
    com.airbnb.epoxy.preload.b_2, x_2, Function<Any?, Any?> {
    fun preloadVideo(
        context: Context,
        videoInfoModel: VideoInfoModel?,
        downloadCallback: PreloadCallback
    ) {
        // Lookup and insertion happen under one lock on the VideoCacheRegistry class, so two
        // concurrent calls here with the same key cannot both create a VideoFileCache; the second
        // call sees the entry the first one stored.
        synchronized(VideoCacheRegistry::class.java) {
            // A null model registers nothing and only logs when debugging is on.
            if (videoInfoModel == null) {
                if (DebugLog.enabled) {
                    DebugLog.log("Logger", " url、dir and hash is must property   in VideoInfoModel")
                }
            } else {
                // Entries are keyed by cacheKey(): a second call whose model yields the same key
                // reuses the existing cache and only adds another callback.
                var video = VideoCacheRegistry.videoCaches[videoInfoModel.cacheKey()]
                if (video == null) {
                    video = VideoFileCache(context, videoInfoModel)
                    VideoCacheRegistry.videoCaches[videoInfoModel.cacheKey()] = video
                    DebugLog.logAll(
                        "VideoFileManager",
                        "preloadVideo:  cache size = ",
                        videoInfoModel.cacheSize(),
                        videoInfoModel.cacheKey()
                    )
                }
                // Both paths reach this line, so the callback is attached whether the entry was
                // just created or already existed, and a new entry is logged twice.
                video!!.addCallback(downloadCallback)
                DebugLog.logAll(
                    "VideoFileManager",
                    "preloadVideo:  cache size = ",
                    videoInfoModel.cacheSize(),
                    videoInfoModel.cacheKey()
                )
            }
        }
        // Runs outside the lock and even for a null model. If bufferRef is null nothing is
        // cleared, while a non-null value of another type makes the cast throw ClassCastException.
        if (DebugLog.enabled) {
            DebugLog.log("Logger", "Exec clear video cache-- Pre")
        }
        (DataMapper.bufferRef as GooglePayment?)?.clearVideoCache()

    }

    override fun getFile(dVideoChunk: CacheKey): File? {
        return null
    }

    override fun onResult(key: CacheKey, writer: com.facebook.applinks.b_2) {
    }

    override fun clear() {
    }

    /**
     * Locks this instance. When f0_2.b returns null the fallback r_2.d.i() is returned, otherwise
     * the f field of the lookup result.
     */
    @get:Synchronized
    val currentSettings: r_2
        get() {
            val appSettingsWithoutQuery = f0_2.b(com.facebook.r_2.b())
            return if (appSettingsWithoutQuery == null) {
                r_2.d.i()
            } else appSettingsWithoutQuery.f

        }

    @Synchronized
    fun registerCallback(requestCode: Int, callback: h_2) {
        // The first callback for a request code is kept: registering 5 with a and then 5 with b
        // leaves a in the map.
        val staticCallbacks = i_2.c
        if (staticCallbacks.containsKey(requestCode)) {
            return
        }
        staticCallbacks.put(requestCode, callback)
    }

    // Reads the measurement flag selected by flagIndex.
    override fun zza(): Any? {
        // Each branch calls get() on a holder and discards its value, then reads one flag and
        // casts it; a value of another type throws ClassCastException. Indexes 15, 17, 20 and any
        // index outside 12 to 27 return Int through toInt(), which keeps only the low 32 bits, so
        // 4294967297L becomes 1.
        return when (flagIndex) {
            12 -> {
                x8.b.get()
                z8.h.a() as Boolean
            }
            13 -> {
                x8.b.get()
                z8.g.a() as Boolean
            }
            14 -> {
                h7_2.b.get()
                j7_2.c.a() as Boolean
            }
            15 -> {
                q6_2.b.get()
                (s6_2.U.a() as Long).toInt()
            }
            16 -> {
                w6_2.b.get()
                y6_2.a.a() as Boolean
            }
            17 -> {
                q6_2.b.get()
                (s6_2.Y.a() as Long).toInt()
            }
            18 -> {
                q6_2.b.get()
                s6_2.B.a() as Long
            }
            19 -> {
                q6_2.b.get()
                s6_2.C.a() as Long
            }
            20 -> {
                q6_2.b.get()
                (s6_2.r.a() as Long).toInt()
            }
            21 -> {
                w6_2.b.get()
                y6_2.d.a() as Boolean
            }
            22 -> {
                q6_2.b.get()
                s6_2.L.a() as Long
            }
            23 -> {
                q6_2.b.get()
                s6_2.K.a() as String?
            }
            24 -> {
                q6_2.b.get()
                s6_2.J.a() as String?
            }
            25 -> {
                q6_2.b.get()
                s6_2.c.a() as Boolean
            }
            26 -> {
                k9_2.b.get()
                m9_2.a.a() as Boolean
            }
            27 -> {
                y8_2.b.get()
                a9_2.a.a() as Boolean
            }
            else -> {
                q6_2.b.get()
                (s6_2.Z.a() as Long).toInt()
            }

        }
    }

    /**
     * The argument must be a Constructor or the cast throws. The Boolean result is true for a
     * constructor taking (Context, String) and false for one with no parameters.
     */
    override fun apply(constructor: Any?): Any? {
        return (constructor as Constructor<*>).parameterTypes.contains(String::class.java)
    }
}
