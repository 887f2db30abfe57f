/*
 * Picks an event source by a private type code set by each constructor and wires it to the
 * observer on each subscription. Listener sources hand the observer their listener as its
 * disposable; the call source checks disposal before each event, so a disposed observer gets
 * nothing more.
 */
package ui.rx

import android.view.View
import androidx.credentials.v_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.Utils
import click.ViewClickListener
import com.facebook.appevents.k_2
import io.reactivex.exceptions.CompositeException
import network.CallDisposable
import reactive.Observable
import reactive.ReactiveObserver

/**
 * Emits swipe-refresh events, view clicks, or the response of a synchronously executed Retrofit call.
 */
class ViewEventObservable private constructor(private val type: Int, private val view: Any) :
    Observable() {

    /**
     * Type codes: 1 is click, 0 is refresh, 2 is the call.
     */
    constructor(view: View) : this(1, view)

    constructor(view: SwipeRefreshLayout) : this(0, view)

    constructor(v: retrofit2.v_2<*>) : this(2, v)

    override fun subscribeActual(observer: ReactiveObserver) {
        when (type) {
            0 -> {
                // When v_2.i returns false, the subscription ends here with no onSubscribe and no
                // listener set.
                if (!v_2.i(observer)) {
                    return
                }
                val refreshView = view as SwipeRefreshLayout
                val listener = RefreshListener(refreshView, observer)
                // onSubscribe comes before the listener is installed, so the observer holds the
                // disposable before any event can arrive.
                observer.onSubscribe(listener)
                refreshView.setOnRefreshListener(listener)
            }
            1 -> {
                if (!v_2.i(observer)) {
                    return
                }

                val v = view as View
                val listener = ViewClickListener(v, observer)
                observer.onSubscribe(listener)
                v.setOnClickListener(listener)
            }
            else -> {
                // Each subscription executes its own copy of the call
                val clonedCall = (view as retrofit2.v_2<*>).d0_4()
                val call = CallDisposable(clonedCall)
                observer.onSubscribe(call)
                if (call.disposed) {
                    return
                }
                // Set just before onComplete, so that an exception thrown from onComplete is not
                // turned into an onError after completion.
                var terminated = false
                try {
                    val response = (clonedCall as retrofit2.v_2<*>).c()
                    if (!call.disposed) {
                        observer.onNext(response)
                    }
                    if (!call.disposed) {
                        terminated = true
                        observer.onComplete()
                    }
                } catch (t: Throwable) {
                    Utils.rethrowIfFatal(t)
                    // After completion, the error goes to k_2.n instead of the observer; if
                    // onError itself throws, both throwables go there together in a
                    // CompositeException.
                    if (terminated) {
                        k_2.n(t)
                    } else if (!call.disposed) {
                        try {
                            observer.onError(t)
                        } catch (inner: Throwable) {
                            Utils.rethrowIfFatal(inner)
                            k_2.n(CompositeException(t, inner))
                        }
                    }
                }
            }
        }
    }
}
