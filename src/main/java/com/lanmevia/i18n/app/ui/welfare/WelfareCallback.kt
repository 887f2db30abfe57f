package com.lanmevia.i18n.app.ui.welfare

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evbetor.app.injection.AppUtils
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Adapts a function value to the Rx consumer and mapper interfaces; [kind] tells the call sites apart. */
@Suppress("UNCHECKED_CAST")
class WelfareCallback(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : Function<Any, Any>, Consumer<Any>, SwipeRefreshLayout.OnRefreshListener {

    /** Pull-to-refresh: shows the spinner and reloads the page. */
    override fun onRefresh() {
        // onRefresh needs owner to be the fragment.
        val fragment = owner as UserWelfareFragment
        fragment.mRefreshLayout.isRefreshing = true
        fragment.viewModel.preparePage()
    }

    /**
     * owner must be a one-argument function, and its return value is ignored.
     */
    override fun accept(value: Any) {
        (owner as (Any) -> Any?).invoke(value)
    }

    /**
     * Kinds 0 to 4 call owner directly, and other kinds go through AppUtils.invokeFunction. In
     * both cases owner must be a Function1.
     */
    override fun apply(p0: Any): Any {
        return when (kind) {
            0, 1, 2, 3, 4 -> (owner as (Any) -> Any).invoke(p0)
            else -> AppUtils.invokeFunction(owner as Function1<*, *>, "\$tmp0", p0, "p0", p0)!!
        }
    }
}
