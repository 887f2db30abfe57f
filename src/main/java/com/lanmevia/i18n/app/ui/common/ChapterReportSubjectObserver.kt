package com.lanmevia.i18n.app.ui.common

import state.Resource

internal class ChapterReportSubjectObserver(
  private val viewModel: ReportWebViewViewModel
) : (@ParameterName(name = "resource") Resource) -> Unit {

  override fun invoke(resource: Resource) {
    viewModel.subject.onNext(resource)
  }
}
