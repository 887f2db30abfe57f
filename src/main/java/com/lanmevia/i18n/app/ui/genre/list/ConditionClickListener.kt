/*
 * Toggles one shared condition popup for a genre list screen from two buttons: filterType 0 drives
 * the sort button from the search_condition_sort array, and any other value drives the status
 * button from search_condition_status. When the popup is hidden, a click reads the selected index
 * from the clicked view's tag and writes the label of that entry onto the owning button with the
 * selected icon. It then refills the fragment's condition adapter and shows the popup. When the
 * popup is visible, a click hides it and resets both buttons to normalIcon. The listener keeps no
 * state of its own: the selection lives in the view tag and the open state in popGroupView.
 */
package com.lanmevia.i18n.app.ui.genre.list

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.R

class ConditionClickListener(
    val fragment: GenreListFragment,
    val selectedIcon: Drawable?,
    val normalIcon: Drawable?,
    val filterType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The popup's visibility, not which button was pressed, decides between opening and
        // closing, so pressing the other button while the popup is open only closes it.
        when (filterType) {
            0 -> {
                if (fragment.popGroupView.visibility == View.GONE) {
                    val resources = fragment.requireContext().resources
                    val conditionTexts: Array<String> = resources.getStringArray(R.array.search_condition_sort)

                    // The tag must already hold an Int that is -1 or a valid index into the array,
                    // otherwise the cast or the lookup below fails.
                    var selectedIndex = view.tag as Int

                    // 标签为 -1 时默认选择第一项并更新标签
                    if (selectedIndex == -1) {
                        selectedIndex = 0
                        view.tag = 0
                    }

                    // Each entry needs at least two commas; for "x,Popular,y" the cut runs from
                    // index 2 to 9 and gives "Popular".
                    val selectedCondition: String = conditionTexts[selectedIndex]

                    // 取第一个与最后一个逗号之间的文字作为按钮文字
                    val buttonText: String = selectedCondition.substring(
                        conditionTexts[selectedIndex].indexOf(",", 0) + 1,
                        conditionTexts[selectedIndex].lastIndexOf(",")
                    )

                    fragment.sortView.apply {
                        text = buttonText
                        setTextColor(Color.parseColor("#EB5567"))
                        setCompoundDrawables(null, null, selectedIcon, null)
                    }
                    // The list is rebuilt from the whole array each time the popup opens, with
                    // selectedIndex marking the current choice.
                    fragment.conditionAdapter.setNewData(
                        GenreListFragment.buildConditionItems(conditionTexts, selectedIndex)
                    )
                    fragment.popGroupView.visibility = View.VISIBLE

                    // 其他按钮恢复状态
                    GenreListFragment.setTagDrawable(fragment.statusView, normalIcon)
                } else {
                    // Closing resets the icons of both buttons whichever one opened the popup,
                    // while their text and colour keep the last selection.
                    fragment.popGroupView.visibility = View.GONE
                    GenreListFragment.setTagDrawable(fragment.sortView, normalIcon)
                    GenreListFragment.setTagDrawable(fragment.statusView, normalIcon)
                }
            }

            else -> {
                // Mirrors the sort branch for the status button, so here only the sort button is
                // reset to its normal icon.
                if (fragment.popGroupView.visibility == View.GONE) {
                    val resources = fragment.requireContext().resources
                    val conditionTexts: Array<String> = resources.getStringArray(R.array.search_condition_status)
                    var selectedIndex = view.tag as Int

                    // 标签为 -1 时默认选择第一项并更新标签
                    if (selectedIndex == -1) {
                        selectedIndex = 0
                        view.tag = 0
                    }

                    val selectedCondition: String = conditionTexts[selectedIndex]

                    // 取第一个与最后一个逗号之间的文字作为按钮文字
                    val buttonText: String = selectedCondition.substring(
                        conditionTexts[selectedIndex].indexOf(",", 0) + 1,
                        conditionTexts[selectedIndex].lastIndexOf(",")
                    )

                    fragment.statusView.apply {
                        text = buttonText
                        setTextColor(Color.parseColor("#EB5567"))
                        setCompoundDrawables(null, null, selectedIcon, null)
                    }
                    fragment.conditionAdapter.setNewData(
                        GenreListFragment.buildConditionItems(conditionTexts, selectedIndex)
                    )
                    fragment.popGroupView.visibility = View.VISIBLE

                    // 其他按钮恢复状态
                    GenreListFragment.setTagDrawable(fragment.sortView, normalIcon)
                } else {
                    fragment.popGroupView.visibility = View.GONE
                    GenreListFragment.setTagDrawable(fragment.sortView, normalIcon)
                    GenreListFragment.setTagDrawable(fragment.statusView, normalIcon)
                }
            }
        }
        // Runs after both branches, so every click is reported, whether it opened or closed the
        // popup.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
