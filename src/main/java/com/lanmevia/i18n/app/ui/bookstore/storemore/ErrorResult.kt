/*
 * Failure outcome for the store-more stream, holding an error code and message.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

data class ErrorResult(val code: Int, val message: String) : StoreMoreModeBase() {
  override fun toString(): String {
    return "Error(code=$code, message=$message)"
  }
}
