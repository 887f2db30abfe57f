/*
 * Splits the menu items into an upper list and a lower list by their direction field and fills
 * each adapter, hiding any container whose list is empty.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.view.View
import app.model.MenuItem

class MotionMenuHandler(private val fragment: AccountCenterFragment) : (List<MenuItem>) -> Unit {
    override fun invoke(menu: List<MenuItem>) {
        val motionMenuUp = ArrayList<MenuItem>()
        val motionMenuDown = ArrayList<MenuItem>()
        menu.forEach { item ->
            (if (item.direction == "up") motionMenuUp else motionMenuDown).add(item)
        }
        // An empty half is hidden without clearing its adapter, so the adapter keeps its old data.
        if (motionMenuUp.isNotEmpty()) {
            fragment.binding.motionMenuUpParent.visibility = View.VISIBLE
            fragment.motionMenuUpAdapter.setNewData(motionMenuUp)
        } else {
            fragment.binding.motionMenuUpParent.visibility = View.GONE
        }
        if (motionMenuDown.isNotEmpty()) {
            fragment.binding.motionMenuDown.visibility = View.VISIBLE
            fragment.motionMenuDownAdapter.setNewData(motionMenuDown)
        } else {
            fragment.binding.motionMenuDown.visibility = View.GONE
        }
    }
}
