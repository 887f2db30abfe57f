/*
 * Turns the activity's chapter list into rows, colouring chapters found in the history set and
 * showing a lock on flag 1 chapters. The listener changes items and the id sets directly and then
 * calls notifyDataSetChanged.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.lanmevia.i18n.app.R
import app.model.AudioChapter

class CatalogAdapter(private val activity: BookIndexActivity, val items: ArrayList<AudioChapter>) :
    BaseAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(index: Int): Any {
        return items[index]
    }

    override fun getItemId(index: Int): Long {
        return items[index].chapterId.toLong()
    }

    override fun getView(index: Int, view: View?, viewGroup: ViewGroup?): View {
        var view = view
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_book_index, viewGroup, false)
            view.tag = IndexHolder(view)
        }

        val item: AudioChapter = items[index]
        val holder = view!!.tag as IndexHolder
        holder.nameView.text = item.name

        val chapterId = item.chapterId

        // History ids are stored as strings, so the chapter id is converted before the lookup;
        // chapters not in the history are gray.
        holder.nameView.setTextColor(if (historyChapterIds.contains(chapterId.toString()))
            Color.BLACK else Color.parseColor("#999999"))

        // The lock shows only when flag is 1, the id is not subscribed and allUnlocked is off:
        // chapter 42 with flag 1 stays locked until branch 3 adds 42.
        holder.lockView.visibility = if (item.flag != 1 || subscribedIds.contains(chapterId) || allUnlocked)
            View.GONE else View.VISIBLE

        return view!!
    }

    var allUnlocked = false

    val subscribedIds: LinkedHashSet<Any> = LinkedHashSet<Any>()

    val historyChapterIds = LinkedHashSet<Any>()
}
