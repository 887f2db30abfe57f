package com.lanmevia.i18n.app.ui.coupon

import com.evbetor.app.injection.AppUtils
import com.elritix.data.BenefitsDataRepository
import com.lanmevia.i18n.app.RxFunctionAdapter
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f_2
import mi.x_2

/**
 * A type of 1 requests the valid list, and any other type requests the lose list.
 */
class CouponViewModel(
    val benefitsRepository: BenefitsDataRepository,
    val type: Int,
) : DisposableHolder(0) {

    val listSubject = AppUtils.newPublishSubject("create(...)")
    val errorSubject = AppUtils.newPublishSubject("create(...)")

    fun requestList() {
        val single: Function0<*>
        if (type == 1) {
            single = CouponViewModelRequestValidList1(this)
        } else {
            single = CouponViewModelRequestLoseList1(this, 0)
        }
        subscribeSingle(single)
    }

    fun subscribeSingle(single: Function0<*>) {
        // The Function0 must return an x_2, or this cast throws.
        val source = single.invoke() as x_2
        val mapped = f_2(source, CouponFunctionWrapper(4, CouponViewModelRequestListDisposable1), 2)
        // RxFunctionAdapter(13) maps an error to a value, so the last callback gets a value
        // instead of an error.
        val errorHandled = SingleOnErrorReturn<Any?>(mapped, RxFunctionAdapter(13), null)
        // The subscription is passed to addDisposable so the holder can dispose it.
        addDisposable(
            e_2(errorHandled, CouponFunctionWrapper(5, CouponViewModelRequestListDisposable3(this)), 1).f(),
        )
    }
}
