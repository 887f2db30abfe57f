/*
 * Lets the user change their nickname. The fragment shows the current nick from the user
 * repository and sends a trimmed, non-empty entry to the update API. On success it closes the host
 * activity, and on failure it shows a toast with the error text. The fragment and NickViewModel
 * share three subjects: userSubject carries the loaded User into the text field, nickUpdateSubject
 * carries submitted nicks to the network call, and messageSubject carries the outcome back.
 * onCreate must build the view model before onCreateView wires its streams and inflates the
 * binding, which onViewCreated then reads, and onDestroyView tears all of it down.
 */
package com.lanmevia.i18n.app.ui.accountcenter.nickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.elritix.common.transform.ExceptionTransform
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elritix.common.transform.CompletableErrorTransform
import com.elritix.data.DispatchingAction
import com.lanmevia.i18n.app.R
import app.binding.UpdateNickBinding
import io.reactivex.disposables.CompositeDisposable
import app.model.User
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Short alias so the click stream reads as the submit control of the binding.
 */
private val UpdateNickBinding.updateNickSubmit get() = submitButton

internal class NickNameFragment : Fragment(), View.OnClickListener {
    private val disposables = CompositeDisposable()
    private lateinit var mViewModel: NickViewModel
    /**
     * Non-null only from onCreateView to onDestroyView, and every !! below depends on that window.
     */
    private var binding: UpdateNickBinding? = null

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Input like "  Bob " becomes "Bob" and is forwarded to the view model, while
        // whitespace-only input still clears the field error but is dropped by the filter, so no
        // request is sent.
        disposables.add(binding!!.updateNickSubmit
            .clicks()
            .map { binding!!.nickEdit.text.toString().trim() }
            .doOnNext { binding!!.nickEdit.error = null }
            .filter { nick: String -> nick.isNotEmpty() }
            .doOnNext { nick: String -> mViewModel.nickUpdateSubject.onNext(nick) }
            .subscribe())
        val messageSubject = mViewModel.messageSubject
        val messageDisposable = AppUtils.hideBehaviorSubject(messageSubject, messageSubject, "hide(...)")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { state ->
                when (state) {
                    is NickUpdateError -> Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                    else -> requireActivity().finish()
                }
            }
            .subscribe()
        val userSubject = mViewModel.userSubject
        val userDisposable = AppUtils.hidePublishSubject(userSubject, userSubject, "hide(...)")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { user: User -> binding!!.nickEdit.setText(user.nick) }
            .subscribe()
        disposables.addAll(userDisposable, messageDisposable)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here so it exists before onCreateView subscribes to its subjects.
        mViewModel = NickViewModel(RepositoryProvider.provideUserRepository())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = mViewModel
        viewModel.addDisposable(viewModel.repository.rxUser()
            .doOnNext { viewModel.userSubject.onNext(it) }
            .subscribe())
        viewModel.addDisposable(viewModel.nickUpdateSubject
            .flatMapCompletable { nick: String ->
                val repository = viewModel.repository
                // ignoreElement drops the response and keeps only completion or error, and
                // DispatchingAction runs with the nick only after the API call completes.
                val update = repository.coreStore.network.api.updateNickname(nick)
                    .ignoreElement()
                    .doOnComplete { DispatchingAction(repository, nick, 0).run() }
                // Errors are reported through messageSubject and swallowed so the stream keeps running.
                CompletableErrorTransform.transform(update)
                    .doOnComplete { viewModel.messageSubject.onNext(NicknameDefaultState.INSTANCE) }
                    .doOnError { e: Throwable ->
                        val error = ExceptionTransform.resolveError(e)
                        // ExceptionTransform maps the throwable to a code and description, and the
                        // description becomes the toast text.
                        viewModel.messageSubject.onNext(NickUpdateError(error.code, error.desc))
                    }
                    .onErrorComplete()
            }
            .subscribe())

        val updateNickBinding = UpdateNickBinding.bind(inflater.inflate(R.layout.nick_name_frag, container, false))
        binding = updateNickBinding
        return updateNickBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model's subscriptions were added in onCreateView, so they are cleared here and
        // set up again if the view is recreated.
        mViewModel.clearDisposables()
        disposables.clear()
        binding = null
    }

    override fun onClick(v: View) {
        // Only reports the click to analytics and changes no state.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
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
