package glideengine

import com.bumptech.glide.load.Key
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * A weak reference to an active (in-use) image resource, registered with the queue that tells
 * when the resource was collected: [a] is its key, [b] whether it may go back to the memory cache
 * and [c] the underlying resource, held strongly while it may still be reused.
 */
class ResourceWeakReference(
    key: Key,
    referent: Any,
    queue: ReferenceQueue<Any>
) : WeakReference<Any>(referent, queue) {
    @JvmField
    val a: Key = key

    @JvmField
    val b: Boolean = (referent as? EngineResource)?.cacheable ?: false

    @JvmField
    var c: Any? = if (b) (referent as EngineResource).resource else null
}
