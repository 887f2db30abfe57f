/*
 * Footer for the exclusive page's list that shows either a loading hint with a progress bar or a
 * "completed" hint. The choice comes from the fragment's loadState, read each time the footer is
 * bound. Because the state is read only at bind time, the fragment calls notifyDataSetChanged on
 * this adapter after it changes loadState.
 */
package com.lanmevia.i18n.app.ui.exclusive

import app.bookstore.adapter.FooterAdapter
import app.bookstore.adapter.LoadMoreViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R

class LoadMoreAdapter(val fragment: ExclusiveFragment, context: Context) :
    FooterAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the fragment's context rather than the context passed to the constructor.
        return LoadMoreViewHolder(
            LayoutInflater.from(fragment.requireContext()).inflate(R.layout.loadmore_item_footer, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val loadMoreViewHolder = holder as LoadMoreViewHolder
        val hintView: TextView = loadMoreViewHolder.hint
        val state = fragment.loadState
        val pv: View = loadMoreViewHolder.progressBar
        // 0 and 1 mean more items may still come; anything else means the list is complete
        if (state != 1 && state != 0) {
            hintView.text = fragment.getString(R.string.store_loadmore_completed)
            pv.visibility = View.GONE
        } else {
            hintView.text = fragment.getString(R.string.store_loading)
            pv.visibility = View.VISIBLE
        }
    }
}
