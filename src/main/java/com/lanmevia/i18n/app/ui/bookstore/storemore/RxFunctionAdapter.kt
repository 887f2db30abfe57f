/*
 * Wraps one Kotlin function as both an Rx Function and an Rx Consumer; apply calls it for every
 * kind, and accept calls it and drops its return value.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

class RxFunctionAdapter(
  private val kind: Int,
  private val function: (Any?) -> Any?
) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {
  override fun apply(p0: Any): Any? {
    return when (kind) {
      0 -> function(p0)
      3 -> function(p0)
      else -> function(p0)
    }
  }

  override fun accept(p0: Any?) {
    function(p0)
  }

}
