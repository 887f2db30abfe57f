/*
 * Handles a failed request by printing the throwable's stack trace.
 */
package com.evbetor.app.ui.genre.list.search

object RequestCompletingListErrorHandler : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) = throwable.printStackTrace()
}
