/*
 * Renders the load-more footer row of the bookstore list, reading the owning fragment's loadState
 * on every bind. States 0 and 1 show a loading hint with a visible spinner, and any other value
 * shows a completed hint with the spinner removed from layout.
 */
package com.lanmevia.i18n.app.ui.bookstore

import app.bookstore.adapter.FooterAdapter
import app.bookstore.adapter.LoadMoreViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanmevia.i18n.app.R
import androidx.recyclerview.widget.RecyclerView

class BookStoreFooterAdapter(
    private val fragment: BookStoreFragment,
    context: Context
) : FooterAdapter(context) {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { val holder = viewHolder as LoadMoreViewHolder
        val hint = holder.hint
        val progressBar = holder.progressBar
        val state = fragment.loadState
        // After the fragment receives an empty page of recommendations it sets loadState to 2 and
        // refreshes this adapter, so the next bind lands in the else branch and shows the
        // completed text.
        when (state){
            0, 1 -> {
                hint.text = fragment.getString(R.string.store_loading)
                progressBar.visibility = View.VISIBLE
            }
            else -> {
                hint.text = fragment.getString(R.string.store_loadmore_completed)
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadMoreViewHolder {
        return LoadMoreViewHolder(
            LayoutInflater.from(
                fragment.requireContext()).inflate(
                    R.layout.loadmore_item_footer,
                    parent,
                    false
                )
        )
    }
}
