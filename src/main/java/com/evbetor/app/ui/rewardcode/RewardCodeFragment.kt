/*
 * Lets the user submit a reward code and reports the outcome. The request chain is built once at
 * attach from the view model's request stream, using RewardCodeRequestAction and
 * RewardCodeSubscribeAction, and the view model keeps it. The result stream is subscribed anew for
 * each view through RewardCodeResultAction.
 */
package com.evbetor.app.ui.rewardcode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.evbetor.app.common.ErrorMessages
import com.evbetor.app.data.ServiceLocator
import com.evbetor.app.widget.LoadingDialog
import com.lanmevia.i18n.app.R
import h.j.a.c.e.l.x.c
import shared.support.util.rx.RxUtils
import unnamed.ViewClickListener
import w0.c.c0.a

class RewardCodeFragment : Fragment() {
    /**
     * Created lazily, so it is first built in onAttach, with its repository taken from
     * ServiceLocator.
     */
    private val mViewModel : RewardCodeViewModel by lazy { RewardCodeViewModel(ServiceLocator.rewardCodeRepository()) }

    private val disposables = a()

    /**
     * These views are assigned in onViewCreated before the result subscription is made there, so
     * that path never reaches handleState with them unset.
     */
    private lateinit var mToolbar: Toolbar

    private lateinit var mEditText : EditText

    private lateinit var mButton : Button

    private lateinit var mLoadingDialog: LoadingDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The chain goes to the view model's addDisposable rather than this fragment's container,
        // so it follows attach and detach, not the view's lifetime.
        mViewModel.addDisposable(mViewModel.requests.b(RewardCodeRequestAction(mViewModel))
            .b(RewardCodeSubscribeAction(mViewModel))
            .e()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.reward_code_frag, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        mViewModel.disposables.a()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToolbar = view.findViewById(R.id.toolbar)
        mEditText = view.findViewById(R.id.reward_code_edit)
        mButton = view.findViewById(R.id.reward_code_submit)
        mLoadingDialog = LoadingDialog(requireContext())
        // Outside touches cannot dismiss it; handleState dismisses it once a ResultState arrives.
        mLoadingDialog.setCanceledOnTouchOutside(false)

        mToolbar.setNavigationOnClickListener(ViewClickListener(0, this))
        mButton.setOnClickListener(ViewClickListener(1, this))

        disposables.c(RxUtils.observe(mViewModel.mResult.a(), "mResult.hide()").b(RewardCodeResultAction(this)).e())
    }

    /**
     * LoadingState shows the dialog. ResultState dismisses it: code 200 clears the input and shows
     * a fixed message, while any other code, e.g. 500, shows ErrorMessages.describe(context, 500,
     * message). Other state types change nothing.
     */
    fun handleState(state: RewardCodeState) {
        if(state is RewardCodeState.LoadingState){
            mLoadingDialog.show()
        } else if (state is RewardCodeState.ResultState){
            mLoadingDialog.dismiss()
            if(state.code == 200){
                mEditText.text.clear()
                c.a(requireContext(), "\u5151\u6362\u6210\u529f" as CharSequence)
            } else {
                c.a(requireContext(), ErrorMessages.describe(requireContext(), state.code, state.message) as CharSequence)
            }
        }
    }

    override fun onDestroyView() {
        disposables.a()
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = RewardCodeFragment()
    }
}
