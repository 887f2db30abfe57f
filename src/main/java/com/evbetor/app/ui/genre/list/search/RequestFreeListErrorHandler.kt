/*
 * Reports any error passed to it by printing its stack trace.
 */
package com.evbetor.app.ui.genre.list.search

object RequestFreeListErrorHandler : (Throwable) -> Unit {
  override fun invoke(throwable:Throwable):Unit = throwable.printStackTrace()
}
