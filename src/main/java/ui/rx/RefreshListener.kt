/*
 * Forwards each swipe-to-refresh gesture to an observer as Unit until the subscription is
 * disposed; disposing detaches the listener by clearing it from the view.
 */
package ui.rx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import mainthread.ListenerDisposable
import reactive.ReactiveObserver

class RefreshListener(
    private val refreshView: SwipeRefreshLayout,
    private val observer: ReactiveObserver,
) : ListenerDisposable(), SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        if (!disposed.get()) {
            observer.onNext(Unit)
        }
    }

    override fun onDispose() {
        refreshView.setOnRefreshListener(null)
    }
}
