package app.widget

import elritix.io.component.widget.RadioGroupLayout

/**
 * The reader's theme and flip-animation radio groups report the chosen child through this: a
 * RadioGroupLayout check change, named for what the reader does with it.
 */
interface ThemeSelectListener : RadioGroupLayout.OnCheckedChangeListener {
    fun onThemeSelected(group: RadioGroupLayout, selectedId: Int)

    override fun onCheckedChanged(group: RadioGroupLayout, checkedId: Int) {
        onThemeSelected(group, checkedId)
    }
}
