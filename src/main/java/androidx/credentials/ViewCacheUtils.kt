/*
 * Static helpers grouped in one companion: checks on the current session and application delegate,
 * a main-thread guard for reactive observers, rectangle geometry used to rank focus candidates by
 * a direction code, background elevation updates from ancestor views, a heap-based memory cache
 * size estimate, integer clamping and a lenient %s formatter. The companion has no fields, so
 * session, delegate and runtime values are read fresh on each call. The focus helpers share one
 * set of direction codes (17, 33, 66, 130) and throw IllegalArgumentException for any other value;
 * isBetterFocusCandidate builds on isOverlappingInDirection and getGapInDirection.
 */
package androidx.credentials

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import androidx.core.view.o0_2
import application.ApplicationHolder
import io.reactivex.disposables.c_2
import io.reactivex.internal.functions.b_2
import java.util.logging.Level
import java.util.logging.Logger
import reactive.ReactiveObserver
import session.SessionRepository
import shape.AlternateMediaSessionCallback
import shape.DefaultMediaSessionCallback
import shape.ElevationDrawable

abstract class ViewCacheUtils {
    companion object {
        /**
         * True only when a current session exists and its token is neither null nor empty, since
         * TextUtils.isEmpty treats both as empty; the five checks below follow the same pattern
         * for other session fields.
         */
        @JvmStatic
        fun hasSessionToken(): Boolean {
            val session = SessionRepository.instance().currentSession
            return session != null && !TextUtils.isEmpty(session.sessionToken())
        }

        @JvmStatic
        fun hasAuthCode(): Boolean {
            val session = SessionRepository.instance().currentSession
            return session != null && !TextUtils.isEmpty(session.authCode())
        }

        @JvmStatic
        fun hasRefreshToken(): Boolean {
            val session = SessionRepository.instance().currentSession
            return session != null && !TextUtils.isEmpty(session.refreshToken())
        }

        @JvmStatic
        fun hasAccountId(): Boolean {
            val session = SessionRepository.instance().currentSession
            return session != null && !TextUtils.isEmpty(session.accountId())
        }

        @JvmStatic
        fun hasPhoneNumber(): Boolean {
            val session = SessionRepository.instance().currentSession
            return session != null && !TextUtils.isEmpty(session.phoneNumber())
        }

        @JvmStatic
        fun hasDisplayName(): Boolean {
            val session = SessionRepository.instance().currentSession
            return session != null && !TextUtils.isEmpty(session.displayName())
        }

        /**
         * True only when a delegate is registered and its currentState() returns exactly 1; a
         * missing delegate yields false rather than an exception.
         */
        @JvmStatic
        fun isStateActive(): Boolean {
            val delegate = ApplicationHolder.instance.delegate;
            return delegate != null && delegate.currentState() == 1
        }

        /**
         * Returns null when no delegate is registered, otherwise whatever context the delegate
         * reports.
         */
        @JvmStatic
        fun getApplicationContext(): Context? {
            val delegate = ApplicationHolder.instance.delegate;
            return delegate?.currentContext()
        }

        /**
         * On the main thread this returns true and leaves the observer alone. On any other thread
         * the observer first receives onSubscribe, because the reactive contract needs a
         * subscription before any terminal signal, then onError with an IllegalStateException
         * naming the current thread, and the caller gets false so it can stop.
         */
        @JvmStatic
        fun ensureMainThread(observer: ReactiveObserver<*>): Boolean {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                observer.onSubscribe(c_2.b(b_2.b))
                observer.onError(
                    IllegalStateException(
                        "Expected to be called on the main thread but was " + Thread.currentThread()
                            .name,
                    ),
                )
                return false
            }
            return true
        }

