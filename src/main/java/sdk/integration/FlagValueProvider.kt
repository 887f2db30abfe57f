/*
 * Gathers callback implementations for several SDK interfaces in one class, most of them one-line
 * delegations or direct platform calls. The constructor's flagKind is fixed for the life of an
 * instance and is read only by zza, which uses it to pick one measurement flag to fetch, so each
 * instance serves a single flag. The other overrides create and recycle bitmaps, turn a JSON
 * object into a Profile, bind a view holder, or do nothing. The companion's logging helpers hand
 * the behavior on to r_2.h.
 */
package sdk.integration

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.airbnb.epoxy.d0_2
import com.airbnb.epoxy.e0_2
import com.airbnb.epoxy.i0_2
import com.airbnb.epoxy.p0_2
import com.facebook.FacebookException
import com.facebook.LoggingBehavior
import com.facebook.Profile
import com.facebook.internal.s0_2
import com.facebook.j_2
import com.facebook.r_2
import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.c7_2
import com.google.android.gms.internal.measurement.d7_2
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.internal.measurement.f8_2
import com.google.android.gms.internal.measurement.h8_2
import com.google.android.gms.internal.measurement.l8
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.q6_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.s6_2
import com.google.android.gms.internal.measurement.s8_2
import com.google.android.gms.internal.measurement.t7_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.u8_2
import com.google.android.gms.internal.measurement.v7_2
import com.google.android.gms.internal.measurement.x8
import com.google.android.gms.internal.measurement.z8
import com.google.android.gms.internal.play_billing.g4_2
import com.google.android.gms.measurement.internal.x_2
import org.json.JSONObject
import java.util.Collections

/**
 * Implements several SDK callback interfaces; [zza] reads the measurement flag selected by [flagKind].
 */
open class FlagValueProvider(@JvmField val flagKind: Int) : o1.b_2, ca.b_2, e0_2, u7.d_2,
    com.bumptech.glide.load.engine.bitmap_recycle.b_2, s0_2, x_2 {

    /**
     * Allocates a new bitmap of the requested size and config on every call, with nothing pooled
     * or reused; f below does the same.
     */
    override fun a(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * The cast throws if value is null or is not a g4_2, and the result is whatever that object's
     * b() returns.
     */
    override fun apply(value: Any?): Any? {
        return (value as g4_2).b()
    }

    override fun b(json: JSONObject?) {
        if (json == null) {
            return
        }
        val id = json.optString("id") ?: return
        val link = json.optString("link")
        // The null fallback means a missing profile_picture key gives null, so the Profile gets no
        // picture Uri instead of a parsed empty one.
        val picture = json.optString("profile_picture", null)
        // Arguments go in the order id, first, middle, last and full name, then the link Uri and
        // the picture Uri.
        val profile = Profile(
            id,
            json.optString("first_name"),
            json.optString("middle_name"),
            json.optString("last_name"),
            json.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null,
        )
        j_2.f.e().a(profile, true)
    }

    /**
     * Once recycled, the bitmap's pixel memory is released, so callers must not draw or read it
     * again.
     */
    override fun c(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun d(context: Context?, name: String?, flag: Boolean): Int {
        return ca.e_2.d(context, name, flag)
    }

    override fun e(error: FacebookException?) {
        "Got unexpected exception: $error"
    }

    override fun f(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun g(context: Context?, name: String?): Int {
        return ca.e_2.a(context, name)
    }

    override fun h(level: Int) {}

    /**
     * holder!! throws if the holder is null. p0_2.c runs with the holder and model before the
     * holder's b is called with an empty immutable list.
     */
    override fun i(model: d0_2?, holder: i0_2?, position: Int) {
        p0_2.c(holder, model)
        holder!!.b(model, null, Collections.emptyList<Any>(), position)
    }

    override fun j() {}

    @Synchronized
    fun registerAccessToken(accessToken: String) {
        r_2.h(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
        synchronized(this) {
            com.facebook.internal.i0_2.e.put(accessToken, "ACCESS_TOKEN_REMOVED")
        }
    }

    /**
     * The result type depends on flagKind: 12 gives a Boolean, 13 an Int, 17 a String? and 18 a
     * Long, so callers must cast for each kind. Any kind outside 12 to 27, such as 0, takes the
     * else branch and gives a Boolean.
     */
    override fun zza(): Any? {
        // Each branch resolves the flag provider before reading the flag's value
        return when (flagKind) {
            12 -> {
                x8.b.get() as z8
                z8.j.a() as Boolean
            }
            // In kinds 13, 16, 21, 24 and 26, Long.toInt keeps only the low 32 bits, so a flag
            // value above Int.MAX_VALUE wraps around rather than failing.
            13 -> {
                q6_2.b.get() as s6_2
                (s6_2.Q.a() as Long).toInt()
            }
            14 -> {
                f8_2.b.get() as h8_2
                h8_2.b.a() as Boolean
            }
            15 -> {
                b7_2.b.get() as d7_2
                d7_2.a.a() as Boolean
            }
            16 -> {
                q6_2.b.get() as s6_2
                (s6_2.T.a() as Long).toInt()
            }
            17 -> {
                q6_2.b.get() as s6_2
                s6_2.c0.a() as String?
            }
            18 -> {
                q6_2.b.get() as s6_2
                s6_2.x.a() as Long
            }
            19 -> {
                q6_2.b.get() as s6_2
                s6_2.b0.a() as Long
            }
            20 -> {
                r8_2.b.get() as t8_2
                t8_2.a.a() as Boolean
            }
            21 -> {
                r8_2.b.get() as t8_2
                (t8_2.d.a() as Long).toInt()
            }
            22 -> {
                t7_2.b.get() as v7_2
                v7_2.a.a() as Boolean
            }
            23 -> {
                q6_2.b.get() as s6_2
                s6_2.G.a() as String?
            }
            24 -> {
                q6_2.b.get() as s6_2
                (s6_2.u.a() as Long).toInt()
            }
            25 -> {
                s8_2.b.get() as u8_2
                u8_2.a.a() as Boolean
            }
            26 -> {
                q6_2.b.get() as s6_2
                (s6_2.R.a() as Long).toInt()
            }
            27 -> {
                c7_2.b.get() as e7_2
                e7_2.b.a() as Boolean
            }
            else -> {
                l8.b.get() as n8_2
                n8_2.a.a() as Boolean
            }
        }
    }

    companion object {
        /**
         * log forwards to logIfEnabled. That method, like logFormatted, passes only the behavior
         * on to r_2.h.
         */
        @JvmStatic
        fun log(behavior: LoggingBehavior, tag: String, string: String) {
            logIfEnabled(behavior, tag, string)
        }

        @JvmStatic
        fun logFormatted(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) {
            r_2.h(behavior)
        }

        @JvmStatic
        fun logIfEnabled(behavior: LoggingBehavior, tag: String, string: String) {
            r_2.h(behavior)
        }
    }
}
