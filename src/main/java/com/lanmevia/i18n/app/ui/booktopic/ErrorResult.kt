/*
 * Failed-load state carrying an error code and message, with a short toString.
 */
package com.lanmevia.i18n.app.ui.booktopic

data class ErrorResult(
    val code: Int,
    val message: String
) : BookTopicModeBase() {
    override fun toString(): String = "Error(code=$code, message=$message)"
}
