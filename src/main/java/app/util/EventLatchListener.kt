/*
 * Makes a logging call wait until a matching event arrives or a timeout passes, and separately
 * tracks weak references to engine resources by key. With the EventLogger and TimeUnit
 * constructor, logEvent forwards the bundle to the wrapped logger, then waits on a fresh latch.
 * onEvent counts that latch down when the event name is "_ae". With the no-argument constructor,
 * register keeps one weak reference per key in a map. A single background thread takes collected
 * references off the queue and passes them to cleanupReference.
 */
package app.util

import android.os.Bundle
import app.events.EventLogger
import app.events.EventReceiver
import glideengine.ResourceWeakReference
import glideengine.ResourceListener
import com.bumptech.glide.load.Key
import glideengine.EngineResource
import com.elritix.data.database.AppDatabase_Impl
import java.lang.ref.ReferenceQueue
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * As with BookShelfDao, field types depend on the constructor. logEvent and onEvent need the
 * EventLogger/TimeUnit constructor, and register needs the no-argument one.
 */
class EventLatchListener : EventLogger, EventReceiver {
    @JvmField val executor: Any
    @JvmField val lock:Any
    @JvmField val pending: Any
    /**
     * Non-null only between its creation and reset in logEvent. onEvent reads it without the lock,
     * so an event that arrives while no wait is open is ignored.
     */
    @JvmField var latch:Any?=null
    constructor(database: AppDatabase_Impl) {
        executor = database
        pending = EntityInserter(database, 13)
        lock=ShelfStatement(database, 29)
        DaoStatement(database, 0)
        DaoStatement(database, 1)
        DaoStatement(database, 2)
        DaoStatement(database, 3)
        latch =DaoStatement(database, 4)
    }
    constructor(eventSink: EventLogger, timeInMillis: TimeUnit) {
        lock = Any()
        executor = eventSink
        pending = timeInMillis
    }
    constructor() {
       // A single background-priority thread, so queued references are handled one at a time, in
       // the order they are taken from the queue.
       val service:ExecutorService=Executors.newSingleThreadExecutor { r -> Thread({ android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND); r.run() }, "glide-active-resources") }
        pending= HashMap<Any,Any>()
       lock=ReferenceQueue<Any>()
       executor=service
       // remove() blocks until a reference is enqueued. The loop ends only on
       // InterruptedException, for example when shutdownNow is called on the executor.
       service.execute { while (true) { try { cleanupReference((lock as ReferenceQueue<Any>).remove() as ResourceWeakReference) } catch (e: InterruptedException) { return@execute } } }
    }
    override fun logEvent(bundle: Bundle?) {
        synchronized(this.lock) {
            Objects.toString(bundle)
            latch = CountDownLatch(1)
                (executor as EventLogger).logEvent(bundle)
                // The wait ends on countDown or after 500 units of the given TimeUnit, which is
                // half a second with MILLISECONDS.
                try {
                    (latch as CountDownLatch).await(500, pending as TimeUnit)
                } catch (e: InterruptedException) {
                    // Stop waiting once interrupted.
                }
                latch = null
        }
    }
    @Synchronized
    fun register(key: Key, resource: EngineResource) {
        val reference=ResourceWeakReference(key,resource, lock as ReferenceQueue<Any>)
       // A second registration for the same key replaces the first. The old entry has its resource
       // set to null and clear() called.
       val previous= (pending as HashMap<Any,Any>).put(key, reference) as ResourceWeakReference?
         if (previous != null) {
             previous.resource = null
             previous.clear()
         }
    }
    fun cleanupReference(reference: ResourceWeakReference) {
        // The map removal runs under this object's monitor, the same one @Synchronized register
        // uses, but not the lock that logEvent holds.
        val resource = synchronized(this) {
          (pending as HashMap<Any,Any>).remove(reference.key)
            // A non-cacheable reference is removed from the map, and nothing is passed to the
            // listener.
            if (!reference.isCacheable) {
                return
            }
            reference.resource?:return
        }
        val engineResource = EngineResource(resource, true, false, reference.key, latch as ResourceListener)
            (latch as ResourceListener).onResourceReleased(reference.key, engineResource)
    }

    override fun onEvent(bundle: Bundle?, name: String?) {
        ((latch as CountDownLatch?)?:return).run {
            if (name == "_ae") {
                this@run.countDown()
            }
        }
    }
}
