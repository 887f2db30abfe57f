package glideengine

import com.bumptech.glide.load.Key
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * A weak reference to an active (in-use) image resource, registered with the queue that tells
 * when the resource was collected: [key] is its key, [isCacheable] whether it may go back to the
 * memory cache and [resource] the underlying resource, held strongly while it may still be reused.
 */
class ResourceWeakReference(
    key: Key,
    referent: Any,
    queue: ReferenceQueue<Any>
) : WeakReference<Any>(referent, queue) {
    @JvmField
    val key: Key = key

    @JvmField
    val isCacheable: Boolean = (referent as? EngineResource)?.cacheable ?: false

    @JvmField
    var resource: Any? = if (isCacheable) (referent as EngineResource).resource else null
}
