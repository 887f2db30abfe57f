package group.deny.ad.admob

import androidx.lifecycle.p1_2
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.ui.splash.DelegatingFunctionWrapper
import group.deny.ad.core.AdCallback
import group.deny.ad.core.AdsDataRepository
import io.reactivex.internal.operators.flowable.m0_2
import io.reactivex.internal.operators.flowable.p_2
import model.AdConfig

class AdsDelegateViewModel constructor(
    val pages: ArrayList<String>,
    val adRepository: AdCallback
) : p1_2() {

    val pageStateSubject = AppUtils.newPublishSubject<PageState>("create(...)")
    val adConfigSubject = AppUtils.newPublishSubject<Unit>("create(...)")

    private val mDisposable by lazy { io.reactivex.disposables.a_2() }

    init {
        // adRepository must be an AdsDataRepository, or construction throws ClassCastException.
        val source = (adRepository as AdsDataRepository).getAllConfigFlow()
            .c(DelegatingFunctionWrapper(6, { configs: List<AdConfig> -> configs.isNotEmpty() }))
        p_2(
            m0_2(
                source,
                DelegatingFunctionWrapper(7, { configs: List<AdConfig> -> configs.filter { it.page in pages } }),
                2
            ),
            DelegatingFunctionWrapper(8, { _: List<AdConfig> -> adConfigSubject.onNext(Unit) }),
            io.reactivex.internal.functions.b_2.d
        ).f().also { mDisposable.b(it) }
    }

    /**
     * Disposes the config subscription so adConfigSubject stops receiving events.
     */
    override fun d() {
        mDisposable.e()
    }
}
