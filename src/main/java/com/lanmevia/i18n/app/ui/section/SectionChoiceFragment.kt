/*
 * Lets the user choose between a boy and a girl section, then opens the home screen. Each card and
 * its text label feed one merged click stream into SectionClickListener, with 0 for boy and 1 for
 * girl. The current choice is held in selectionRelay, and its stream is passed to
 * SectionChangeAction. chooseSection records, saves and navigates, in that order. Every
 * subscription is cleared when the view is destroyed.
 */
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
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.ui.MainActivity
import com.evbetor.app.ui.state.ObservableValue
import com.jakewharton.rxbinding3.view.clicks
import com.lanmevia.i18n.app.R
import io.reactivex.disposables.CompositeDisposable
import unnamed.SectionClickListener

class SectionChoiceFragment : Fragment() {
    /**
     * clear(), unlike dispose(), leaves the container usable, so a recreated view can add new
     * subscriptions to it.
     */
    private var viewDisposables = CompositeDisposable()

    private val subscriptions = CompositeDisposable()

    /**
     * Starts at 2, the value updateSelection treats as the boy section.
     */
    private val selectionRelay = ObservableValue<Int>(2)

    /**
     * Built lazily on first use and backed by the core key-value store.
     */
    private val mViewModel : SectionViewModel by lazy { SectionViewModel(RepositoryProvider.coreStore.keyValueStore) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.section_choice_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.disposables.clear()
        subscriptions.clear()
        viewDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps on the card and on its label are merged, so either tap reaches the same listener
        // with index 0. The girl pair below uses index 1.
        viewDisposables.add(view.findViewById<ConstraintLayout>(R.id.section_choice_boy)!!.clicks()
            .mergeWith((view.findViewById<TextView>(R.id.text_boy_pitch_on) as View).clicks())
            .subscribe(SectionClickListener(0, this)))
        viewDisposables.add(view.findViewById<ConstraintLayout>(R.id.section_choice_girl)!!.clicks()
            .mergeWith((view.findViewById<TextView>(R.id.text_girl_pitch_on) as View).clicks())
            .subscribe(SectionClickListener(1, this))
        )
        // hide() passes on only the subject's values, so the subscriber cannot push new ones into
        // the relay.
        viewDisposables.add(selectionRelay.subject.hide().subscribe(SectionChangeAction(this)))
    }

    companion object {
        fun newInstance() = SectionChoiceFragment()
    }

    /**
     * A card was tapped: the section is shown as selected, stored, and the home screen opens.
     */
    fun chooseSection(section: Int) {
        // The relay is set first, then the choice is persisted, and navigation comes last.
        selectionRelay.value = section
        mViewModel.saveSection(section)
        navigateToMain()
    }

    fun navigateToMain() {
        // The analytics event is logged before the home screen is started.
        AnalyticsTracker.onSectionChosen()
        MainActivity.startHome(requireContext())
    }
    /**
     * Exactly one check image gets the selected drawable and the other is set to null. A value of
     * 5, for example, marks the girl section. requireView throws if the view is gone, but the
     * subscription that can call this is cleared in onDestroyView.
     */
    fun updateSelection(selection : Int) {
        // 2 marks the boy section; any other value marks the girl section
        if (selection == 2) {
            requireView().findViewById<AppCompatImageView>(R.id.img_boy_pitch_on)!!
                .setImageDrawable(ContextCompat.getDrawable(requireContext(),
                    R.drawable.img_section_choice_selected
                ))
            requireView().findViewById<AppCompatImageView>(R.id.img_girl_pitch_on)!!.setImageDrawable(null)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.img_girl_pitch_on)!!
                .setImageDrawable(ContextCompat.getDrawable(requireContext(),
                    R.drawable.img_section_choice_selected
                ))
            requireView().findViewById<AppCompatImageView>(R.id.img_boy_pitch_on)!!.setImageDrawable(null)
        }

    }
}
