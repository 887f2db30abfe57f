/*
 * Handles item clicks for several lists, and type picks the branch. Type 0 opens the detail page
 * of a book row in UserActionType4Dialog. Types 1 and 2 apply a filter option picked in a genre
 * list or genre search fragment. Other types open a search result book and report the click to
 * SensorsAnalytics. Types 1 and 2 follow one flow: parse the option value, update the fragment's
 * conditions map, reload, hide the popup, show loading, then put the option name and the arrow
 * drawable on the matching header view.
 */
package com.evbetor.app.view.manager

import android.graphics.drawable.Drawable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.telrezo.app.analytics.SensorsAnalytics
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import com.lanmevia.i18n.app.ui.genre.list.GenreListFragment
import com.lanmevia.i18n.app.ui.genre.list.search.GenreSearchListFragment
import com.lanmevia.i18n.app.ui.search.SearchResultFragment
import app.model.SearchRecommendInfo
import condition.ConditionItem

/**
 * The meaning of owner and payload depends on type: 0 takes the adapter and dialog, 1 and 2 a
 * genre fragment and arrow drawable, others a recommendation and the search fragment.
 */
class ConditionItemClickListener : OnItemClickListener {
  val type: Int

  val owner: Any

  val payload: Any

  /**
   * This constructor serves the search-result branch: owner is the fragment and payload is the
   * SearchRecommendInfo.
   */
  constructor(fragment: SearchResultFragment, payload: Any, type: Int) : super() {
    this.type = type
    owner = fragment
    this.payload = payload
  }

  /**
   * This constructor takes payload first and owner last. UserActionType4Dialog calls it as
   * (adapter, 0, this).
   */
  constructor(payload: Any, type: Int, owner: Any) : super() {
    this.type = type
    this.payload = payload
    this.owner = owner
  }

  override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when (type) {
      0 -> {
        // The book id comes from the dialog's own adapter, which is passed as payload, not from
        // the adapter argument.
        val bookId: Int =
          (payload as DialogType4.ExitDialogUserActionPopActionDetailAdapter).getItemId(position).toInt()
        val context = (owner as UserActionType4Dialog).activity
        BookDetailHelper.startBookDetail(context, "popup", bookId)
      }
      1 -> {
        val fragment = payload as GenreListFragment
        // the condition value has the form "filterType,filterName,key"
        val condition = (fragment.conditionAdapter.data[position] as ConditionItem).value
        // Worked example: "t,Name,2" gives filterType "t", filterName "Name" and key "2". With
        // "a,b,c,d" the name keeps its inner comma as "b,c". The value needs at least two commas,
        // or a substring call throws.
        val filterType = condition.substring(0, condition.indexOf(","))
        val myKey: String = condition.substring(condition.lastIndexOf(",") + 1)
        val filterName = condition.substring(condition.indexOf(",") + 1, condition.lastIndexOf(","))
        // A key of "-1" leaves that filter type without a value.
        if (myKey == "-1") fragment.conditions.remove(filterType) else fragment.conditions.put(filterType, myKey)
        fragment.reloadGenres()
        // Hides the condition popup.
        fragment.popGroupView.visibility = View.GONE
        fragment.stateHelper.showLoading()
        // Only the sort key updates sortView; every other filter type updates statusView.
        val isSort = filterType == fragment.getString(R.string.search_condition_sort_key)
        val drawable = owner as Drawable
        if (isSort) {
          fragment.sortView
            .setCompoundDrawables(null, null, drawable, null)
          fragment.sortView.text = filterName
          // The tag records the clicked option's position on the header view.
          fragment.sortView.tag = position
        } else {
          fragment.statusView
            .setCompoundDrawables(null, null, drawable, null)
          fragment.statusView.text = filterName
          fragment.statusView.tag = position
        }
      }
      2 -> {
        val fragment = payload as GenreSearchListFragment
        val condition = (fragment.conditionAdapter.data[position] as ConditionItem).value
        val filterType = condition.substring(0, condition.indexOf(","))
        val myKey: String = condition.substring(condition.lastIndexOf(",") + 1)
        val filterName = condition.substring(condition.indexOf(",") + 1, condition.lastIndexOf(","))
        if (myKey == "-1") fragment.conditions.remove(filterType) else fragment.conditions.put(filterType, myKey)
        // The flow matches type 1, but the reload calls requestFirstPage. The classify key picks
        // genreClassify, and any other key picks genreSort.
        fragment.requestFirstPage()
        fragment.popGenreListGroup.visibility = View.GONE
        fragment.stateHelper.showLoading()
        val isClassify = filterType == fragment.getString(R.string.search_condition_classify_key)
        val drawable = owner as Drawable
        if (isClassify) {
          fragment.genreClassify
            .setCompoundDrawables(null, null, drawable, null)
          fragment.genreClassify.text = filterName
          fragment.genreClassify.tag = position
        } else {
          fragment.genreSort
            .setCompoundDrawables(null, null, drawable, null)
          fragment.genreSort.text = filterName
          fragment.genreSort.tag = position
        }
      }
      else -> {
        val map: MutableMap<String, String> = HashMap()
        val bean: SearchRecommendInfo = payload as SearchRecommendInfo
        map["position"] = "" + bean.position
        // The book id comes from the clicked adapter's getItemId. The bean adds only its position,
        // which goes to the tracking call.
        map["book_id"] = "" + adapter.getItemId(position)
        BookDetailHelper.startBookDetail(
          (owner as SearchResultFragment).requireContext(),
          "search",
          adapter.getItemId(position).toInt()
        )

        // The row position is passed twice, followed by the bean's position as a string and
        // "search" as the source.
        SensorsAnalytics.trackItemClick(
          position,
          position,
          bean.position.toString() + "",
          "search",
          null,
          "" + adapter.getItemId(position),
          null,
          null,
          ""
        )

      }
    }
    return
  }
}
