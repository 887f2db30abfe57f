/*
 * Pushes each received chapter id list into the view model's availableIds subject.
 */
package com.lanmevia.i18n.app.ui.subscribe

internal class SubscribeViewModelGetAvailableIds2(
    private val viewModel: SubscribeViewModel
) : Function1<List<Int>, Unit> {

    override fun invoke(ids: List<Int>) {
        viewModel.availableIds.onNext(ids)
    }
}
