package com.lanmevia.i18n.app.ui.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evbetor.app.analytics.tracker.AnalyticsTracker
import com.evbetor.app.data.ServiceLocator
import com.evbetor.app.ui.MainActivity
import com.evbetor.app.ui.state.ObservableValue
import com.lanmevia.i18n.app.R
import h.j.a.c.e.l.x.c
import unnamed.SectionClickListener
import w0.c.c0.a

class SectionChoiceFragment : Fragment() {
    /**
     * Holds the click and selection subscriptions made in onViewCreated.
     */
    private var viewDisposables = a()

    private val subscriptions = a()

    /**
     * Starts at 2, which updateSelection treats as the boy section.
     */
    private val selectionRelay = ObservableValue<Int>(2)

    private val mViewModel : SectionViewModel by lazy { SectionViewModel(ServiceLocator.sectionRepository()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.section_choice_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.disposables.a()
        subscriptions.a()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The boy container and its label feed one chain that ends in SectionClickListener with
        // index 0; the girl chain below uses index 1.
        viewDisposables.c(c.a(view.findViewById<ConstraintLayout>(R.id.section_choice_boy))
            .a(c.a(view.findViewById<TextView>(R.id.text_boy_pitch_on) as View))
            .c(SectionClickListener(0, this)))
        viewDisposables.c(c.a(view.findViewById<ConstraintLayout>(R.id.section_choice_girl))
            .a(c.a(view.findViewById<TextView>(R.id.text_girl_pitch_on) as View))
            .c(SectionClickListener(1, this))
        )
        // Every selection value is passed to SectionChangeAction while this view subscription
        // lasts.
        viewDisposables.c(selectionRelay.subject.a().c(SectionChangeAction(this)))
    }

    companion object {
        fun newInstance() = SectionChoiceFragment()
    }

    fun navigateToMain() {
        // The choice is recorded in analytics before the home screen opens.
        AnalyticsTracker.onSectionChosen()
        MainActivity.startHome(requireContext())
    }
    /**
     * This needs a live view, because requireView() throws outside the onCreateView to
     * onDestroyView window. Exactly one indicator is left with the selected drawable and the other
     * is set to null, so repeated calls stay consistent.
     */
    fun updateSelection(selection : Int) {
        // 2 marks the boy section; any other value marks the girl section
        if (selection == 2) {
            requireView().findViewById<AppCompatImageView>(R.id.img_boy_pitch_on)
                .setImageDrawable(ContextCompat.getDrawable(requireContext(),
                    R.drawable.img_section_choice_selected
                ))
            requireView().findViewById<AppCompatImageView>(R.id.img_girl_pitch_on).setImageDrawable(null)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.img_girl_pitch_on)
                .setImageDrawable(ContextCompat.getDrawable(requireContext(),
                    R.drawable.img_section_choice_selected
                ))
            requireView().findViewById<AppCompatImageView>(R.id.img_boy_pitch_on).setImageDrawable(null)
        }

    }
}
