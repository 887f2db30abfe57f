/*
 * Loaded state holding the fetched topic list, printed in short form by toString.
 */
package com.lanmevia.i18n.app.ui.booktopic

import app.model.BookTopic

data class SuccessResult(
    val item: List<BookTopic>
) : BookTopicModeBase() {
    override fun toString(): String = "Success(item=$item)"
}
