/*
 * Publishes an error Resource with no data to the owner's result stream; a null throwable becomes
 * an IllegalStateException.
 */
package com.lanmevia.i18n.app.ui.reader.dialog

import resource.ErrorState
import resource.Resource

internal class BatchSubscribeErrorHandler(val owner: BatchSubscribeViewModel) : Function1<Throwable?, Unit> {

    override fun invoke(error: Throwable?) {
        owner.result.onNext(Resource(ErrorState(error ?: IllegalStateException()), null))
    }
}
