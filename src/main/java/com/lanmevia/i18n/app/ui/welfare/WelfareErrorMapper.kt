/*
 * Converts a Throwable into Resource(ErrorState(code, desc), null), taking the code and
 * description from AppUtils. As a zip combiner, it ignores both inputs and returns
 * Resource(EmptyState, null).
 */
package com.lanmevia.i18n.app.ui.welfare

import com.evbetor.app.injection.AppUtils
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import resource.EmptyState
import resource.ErrorState
import resource.Resource

/** Turns errors into error resources and combines two page loads into one result. */
class WelfareErrorMapper(val kind: Int) : Function<Throwable, Any>,
    BiFunction<Any, Any, Any> {

    override fun apply(it: Throwable): Any {
        val code = AppUtils.errorCode(it, "it", it)
        val desc = AppUtils.errorDescription("desc", it)
        return Resource(ErrorState(code, desc), null)
    }

    /**
     * Only signals that both loads succeeded; in preparePage each list has already gone out
     * through its own subject.
     */
    override fun apply(t1: Any, t2: Any): Any = Resource(EmptyState, null)
}
