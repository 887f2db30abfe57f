/*
 * Shows a centered dialog that lists past logins. onCreateView subscribes to the repository's
 * history stream, which feeds each list into the view model's historySubject, and sets up the
 * RecyclerView. onViewCreated then subscribes to that subject on the main thread and passes each
 * list to the adapter. historySubject is a PublishSubject, so only lists emitted after that second
 * subscription reach the adapter. Both subscriptions end in onDestroyView, and the remaining
 * overrides report lifecycle events to Sensors analytics.
 */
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
import androidx.recyclerview.widget.DividerItemDecoration
import com.evbetor.app.injection.RepositoryProvider
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.lanmevia.i18n.app.R
import com.elritix.data.UserHistory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class LoginHistoryDialog : DialogFragment() {
    private val disposables = CompositeDisposable()
    /**
     * Built on first access, which happens in onCreateView, using the user repository from
     * RepositoryProvider.
     */
    private val viewModel by lazy {
        LoginHistoryViewModel(
            RepositoryProvider.provideUserRepository()
        )
    }
    private lateinit var mAdapter: LoginHistoryAdapter
    private var historyList: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The repository subscription is held by the view model, not by this fragment's composite.
        return inflater.inflate(R.layout.dialog_login_history, container, false).also { view ->
            viewModel.addDisposable(
                viewModel.repository.listUserHistory()
                    .doOnNext(HistoryListConsumer(viewModel))
                    .subscribe()
            )
            historyList = view.findViewById(R.id.login_history_list)
            historyList?.setLayoutManager(LinearLayoutManager(requireContext()))
            historyList?.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            mAdapter = LoginHistoryAdapter(requireContext())
            historyList?.setAdapter(mAdapter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearDisposables ends the repository subscription. clear, rather than dispose, ends the
        // adapter subscription but leaves the composite usable when the view is created again.
        viewModel.clearDisposables()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        dialog?.also { dialog ->
            val dm = resources.displayMetrics
            // Runs after super.onStart, which shows the dialog. The width is 80% of the screen, so
            // a 1080 px wide screen gives 864 px, and the height wraps the content.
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
        // hide exposes only the Observable side, so this subscriber cannot push into the subject.
        val observable = historySubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
        // observeOn moves delivery to the main thread because setNewData updates the RecyclerView,
        // and lists may arrive on whatever thread listUserHistory emits on.
        val disposable = observable.doOnNext { list: List<UserHistory> ->
            mAdapter.setNewData(list)
        }.subscribe()
        disposables.add(disposable)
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