        /**
         * Uses Android's built-in email pattern and requires the whole sequence to match, so
         * surrounding text such as a trailing space makes it fail.
         */
        @JvmStatic
        fun isValidEmail(str: CharSequence): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(str).matches()
        }

         /**
          * Style 1 selects AlternateMediaSessionCallback; 0 and every other value fall back to
          * DefaultMediaSessionCallback, so an unknown style never throws.
          */
         @JvmStatic
         fun createSessionCallback(style: Int): android.support.v4.media.session.a_2 {
              return when (style) {
                  1 -> AlternateMediaSessionCallback()
                  0 -> DefaultMediaSessionCallback()
                  else -> DefaultMediaSessionCallback()
              }
        }

        /**
         * Checks whether dest shares a span with source on the axis across the direction: vertical
         * extent for 17 and 66, horizontal extent for 33 and 130. Bounds are inclusive, so edges
         * that only touch count; source top..bottom 0..100 and dest 100..150 overlap for 17.
         */
        @JvmStatic
        fun isOverlappingInDirection(direction: Int, source: Rect, dest: Rect): Boolean {
            when (direction) {
                17 -> return dest.bottom >= source.top && dest.top <= source.bottom
                33 -> return dest.right >= source.left && dest.left <= source.right
                66 -> return dest.bottom >= source.top && dest.top <= source.bottom
                130 -> return dest.right >= source.left && dest.left <= source.right
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        /**
         * Measures the empty space between the rectangles along the direction, for 17 source.left
         * minus dest.right. Overlapping or reversed rectangles give a negative raw value, which is
         * clamped, so source.left 50 and dest.right 70 yield 0 rather than -20.
         */
        @JvmStatic
        fun getGapInDirection(direction: Int, source: Rect, dest: Rect): Int {
            val gap: Int
            when (direction) {
                17 -> {
                    gap = source.left - dest.right
                }

                33 -> {
                    gap = source.top - dest.bottom
                }

                66 -> {
                    gap = dest.left - source.right
                }

                130 -> {
                    gap = dest.top - source.bottom
                }

                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            return Math.max(0, gap)
        }

        /**
         * Distance between centers on the cross axis: vertical centers for 17 and 66, horizontal
         * for 33 and 130. Half sizes use integer division, so a height of 5 adds 2; source 0..10
         * and dest 20..25 give centers 5 and 22, distance 17.
         */
        @JvmStatic
        fun getCenterDistance(direction: Int, source: Rect, dest: Rect): Int {
            when (direction) {
                17 -> {
                    val sourceCenter = source.top + (source.height() / 2)
                    val destCenter = dest.top + (dest.height() / 2)
                    return Math.abs(sourceCenter - destCenter)
                }

                33 -> {
                    val sourceCenter = source.left + (source.width() / 2)
                    val destCenter = dest.left + (dest.width() / 2)
                    return Math.abs(sourceCenter - destCenter)
                }

                66 -> {
                    val sourceCenter = source.top + (source.height() / 2)
                    val destCenter = dest.top + (dest.height() / 2)
                    return Math.abs(sourceCenter - destCenter)
                }

                130 -> {
                    val sourceCenter = source.left + (source.width() / 2)
                    val destCenter = dest.left + (dest.width() / 2)
                    return Math.abs(sourceCenter - destCenter)
                }

                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        /**
         * No-op unless the background is an ElevationDrawable; any other or null background is
         * left untouched.
         */
        @JvmStatic
        fun setBackgroundElevation(viewGroup: ViewGroup, f: Float) {
            val background = viewGroup.background
            if (background is ElevationDrawable) {
                background.applyElevation(f)
            }
        }

        /**
         * Recomputes the parent elevation only for a view whose own background is an
         * ElevationDrawable.
         */
        @JvmStatic
        fun updateBackgroundElevation(viewGroup: ViewGroup) {
            val background = viewGroup.background
            if (background is ElevationDrawable) {
                updateElevationFromParents(viewGroup, background)
            }
        }

        /**
         * Does nothing when the drawable has no elevation helper or it is disabled. The walk stops
         * at the first parent that is not a View, and updateElevation runs only when the new sum
         * differs from the stored parentElevation, so an unchanged value triggers no update.
         */
        @JvmStatic
        fun updateElevationFromParents(view: View, elevationDrawable: ElevationDrawable) {
            val viewElevationHelper = elevationDrawable.drawableState.elevationHelper
            if (viewElevationHelper != null) {
                if (viewElevationHelper.enabled) {
                    // Sum the elevations of all ancestor views.
                    var f = 0.0f
                    var viewParent =
                        view.parent as? View
                    while (viewParent != null) {
                        f += o0_2.e(viewParent)
                        val parent = viewParent.parent
                        viewParent = parent as? View
                    }
                    if (elevationDrawable.drawableState.parentElevation != f) {
                        elevationDrawable.drawableState.parentElevation = f
                        elevationDrawable.updateElevation()
                    }
                }
            }
        }

        /**
         * Returns true only when a overlaps source on the cross axis and b does not. It then
         * returns true at once when b reaches past source's leading edge, as for 33 when
         * source.top is below b.bottom. Otherwise, for 33 and 130 it compares a's gap with the
         * distance to b's far edge; for 17 and 66 it returns true.
         */
        @JvmStatic
        fun isBetterFocusCandidate(direction: Int, source: Rect, a: Rect, b: Rect): Boolean {
            val candidate1InBounds = isOverlappingInDirection(direction, source, a)
            val candidate2InBounds = isOverlappingInDirection(direction, source, b)

            if (!candidate2InBounds && candidate1InBounds) {
                // b does not lie in the requested direction at all, so a wins.
                if (direction == 17 && source.left < b.right
                    || (direction == 33 && source.top < b.bottom)
                    || (direction == 66 && source.right > b.left)
                    || (direction == 130 && source.bottom > b.top)) {
                    return true
                }

                if (direction != 17 && direction != 66) {
                    val candidate1Range = getGapInDirection(direction, source, a)
                    // Distance from the source to the far edge of b.
                    val candidate2Range = when (direction) {
                        17 -> source.left - b.left
                        33 -> source.top - b.top
                        66 -> b.right - source.right
                        130 -> b.bottom - source.bottom
                        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    }

                    // Worked case for 33: source.top 100 and a.bottom 80 give a gap of 20; b.top
                    // 50 gives 50, and 20 < 50 returns true. The floor of 1 keeps a zero or
                    // negative distance for b from beating a gap of 0.
                    return candidate1Range < Math.max(1, candidate2Range)
                }
                return true
            }

            return false
        }

        /**
         * True when dest lies beyond source in the direction: for 17, dest.left must be left of
         * source.left, and dest.right must be left of source.right or at most source.left. The
         * other codes mirror this for the top, right and bottom edges.
         */
        @JvmStatic
        fun isInDirectionStrict(direction: Int, source: Rect, dest: Rect): Boolean {
            when (direction) {
                17 -> return (source.right > dest.right || source.left >= dest.right) && source.left > dest.left
                33 -> return (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top
                66 -> return (source.left < dest.left || source.right <= dest.left) && source.right < dest.right
                130 -> return (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        /**
         * A null context returns maxSize unchanged. Otherwise runtime figures are taken in
         * megabytes, and headroom is maxMemory minus totalMemory; a base of 2 or less gives 1, up
         * to 10 gives min(maxSize, 10), and a larger base is scaled by 10 and capped at maxSize.
         */
        @JvmStatic
        fun calculateMemoryCacheSize(context: Context?, maxSize: Int): Long {
            val size: Long
            if (context != null) {
                val runtime = Runtime.getRuntime()

                // Values in megabytes.
                val freeMemory = runtime.freeMemory() shr 20
                val totalMemory = runtime.totalMemory() shr 20
                val heapBytes = (runtime.maxMemory() shr 20) - totalMemory

                // Worked case: free 20, total 100, max 200 give headroom 100 and available (20 +
                // 100 - 10) / 2 = 55, so the size is min(550, maxSize), which is 256 when maxSize
                // is 256.
                size = if (heapBytes > 0) {
                    val available = (freeMemory + heapBytes - 10) / 2
                    if (available > 2) {
                        if (available <= 10) {
                            Math.min(maxSize, 10).toLong()
                        } else {
                            Math.min(available * 10, maxSize.toLong())
                        }
                    } else {
                        1L
                    }
                } else if (freeMemory > 2) {
                    if (freeMemory <= 10) {
                        Math.min(maxSize, 10).toLong()
                    } else {
                        Math.min((freeMemory / 2) * 10, maxSize.toLong())
                    }
                } else {
                    1L
                }
            } else {
                size = maxSize.toLong()
            }

            com.bumptech.glide.d_2.i()
            return size
        }

        /**
         * Returns min below min, max above max, otherwise v; clamp(5, 0, 3) is 3. If min exceeds
         * max, a low v still gets min because that check runs first.
         */
        @JvmStatic
        fun clamp(v: Int, min: Int, max: Int): Int {
            return if (v < min)
                min
            else
                if (v > max)
                    max
                else
                    v
        }

        /**
         * Fills each %s in template with the next argument in order; leftover arguments are
         * appended in square brackets and surplus placeholders stay literal. "a %s b" with 1 and 2
         * gives "a 1 b [2]", and "%s-%s" with only x gives "x-%s". Each argument goes through
         * lenientToString first, so a throwing toString cannot abort formatting.
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // The arguments are replaced in place by their string forms.
            @Suppress("NAME_SHADOWING", "UNCHECKED_CAST") val args = args as Array<Any?>

            for (i in args.indices) {
                args[i] = lenientToString(args[i])
            }

            // The capacity allows about 16 characters per argument to limit regrowth; it is only a
            // size hint.
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0

            var i = 0;
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }

                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                // Moves past the two placeholder characters so the next search starts after them.
                templateStart = placeholderStart + 2
            }

            builder.append(template, templateStart, template.length)
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])

                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }

                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Returns "null" for null. If toString throws, it logs a warning that includes the
         * exception and returns a marker of the form <ClassName@hexIdentityHash threw
         * ExceptionClass>.
         */
        private fun lenientToString(o: Any?): String {
            return if (o == null) {
                "null"
            } else {
                try {
                    o.toString()
                } catch (e: Exception) {
                    val objectToString =
                        o.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(o))
                    Logger.getLogger("com.google.common.base.Strings").logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $objectToString",
                        e,
                    )
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }
    }

    /**
     * The only abstract member: subclasses supply filtering of a nullable list by a nullable key.
     */
    abstract fun filter(key: String?, items: List<*>?): List<*>?
}
