/*
 * Puts the keyword at index into the host SearchActivity's search box through the shared
 * HistoryEvent, then focuses the box with the cursor at the end; any other host, or none, is
 * ignored.
 */
package com.lanmevia.i18n.app.ui.search

import android.view.View

class KeywordClickListener(private val fragment: SearchHintFragment, private val keywords: List<String>, private val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.let {
            when (it) {
                is SearchActivity -> {
                    val event = SearchActivity.HistoryEvent.EVENT.setKeyword(keywords[index])
                    it.searchView.requestFocus()
                    it.searchView.setText(event.keyword)
                    it.searchView.setSelection(event.keyword!!.length)
                }
            }
        }
    }
}
