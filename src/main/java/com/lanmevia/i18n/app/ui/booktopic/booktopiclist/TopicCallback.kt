package com.lanmevia.i18n.app.ui.booktopic.booktopiclist

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evbetor.app.injection.AppUtils
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Shared callback; [id] selects what the wrapped [target] is used for. */
class TopicCallback(
    val target: Any,
    val id: Int,
) : Function<Any, Any?>, Consumer<Any>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Only valid when target is a TopicFragment; any other target throws ClassCastException.
     * Refresh is signalled by pushing 0 into the view model's refresh subject.
     */
    override fun onRefresh() {
        val fragment = target as TopicFragment
        fragment.viewModel.refresh.onNext(0)
    }

    override fun apply(p0: Any): Any? {
        return when (id) {
            // Id 0 returns whatever target gives; id 4 must return a SingleSource; every other id
            // must return Unit, or the cast throws.
            0 -> AppUtils.invokeFunction(target as Function1<Any?, Any?>, "\$tmp0", p0, "p0", p0)
            4 -> AppUtils.invokeFunction(target as Function1<Any?, Any?>, "\$tmp0", p0, "p0", p0) as SingleSource<*>
            else -> AppUtils.invokeFunction(target as Function1<Any?, Any?>, "\$tmp0", p0, "p0", p0) as Unit
        }
    }

    override fun accept(p0: Any) {
        when (id) {
            // Every id does the same thing: target is invoked as a one-argument function.
            1, 2, 3, 5, 7 -> (target as Function1<Any?, Unit>).invoke(p0)
            else -> (target as Function1<Any?, Unit>).invoke(p0)
        }
    }
}
