/*
 * Success outcome for the store-more stream, carrying the loaded Recommend.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import app.model.Recommend

data class SuccessResult(val item: Recommend) : StoreMoreModeBase() {
  override fun toString(): String {
    return "Success(item=$item)"
  }
}
