package unnamed

import com.lanmevia.i18n.app.ui.section.SectionChoiceFragment
import io.reactivex.functions.Consumer

/**
 * A tap on one of the section cards: index 0 is the boy card (section 2), any other index the
 * girl card (section 1).
 */
class SectionClickListener(private val index: Int, private val fragment: SectionChoiceFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        fragment.chooseSection(if (index == 0) 2 else 1)
    }
}
