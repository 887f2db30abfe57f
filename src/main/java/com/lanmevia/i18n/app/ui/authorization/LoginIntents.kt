package com.lanmevia.i18n.app.ui.authorization

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import org.json.JSONObject

/**
 * Builds and starts the login screen. [source] names the page that asked for the login; the sign
 * in screen reads it from the "source_page" extra for tracking ("other" when absent). The
 * screens call the same two actions under several names.
 */
object LoginIntents {

    @JvmStatic
    fun create(context: Context, source: String?): Intent =
        Intent(context, LoginActivity::class.java).putExtra("source_page", source)

    @JvmStatic
    fun createIntent(context: Context, source: String?): Intent = create(context, source)

    @JvmStatic
    fun loginIntent(context: Context, source: String?): Intent = create(context, source)

    @JvmStatic
    @JvmOverloads
    fun start(context: Context, source: String? = null) {
        context.startActivity(create(context, source))
    }

    @JvmStatic
    fun startLogin(context: Context, source: String?) = start(context, source)

    @JvmStatic
    fun openLogin(context: Context, source: String?) = start(context, source)

    @JvmStatic
    fun launch(context: Context, source: String?) = start(context, source)

    @JvmStatic
    fun launchIntent(context: Context, source: String?) = start(context, source)

    /**
     * Calls the page's JavaScript function [function] with [json] as its one argument, quoted as a
     * JavaScript string literal.
     */
    @JvmStatic
    fun callJsFunction(webView: WebView, function: String, json: String) {
        val script = "javascript:$function(${JSONObject.quote(json)})"
        webView.post { webView.evaluateJavascript(script, null) }
    }
}
