/*
 * Handles taps on the two filter labels of the genre search list, which share one popup of
 * selectable conditions. Type 0 drives the classify label and every other type drives the sort
 * label. Each reads its options from string arrays and uses the view's Int tag as the selected
 * index. It then fills the fragment's condition adapter before showing the popup. When the popup
 * is already open, a tap on either label only closes it and puts the reset drawable back on labels
 * that have been opened before.
 */
package com.lanmevia.i18n.app.ui.genre.list.search

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.R

internal class ConditionFilterClickListener(private val fragment : GenreSearchListFragment, private val arrowDrawable : Drawable?, private val resetDrawable : Drawable?, private val type : Int) : View.OnClickListener {

    override fun onClick(v : View) {
        when (type) {
            0 -> {
                if (fragment.popGenreListGroup.getVisibility() == View.GONE) {
                    val section = fragment.section

                    val conditions : ArrayList<String>
                    // Any section other than "1", including null, falls back to the other classify
                    // array.
                    if (section == "1") {
                        // "女生"对应的section是"1"
                        conditions = fragment.requireContext().resources.getStringArray(R.array.search_condition_classify_woman).toCollection(ArrayList())
                    } else {
                        conditions = fragment.requireContext().resources.getStringArray(R.array.search_condition_classify_man).toCollection(ArrayList())
                    }
                    // The default entry is put first, so index 0 always means the default and
                    // every array entry moves up by one.
                    conditions.add(0, fragment.getString(R.string.search_condition_classify_default))

                    val index : Int
                    val tag = v.getTag() as Int
                    // A tag of -1 marks a label that was never opened; the first open stores 0 so
                    // later taps and applyDrawableIfTagged treat the label as chosen.
                    if (-1 == tag) {
                        v.setTag(0)
                        index = 0
                    } else {
                        index = v.getTag() as Int
                    }

                    val conditionText = conditions[index]
                    // Each entry must hold at least two commas, and the label is the text between
                    // the first and the last: "x,Romance,y" gives indexOf 1 and lastIndexOf 9, so
                    // substring(2, 9) is "Romance".
                    val matches = conditionText.substring(conditions[index].indexOf(",") + 1, conditions[index].lastIndexOf(","))

                    // update ui
                    val color = Color.parseColor("#EB5567")

                    fragment.genreClassify.setText(matches)
                    fragment.genreClassify.setTextColor(color)
                    fragment.genreClassify.setCompoundDrawables(null, null, arrowDrawable, null)

                    fragment.conditionAdapter.setNewData(GenreSearchListFragment.buildSelectableItems(conditions, index))
                    fragment.popGenreListGroup.setVisibility(View.VISIBLE)
                    // Only the sort label is reset here, since the classify label now carries the
                    // open arrow.
                    GenreSearchListFragment.applyDrawableIfTagged(fragment.genreSort, resetDrawable)
                } else {
                    fragment.popGenreListGroup.setVisibility(View.GONE)
                    GenreSearchListFragment.applyDrawableIfTagged(fragment.genreSort, resetDrawable)
                    GenreSearchListFragment.applyDrawableIfTagged(fragment.genreClassify, resetDrawable)
                }
            }
            else -> {
                if (fragment.popGenreListGroup.getVisibility() == View.GONE) {
                    val conditions : ArrayList<String> = fragment.requireContext().resources.getStringArray(R.array.search_condition_sort).toCollection(ArrayList())

                    val index : Int
                    val tag = v.getTag() as Int
                    if (-1 == tag) {
                        v.setTag(0)
                        index = 0
                    } else {
                        index = v.getTag() as Int
                    }
                    val conditionText = conditions[index]
                    val conditionName = conditionText.substring(conditions[index].indexOf(",") + 1, conditions[index].lastIndexOf(","))

                    // update ui
                    val color = Color.parseColor("#EB5567")

                    fragment.genreSort.setText(conditionName)
                    fragment.genreSort.setTextColor(color)
                    fragment.genreSort.setCompoundDrawables(null, null, arrowDrawable, null)

                    fragment.conditionAdapter.setNewData(GenreSearchListFragment.buildSelectableItems(conditions, index))
                    fragment.popGenreListGroup.setVisibility(View.VISIBLE)
                    // Mirror of the classify branch: the sort label takes the open arrow and only
                    // the classify label is reset.
                    GenreSearchListFragment.applyDrawableIfTagged(fragment.genreClassify, resetDrawable)
                } else {
                    fragment.popGenreListGroup.setVisibility(View.GONE)
                    GenreSearchListFragment.applyDrawableIfTagged(fragment.genreSort, resetDrawable)
                    GenreSearchListFragment.applyDrawableIfTagged(fragment.genreClassify, resetDrawable)
                }
            }
        }
        // The analytics call runs after either branch, so the tap is recorded whether the popup
        // opened or closed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
