/*
 * Passes each MessageResult resource received from an RxJava stream into the view model's subject,
 * unchanged.
 */
package com.lanmevia.i18n.app.ui.common

import app.model.MessageResult
import io.reactivex.functions.Consumer
import resource.Resource

internal class ChapterReportSubjectObserver(
  private val viewModel: ChapterReportViewModel
) : Consumer<Resource<MessageResult>> {

  override fun accept(resource: Resource<MessageResult>) {
    viewModel.subject.onNext(resource)
  }
}
