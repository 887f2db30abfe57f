/*
 * Shows ranking categories as tabs over a ViewPager. onAttach reads the section from the
 * arguments. onCreateView builds the view model lazily and asks it for the type list.
 * onViewCreated wires the toolbar, tabs, pager adapter and status layout, then observes the view
 * model on the main thread. A successful result fills the adapter and jumps to the tab whose type
 * matches the launching type. An error shows a described message with a retry action.
 * Subscriptions are cleared when the view is destroyed and made again in the next onViewCreated.
 */
package com.lanmevia.i18n.app.ui.ranking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RankingTypeBinding
import resource.ErrorState
import resource.Resource
import resource.SuccessState
import app.model.RankName
import app.util.ErrorMessages
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.StatusLayoutHelper
import com.elritix.data.RankDataRepository
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookdetail.topfans.Function1Adapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver

class RankingFragment : PageTrackingFragment() {
    /**
     * Assigned in onViewCreated. Its retry listener issues the type-list request again.
     */
    lateinit var mStateHelper: StatusLayoutHelper
    private var binding: RankingTypeBinding? = null

    private val disposables = CompositeDisposable()

    /**
     * Built on first use, which happens in onCreateView, after onAttach has read section. A
     * section that is not numeric is passed on as null.
     */
    val mViewModel: RankingViewModel by lazy {
        RankingViewModel(
            RankDataRepository(RepositoryProvider.coreStore),
            section?.toIntOrNull()
        )
    }
    /**
     * Built on first use in onViewCreated, and copies section at that moment. It has no types
     * until the first successful result arrives.
     */
    private val mRankingAdapter by lazy {
        RankingPagerAdapter(childFragmentManager, 1).apply {
            section = this@RankingFragment.section
            types = emptyList()
        }
    }

    private var section: String? = null
    /**
     * Reads the type argument once. It is "" when the argument is absent, and then no tab is
     * preselected.
     */
    private val mType: String by lazy {
        arguments?.getString("type") ?: ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            section = it.getString("section")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The request is issued before the view exists. The result is only observed from the
        // subscription made in onViewCreated.
        mViewModel.requestRankingTypeList()

        val view = inflater.inflate(R.layout.ranking_frag, container, false)
        binding = RankingTypeBinding.bind(view)
        return binding!!.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Disposes both the view model's subscriptions and this fragment's observer, so no result is
     * delivered to a torn-down view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.clearDisposables()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.title = getString(R.string.ranking)
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // With autoRefresh set to true, the tabs are rebuilt when the adapter is set on the next
        // line and on each notifyDataSetChanged.
        binding!!.rankingTypeTab.setupWithViewPager(binding!!.rankingTypePager, true)
        binding!!.rankingTypePager.setAdapter(mRankingAdapter)
        mStateHelper = StatusLayoutHelper(binding!!.rankingTypeStatus).apply {
            setRetryListener {
                mViewModel.requestRankingTypeList()
            }
        }

        // hide() exposes the subject as a plain Observable. observeOn moves delivery to the main
        // thread because the handler updates views.
        val observable = mViewModel.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
        // ON_ERROR_MISSING means an onError from the stream is not handled here and is reported to
        // RxJavaPlugins.
        val observer = LambdaObserver<Any?>(
            Function1Adapter(8) { value: Any? ->
                val resource = value as Resource<*>
                val state = resource.state
                if (state == SuccessState) {
                    mStateHelper.showContent()
                    @Suppress("UNCHECKED_CAST")
                    val types = resource.data as List<RankName>?
                    if (types != null) {
                        mRankingAdapter.types = types
                        mRankingAdapter.notifyDataSetChanged()
                        // Only an index above 0 moves the pager, which jumps there without
                        // animation. For types [daily, weekly, monthly] and mType "weekly", the
                        // index is 1. Index 0 is already the current page, and a negative result
                        // is skipped.
                        CommonUtils.indexOfMatch(types) { rank: RankName -> rank.type == mType }.takeIf { it > 0 }
                            ?.let { index ->
                                binding!!.rankingTypePager.setCurrentItem(index, false)
                            }
                    }
                } else if (state is ErrorState) {
                    // States other than success and error are ignored by this handler.
                    mStateHelper.showError()
                    val message =
                        ErrorMessages.describe(
                            requireContext(),
                            state.message,
                            state.code
                        )
                    mStateHelper.setErrorDesc(message)
                }
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        observable.subscribe(observer)
        // Tracked here so that onDestroyView disposes it.
        disposables.add(observer)
    }
}
