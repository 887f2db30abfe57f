package com.lanmevia.i18n.app.ui.coupon

import com.evbetor.app.injection.AppUtils
import com.elritix.data.BenefitsDataRepository
import com.lanmevia.i18n.app.RxFunctionAdapter
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Single
import com.chad.library.adapter.base.entity.SectionEntity
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.schedulers.Schedulers
import model.BenefitsCard
import model.CouponPopupInfo
import resource.Resource

/**
 * A type of 1 requests the valid list, and any other type requests the lose list.
 */
class CouponViewModel(
    val benefitsRepository: BenefitsDataRepository,
    val type: Int,
) : DisposableHolder(0) {

    val listSubject = AppUtils.newPublishSubject<Resource<List<Record>?>>("create(...)")
    val errorSubject = AppUtils.newPublishSubject<CouponPopupInfo>("create(...)")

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
        // The Function0 must return a Single, or this cast throws.
        val source = single.invoke() as Single<*>
        val mapped = SingleMap(source, CouponFunctionWrapper(4, CouponViewModelRequestListDisposable1))
        // RxFunctionAdapter(13) maps an error to a value, so the last callback gets a value
        // instead of an error.
        val errorHandled = SingleOnErrorReturn<Any?>(mapped, RxFunctionAdapter(13), null)
        // The subscription is passed to addDisposable so the holder can dispose it.
        addDisposable(
            SingleDoOnSuccess(errorHandled, CouponFunctionWrapper(5, CouponViewModelRequestListDisposable3(this))).subscribe(),
        )
    }

    /** The next page of the expired and used coupons, after the [offset] already shown. */
    fun requestLoseList(offset: Int) = subscribeSingle(CouponViewModelRequestLoseList1(this, offset))

    /**
     * Redeems coupon [id]; the server's message comes back as the popup (errorSubject), and a
     * failure as an error of the list.
     */
    fun useCoupon(id: Int) {
        val core = com.evbetor.app.injection.RepositoryProvider.provideUserRepository().coreStore
        addDisposable(
            core.network.useCouponById(id)
                .compose(ExceptionTransform())
                // The balance changes with the coupon, so the user is read again.
                .doOnSuccess { core.refreshUserInfo() }
                .subscribeOn(Schedulers.io())
                .subscribe({ errorSubject.onNext(CouponPopupInfo(title = it.title, desc = it.message, time = it.endTime)) },
                    { listSubject.onNext(Resource.error(it)) })
        )
    }

    /** A row of the coupon list: a section header, or a coupon. */
    class Record : SectionEntity<BenefitsCard> {
        constructor(isHeader: Boolean, header: String) : super(isHeader, header)
        constructor(card: BenefitsCard) : super(card)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
