/*
 * Passes a social sign-in token map to the login view model method for the provider that produced
 * it, and ignores all other provider types.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import group.deny.snsauth.AuthType

class AuthTokenHandler(private val fragment: AccountCenterFragment) : (Map<String, String>, AuthType) -> Unit {
    override fun invoke(token: Map<String, String>, type: AuthType) {
        when (type) {
            AuthType.AUTH_TYPE_GOOGLE -> {
                val idToken = token["idToken"] ?: ""
                // If the map has no "token" entry, the ID token is sent in its place, and the flag
                // is true only when an ID token was present.
                val code = token["token"] ?: idToken
                fragment.getLoginViewModel().loginWithGoogle(code, idToken.isNotEmpty())
            }
            AuthType.AUTH_TYPE_FACEBOOK -> {
                val code = token["token"] ?: ""
                fragment.getLoginViewModel().loginWithFacebook(code)
            }
            AuthType.AUTH_TYPE_LINE -> {
                val code = token["token"] ?: ""
                fragment.getLoginViewModel().loginWithLine(code)
            }
            else -> {
            }
        }
    }
}
