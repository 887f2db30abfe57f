package app.background

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import metadata.KeysMap
import metadata.MetadataSink

/**
 * A keyed metadata map waiting to be written: [cache] holds the map, marked while it has changes
 * not yet written; [pending] holds the scheduled write; [sink] says where it is written, [tag]
 * whether the keys are internal.
 */
class WorkRequestBuilder(
    @JvmField val sink: MetadataSink,
    @JvmField val tag: Boolean
) {
    @JvmField
    val pending: AtomicReference<Any?> = AtomicReference(null)

    @JvmField
    val cache: AtomicMarkableReference<Any?> =
        AtomicMarkableReference(KeysMap(), false)
}
