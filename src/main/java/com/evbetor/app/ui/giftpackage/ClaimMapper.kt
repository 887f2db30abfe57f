package com.evbetor.app.ui.giftpackage

import com.app.domain.model.GiftReward
import io.reactivex.functions.Function
import resource.Resource

/** Hands a claim's result to the view model's claims. */
class ClaimMapper(private val viewModel: GiftPackageViewModel) : Function<Resource<List<GiftReward>>, Unit> {

    override fun apply(result: Resource<List<GiftReward>>) {
        viewModel.claims.onNext(result)
    }
}
