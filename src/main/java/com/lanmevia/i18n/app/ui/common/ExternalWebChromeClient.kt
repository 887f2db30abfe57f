/*
 * Connects a WebView to ExternalWebFragment. Load progress drives the fragment's progress bar, and
 * page titles that are not URLs go to its toolbar and view-model events. File-chooser requests go
 * to the system content picker, with the WebView callback kept on the fragment.
 */
package com.lanmevia.i18n.app.ui.common

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Patterns
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class ExternalWebChromeClient(private val fragment: ExternalWebFragment) :
    WebChromeClient() {

    override fun onProgressChanged(
        view: WebView,
        newProgress: Int
    ) {
        System.out.javaClass
        val binding = (
            fragment.binding
                ?: return
            )

        // At 100 the bar is not updated and keeps its last partial value.
        if (newProgress == 100) {
            return
        }

        binding.webProgress.progress = newProgress
    }

    override fun onReceivedTitle(
        view: WebView,
        title: String
    ) {
        super.onReceivedTitle(view, title)

        System.out.javaClass

        // Titles matching Patterns.WEB_URL are skipped, so a bare address never replaces the
        // toolbar title.
        if (fragment.activity != null && !Patterns.WEB_URL.matcher(title).matches()) {
            fragment.binding!!.toolbar.title = title
            fragment.viewModel.events.postValue(title)
        }
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        fragment.filePathCallback = filePathCallback

        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.putExtra("data", true)
        i.type = "*/*"
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*")

        fragment.startActivityForResult(Intent.createChooser(i, ""), 1001)
        // Returning true tells WebView the chooser is handled, so filePathCallback has to be
        // answered later with the picked Uris or null.
        return true
    }
}
