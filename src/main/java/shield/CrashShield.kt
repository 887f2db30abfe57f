package shield

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps a callback that once threw from running again: [handle] records the object and logs the
 * error, and [isCrashing] tells the object's later calls to return at once.
 */
object CrashShield {
    private val crashing: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun isCrashing(target: Any): Boolean = synchronized(crashing) { crashing.contains(target) }

    @JvmStatic
    fun handle(target: Any, error: Throwable) {
        synchronized(crashing) { crashing.add(target) }
        Log.w("CrashShield", "callback of ${target.javaClass.name} failed; it is skipped from now on", error)
    }
}
