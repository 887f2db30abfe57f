package com.lanmevia.i18n.app.ui.authorization

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.w_2
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.reward.SwitchConsumer
import io.reactivex.disposables.a_2
import io.reactivex.internal.functions.b_2
import io.reactivex.internal.operators.flowable.p_2
import io.reactivex.internal.operators.observable.k_2
import model.UserInfo

/**
 * Dialog listing the accounts previously signed in on this device.
 */
class LoginHistoryDialog : DialogFragment() {
    private val disposables = a_2()
    private val viewModel by lazy {
        LoginHistoryViewModel(
            RepositoryProvider.provideRecommendStore()
        )
    }
    private lateinit var mAdapter: LoginHistoryAdapter
    private var historyList: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Loads the history into viewModel.historySubject; the adapter is fed from that subject in
        // onViewCreated, not from this subscription.
        return inflater.inflate(R.layout.dialog_login_history, container, false).also { view ->
            viewModel.addDisposable(
                p_2(
                    viewModel.repository.listUserHistory(),
                    SwitchConsumer(3, HistoryListConsumer(viewModel)),
                    b_2.d
                ).f()
            )
            historyList = view.findViewById(R.id.login_history_list)
            historyList?.setLayoutManager(LinearLayoutManager(requireContext()))
            historyList?.i(w_2(requireContext()))
            // mAdapter must be set here, before onViewCreated subscribes and calls setNewData on
            // it.
            mAdapter = LoginHistoryAdapter(requireContext())
            historyList?.setAdapter(mAdapter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The history load is held by the view model and the adapter subscription by disposables;
        // both are released when the view goes away.
        viewModel.clearDisposables()
        disposables.e()
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when this fragment is shown embedded rather than as a dialog, so sizing
        // is skipped then.
        dialog?.also { dialog ->
            val dm = resources.displayMetrics
            dialog.window?.setLayout(
                (0.8F * dm.widthPixels).toInt(), WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setGravity(Gravity.CENTER)
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val historySubject = viewModel.historySubject
        val observable = AppUtils.wrapPublishSubject(historySubject, historySubject, "hide(...)")
            .b(pi.c_2.a())
        val disposable = k_2(observable, SwitchConsumer(2) { list: List<UserInfo> ->
            mAdapter.setNewData(list)
        }, b_2.d, b_2.c).d()
        disposables.b(disposable)
        // Tracking runs after the view is set up and the subscription is registered.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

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
