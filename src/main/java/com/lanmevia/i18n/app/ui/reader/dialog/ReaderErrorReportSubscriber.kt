/*
 * Forwards a non-null report MessageResult to the owner's reportSubject; a null result is dropped.
 */
package com.lanmevia.i18n.app.ui.reader.dialog

import app.model.MessageResult

internal class ReaderErrorReportSubscriber(val owner: ErrorReportDialogModel) : Function1<MessageResult?, Unit> {

    override fun invoke(result: MessageResult?) {
        result?.let { owner.reportSubject.onNext(it) }
    }
}
