package com.lanmevia.i18n.app.ui.coupon

import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import io.reactivex.Single
import model.BenefitsCard
import resource.EmptyState
import resource.Resource
import resource.SuccessState

/** The coupons the user can still use (user status 1), in one request. */
internal class CouponViewModelRequestValidList1(private val viewModel: CouponViewModel) :
    Function0<Single<BenefitsCardListModel<BenefitsCardModel>>> {
    override fun invoke(): Single<BenefitsCardListModel<BenefitsCardModel>> =
        viewModel.benefitsRepository.requestBenefitsCardList(1, null, null)
}

/** A page of expired and used coupons (user status 2) after the first [offset]. */
internal class CouponViewModelRequestLoseList1(private val viewModel: CouponViewModel, private val offset: Int) :
    Function0<Single<BenefitsCardListModel<BenefitsCardModel>>> {
    override fun invoke(): Single<BenefitsCardListModel<BenefitsCardModel>> =
        viewModel.benefitsRepository.requestBenefitsCardList(2, offset, CouponViewModel.PAGE_SIZE)
}

/**
 * A page of coupons as list rows: the coupons in use (status 2) under header "0", then the unused
 * ones (status 1) under header "1"; expired and used ones (the lose list) have no header. An
 * empty page is EmptyState.
 */
internal object CouponViewModelRequestListDisposable1 : Function1<Any?, Any?> {
    override fun invoke(page: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val cards = (page as BenefitsCardListModel<BenefitsCardModel>).list.map { it.toCard() }
        if (cards.isEmpty()) {
            return Resource(EmptyState, null)
        }
        val rows = ArrayList<CouponViewModel.Record>()
        for ((header, status) in listOf("0" to 2, "1" to 1)) {
            val group = cards.filter { it.status == status }
            if (group.isNotEmpty()) {
                rows.add(CouponViewModel.Record(true, header))
                group.mapTo(rows) { CouponViewModel.Record(it) }
            }
        }
        cards.filter { it.status != 1 && it.status != 2 }.mapTo(rows) { CouponViewModel.Record(it) }
        return Resource(SuccessState, rows as List<CouponViewModel.Record>)
    }

    private fun BenefitsCardModel.toCard() = BenefitsCard(
        id, title, shortDesc, desc, status, startTime, endTime, buttonText, usingSubtext, link, isRemind
    )
}

/** Hands each result of a list request to the list. */
internal class CouponViewModelRequestListDisposable3(private val viewModel: CouponViewModel) : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        viewModel.listSubject.onNext(result as Resource<List<CouponViewModel.Record>?>)
        return Unit
    }
}
