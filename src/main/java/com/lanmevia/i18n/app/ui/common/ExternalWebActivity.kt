/*
 * Hosts a single full-screen web fragment set up from the launching intent. It reads the page URL,
 * source and title-bar choice into the fragment's arguments, and it hands activity results to that
 * fragment, which it finds by its tag.
 */
package com.lanmevia.i18n.app.ui.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.commit
import com.lanmevia.i18n.app.BaseActivity

class ExternalWebActivity : BaseActivity() {
  companion object {
    const val DEFAULT_INDEX = 0
    /** The same default, under the name the about screen's links read. */
    const val defaultCode = DEFAULT_INDEX
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val fragment = supportFragmentManager.findFragmentByTag("ExternalWebFragment")
    if (fragment is ExternalWebFragment) {
      fragment.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When the intent has a data URI, the URL comes only from its url query parameter, and a
    // missing parameter gives an empty string. The url extra is read only when there is no data
    // URI at all.
    val url = intent.data?.let {
        data -> data.getQueryParameter("url") ?: ""
    } ?: intent.getStringExtra("url") ?: ""
    val titleBarParam = Uri.parse(url).getQueryParameter("titlebar")
    supportFragmentManager.commit {
      // The title bar shows unless the URL's titlebar parameter is exactly "hide". A missing
      // parameter gives null, so the bar shows.
      val showTitleBar = titleBarParam != "hide"
      val source = intent.data?.let {
          data -> data.getQueryParameter("source") ?: ""
      } ?: intent.getStringExtra("source") ?: ""
      replace(android.R.id.content, ExternalWebFragment().apply {
        arguments = Bundle().apply {
          putString("url", url)
          putString("source", source)
          putBoolean("show_title_bar", showTitleBar)
          putBoolean("permit_theme_light", true)
        }
      }, "ExternalWebFragment")
    }
  }
}
