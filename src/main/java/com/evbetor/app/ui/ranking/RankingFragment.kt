/*
 * Shows ranking categories as tabs over a ViewPager, with a status layout for errors and retry.
 * The section argument is read in onAttach and seeds both the lazily built RankingViewModel and
 * the pager adapter, so it must be set before either lazy is first touched. onCreateView starts
 * viewModel.load(). onViewCreated subscribes to rankingTypes and routes each emission to
 * setupPager, which fills the adapter on success or shows an error. onDestroyView clears both
 * subscription containers.
 */
package com.evbetor.app.ui.ranking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.evbetor.app.domain.ComponentResource
import com.evbetor.app.domain.ComponentState
import com.evbetor.app.errors.ErrorMessages
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.state.StatusLayoutHelper
import com.evbetor.app.widget.NewStatusLayout
import com.elritix.data.RankingRepository
import com.elritix.domain.model.RankingType
import com.lanmevia.i18n.app.R
import io.reactivex.disposables.CompositeDisposable

class RankingFragment : Fragment() {
    private fun getTabLayout(): TabLayout {
        return requireView().findViewById(R.id.ranking_type_tab)
    }

    private fun getViewPager(): ViewPager {
        return requireView().findViewById(R.id.ranking_type_pager)
    }

    private fun getToolbar(): Toolbar {
        return requireView().findViewById(R.id.toolbar)
    }

    private fun getStatusLayout(): NewStatusLayout {
        return requireView().findViewById(R.id.ranking_type_status)
    }

    /**
     * First access is in onCreateView, after onAttach has set section. section?.toInt() passes
     * null when the argument is absent and throws NumberFormatException when it is not numeric.
     */
    private val viewModelLazy by lazy {
        val store = ServiceLocator.store
        val repository = RankingRepository(store)
        RankingViewModel(repository, section?.toInt())
    }
    private val adapterLazy by lazy {
        RankingPagerAdapter(childFragmentManager, section)
    }
    /**
     * Assigned in onViewCreated before the rankingTypes subscription, which setupPager depends on
     * when it reads stateHelper.
     */
    private lateinit var stateHelper: StatusLayoutHelper
    private var section: String? = null

    val viewModel: RankingViewModel
        get() = viewModelLazy

    private val disposables = CompositeDisposable()

    companion object {
        // Putting section in the arguments Bundle instead of a constructor parameter lets the
        // system recreate the fragment with the same value.
        fun newInstance(section: String?): Fragment {
            val f = RankingFragment()
            val args = Bundle()
            args.putString("section", section)
            f.arguments = args
            return f
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            section = it.getString("section")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ranking_frag, container, false)
        viewModel.load()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps both containers usable when the view is recreated
        // while the fragment and its lazily built view model survive.
        viewModel.disposables.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar().title = getString(R.string.ranking)
        getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        getToolbar().setNavigationOnClickListener { requireActivity().finish() }
        getTabLayout().setupWithViewPager(getViewPager(), true)
        getViewPager().adapter = adapterLazy
        stateHelper = StatusLayoutHelper(getStatusLayout())

        stateHelper.setOnRetryListener { viewModel.load() }
        // hide() hands this subscriber rankingTypes without exposing the underlying subject type.
        disposables.add(viewModel.rankingTypes.hide()
                .subscribe {
                    setupPager(it)
                })
    }

    private fun setupPager(it: ComponentResource<List<RankingType>>) {
        // Only Success and Error are handled; any other state leaves the views as they are.
        when(it.state) {
            ComponentState.Success -> {
                stateHelper.statusLayout.showContent()
                // A success with null data shows the content but keeps the adapter's previous
                // items.
                it.data?.let { data ->
                    adapterLazy.items = data
                    adapterLazy.notifyDataSetChanged()
                }
            }
            is ComponentState.Error -> {
                // Loading is hidden first, then the error text is built from the state's errorCode
                // and message, and the retry listener set in onViewCreated calls load again.
                stateHelper.statusLayout.hideLoading()
                stateHelper.showError(ErrorMessages.messageFor(requireContext(), it.state.errorCode, it.state.message))
            }
        }
    }
}
