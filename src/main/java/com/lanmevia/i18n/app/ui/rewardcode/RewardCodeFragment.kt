/*
 * Lets the user type a reward code and redeem it. RewardCodeClickListener pushes a valid code into
 * viewModel.errorSubject. The chain built in onAttach then posts a loading state to resultSubject,
 * calls exchangeRedeemCode, and posts ErrorState(200, "") on success or the error's code and
 * description on failure. onViewCreated observes resultSubject on the main thread to drive the
 * loading dialog and toasts. The redeem chain lives from onAttach to onDetach, while view
 * subscriptions live from onViewCreated to onDestroyView.
 */
package com.lanmevia.i18n.app.ui.rewardcode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elritix.common.transform.CompletableErrorTransform
import com.lanmevia.i18n.app.R
import app.util.ErrorMessages
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import com.evbetor.app.widget.LoadingDialog

class RewardCodeFragment : Fragment() {
    /**
     * Lazy, so the view model is built on first use in onAttach and then kept for this fragment
     * instance.
     */
    val viewModel by lazy { RewardCodeDataModel(RepositoryProvider.provideBenefitsRepository()) }
    /**
     * Holds only subscriptions tied to the current view and is cleared in onDestroyView, so a
     * recreated view subscribes afresh.
     */
    val disposables = CompositeDisposable()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // every submitted code first reports the loading state, then is redeemed
        val withLoading = viewModel.errorSubject
            .doOnNext { viewModel.resultSubject.onNext(Resource(LoadingState, null)) }
        // Added in onAttach and released in onDetach, so the redeem chain survives the view being
        // destroyed and recreated.
        viewModel.addDisposable(
            withLoading.flatMapCompletable { code: String ->
                val request = RepositoryProvider.coreStore.network.api.exchangeRedeemCode(code).ignoreElement()
                val completable = CompletableErrorTransform.transform(request)
                    .doOnComplete { viewModel.resultSubject.onNext(Resource(ErrorState(200, ""), null)) }
                    .doOnError { e: Throwable ->
                        viewModel.resultSubject.onNext(
                            Resource(ErrorState(AppUtils.errorCode(e, "it", e), AppUtils.errorDesc("desc", e)), null)
                        )
                    }
                // A failure has already been posted to resultSubject by this point. Completing
                // here keeps the error from ending the flatMapCompletable chain, so later codes
                // are still redeemed.
                completable.onErrorComplete()
            }.subscribe()
        )
    }

    /**
     * These are assigned in onViewCreated. The click listener reads editText and loadingDialog, so
     * it must not run before then.
     */
    lateinit var toolbar: Toolbar
    lateinit var editText: EditText
    lateinit var submitButton: Button
    lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.reward_code_frag, container, false)

    override fun onDestroyView() {
        disposables.clear()
        // Dismissed here so the dialog does not stay up after its view is gone.
        loadingDialog.dismiss()
        super.onDestroyView()
    }
    
    override fun onDetach() {
        super.onDetach()
        // Clears the view model's disposables, which include the redeem chain added in onAttach.
        viewModel.clearDisposables()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        editText = view.findViewById(R.id.reward_code_edit)
        submitButton = view.findViewById(R.id.reward_code_submit)
        loadingDialog = LoadingDialog(requireContext())
        // Keeps a touch outside the dialog from closing it while a request runs.
        loadingDialog.setCanceledOnTouchOutside(false)
        toolbar.setNavigationOnClickListener(RewardCodeClickListener(this, 0))
        submitButton.setOnClickListener(RewardCodeClickListener(this, 1))
        val results = viewModel.resultSubject
        // observeOn moves result handling to the main thread, where the dialog and toasts are
        // touched.
        val observed = AppUtils.hideChecked(results, results, "hide(...)").observeOn(AndroidSchedulers.mainThread())
        disposables.add(observed.subscribe { resource ->
                val state = resource.state
                if (state is LoadingState) {
                    // The dialog may already be showing from the click listener.
                    loadingDialog.show()
                } else if (state is ErrorState) {
                    loadingDialog.dismiss()
                    // 200 is the success marker posted in onAttach: the input is cleared and a
                    // success toast shown. Any other code becomes a message built by ErrorMessages
                    // from the state's message and code.
                    if (state.code == 200) {
                        editText.text.clear()
                        CommonUtils.showToast(requireContext(), "兑换成功")
                    } else {
                        CommonUtils.showToast(
                            requireContext(),
                            ErrorMessages.getMessage(
                                requireContext(), state.message,
                                state.code
                            )
                        )
                    }
                }
            }
        )
        // Reports the created view to the analytics tracker.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * This override and the three after it only forward lifecycle changes to the analytics tracker
     * after the base call.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
