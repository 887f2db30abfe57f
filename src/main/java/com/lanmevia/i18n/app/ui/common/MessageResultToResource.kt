package com.lanmevia.i18n.app.ui.common

import app.model.MessageResult
import state.Resource
import state.SuccessState

internal object MessageResultToResource : (@ParameterName(name = "i") MessageResult) -> Resource {

  override fun invoke(result: MessageResult): Resource {
    return Resource(SuccessState, result)
  }
}
