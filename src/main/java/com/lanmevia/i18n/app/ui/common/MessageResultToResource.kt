/*
 * Wraps a MessageResult in a Resource with SuccessState, and can be used directly as a mapping
 * function.
 */
package com.lanmevia.i18n.app.ui.common

import app.model.MessageResult
import resource.Resource
import resource.SuccessState

internal object MessageResultToResource : (@ParameterName(name = "i") MessageResult) -> Resource<MessageResult> {

  override fun invoke(result: MessageResult): Resource<MessageResult> {
    return Resource(SuccessState, result)
  }
}
