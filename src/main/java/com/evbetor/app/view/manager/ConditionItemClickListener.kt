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
import filter.ConditionItem

/**
 * The meaning of owner and payload depends on type: 0 takes the adapter and dialog, 1 and 2 a
 * genre fragment and arrow drawable, 3 the search fragment and drawable, others a recommendation
 * and the search fragment.
 */
class ConditionItemClickListener : OnItemClickListener {
  val type: Int

  val owner: Any

  val payload: Any

  constructor(fragment: SearchResultFragment, payload: Any, type: Int) : super() {
    this.type = type
    owner = fragment
    this.payload = payload
  }

  /**
   * Note the argument order differs from the first constructor: payload comes before owner here.
   */
  constructor(payload: Any, type: Int, owner: Any) : super() {
    this.type = type
    this.payload = payload
    this.owner = owner
  }

  override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when (type) {
      0 -> {
        // The Long item id is narrowed to Int.
        val bookId: Int =
          (payload as DialogType4.ExitDialogUserActionPopActionDetailAdapter).getItemId(position).toInt()
        val context = (owner as UserActionType4Dialog).b as BaseActivity
        BookDetailHelper.startBookDetail(context, "popup", bookId)
      }
      1 -> {
        val fragment = payload as GenreListFragment
        // the condition value has the form "filterType,filterName,key"
        val condition = (fragment.conditionAdapter.data[position] as ConditionItem).value
        // The value needs at least two commas. For "sort,Newest,2" this gives filterType "sort",
        // filterName "Newest" and key "2". With no comma, substring(0, -1) throws, and with one
        // comma the name range is reversed and also throws.
        val filterType = condition.substring(0, condition.indexOf(","))
        val myKey: String = condition.substring(condition.lastIndexOf(",") + 1)
        val filterName = condition.substring(condition.indexOf(",") + 1, condition.lastIndexOf(","))
        // A key of "-1" stores null for that filter type instead of a value.
        fragment.conditions.put(filterType, if (myKey == "-1") null else myKey)
        fragment.reloadGenres()
        // 8 is View.GONE, hiding the condition popup.
        fragment.getPopGroupView().visibility = 8
        fragment.stateHelper.showLoading()
        val isSort = filterType == fragment.getString(R.string.search_condition_sort_key)
        // setCompoundDrawables uses the drawable's current bounds, so they must already be set or
        // the arrow won't show.
        val drawable = owner as Drawable
        if (isSort) {
          fragment.getSortView()
            .setCompoundDrawables(null, null, drawable, null)
          fragment.getSortView().text = filterName
          // The tag keeps the chosen position on the label.
          fragment.getSortView().tag = position
        } else {
          fragment.getStatusView()
            .setCompoundDrawables(null, null, drawable, null)
          fragment.getStatusView().text = filterName
          fragment.getStatusView().tag = position
        }
      }
      2 -> {
        val fragment = payload as GenreSearchListFragment
        val condition = (fragment.conditionAdapter.data[position] as ConditionItem).value
        // Same parsing rule as type 1: the value needs at least two commas.
        val filterType = condition.substring(0, condition.indexOf(","))
        val myKey: String = condition.substring(condition.lastIndexOf(",") + 1)
        val filterName = condition.substring(condition.indexOf(",") + 1, condition.lastIndexOf(","))
        fragment.conditions.put(filterType, if (myKey == "-1") null else myKey)
        fragment.requestFirstPage()
        fragment.getPopGenreListGroup().visibility = 8
        fragment.stateHelper.showLoading()
        val isClassify = filterType == fragment.getString(R.string.search_condition_classify_key)
        val drawable = owner as Drawable
        if (isClassify) {
          fragment.getGenreClassify()
            .setCompoundDrawables(null, null, drawable, null)
          fragment.getGenreClassify().text = filterName
          fragment.getGenreClassify().tag = position
        } else {
          fragment.getGenreSort()
            .setCompoundDrawables(null, null, drawable, null)
          fragment.getGenreSort().text = filterName
          fragment.getGenreSort().tag = position
        }
      }
      3 -> {
        val fragment = owner as SearchResultFragment
        val bean = fragment.conditionAdapter.data[position] as ConditionItem
        val condition = bean.value
        val filterType = condition.substring(0, condition.indexOf(","))
        val value = bean.value
        val myKey: String = value.substring(value.lastIndexOf(",") + 1)
        val filterName = value.substring(value.indexOf(",") + 1, value.lastIndexOf(","))
        fragment.conditions.put(filterType, if (myKey == "-1") null else myKey)
        fragment.search(fragment.keyword)
        fragment.conditionPopup.visibility = 8
        fragment.stateHelper.showLoading()
        // Three targets here: classify, sort, and every other filter type goes to the status
        // label.
        val isClassify = filterType == fragment.getString(R.string.search_condition_classify_key)
        val drawable = payload as Drawable
        if (isClassify) {
          fragment.classifyView.setCompoundDrawables(null, null, drawable, null)
          fragment.classifyView.text = filterName
          fragment.classifyView.tag = position
        } else if (filterType == fragment.getString(R.string.search_condition_sort_key)) {
          fragment.sortView.setCompoundDrawables(null, null, drawable, null)
          fragment.sortView.text = filterName
          fragment.sortView.tag = position
        } else {
          fragment.statusView.setCompoundDrawables(null, null, drawable, null)
          fragment.statusView.text = filterName
          fragment.statusView.tag = position
        }
      }
      else -> {
        val map: MutableMap<String, String> = HashMap()
        val bean: SearchRecommendInfo = payload as SearchRecommendInfo
        map["position"] = "" + bean.position
        map["book_id"] = "" + adapter.getItemId(position)
        BookDetailHelper.startBookDetail(
          (owner as SearchResultFragment).requireContext(),
          "search",
          adapter.getItemId(position).toInt()
        )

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
