/*
 * Lets the user view and change their nickname. onCreate builds a NickNameViewModel from the user
 * repository, and onCreateView then fetches the current user into mUser and routes mNickName
 * values to submitNickName. onViewCreated ties the submit button's stream to updateNickname, feeds
 * mMessage states to showMessage, and fills the edit field from mUser. Subscriptions go to two
 * places, the view model's and the fragment's own disposables, and onDestroyView handles both.
 */
package com.evbetor.app.ui.accountcenter.nickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evbetor.app.domain.PageState
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.ErrorMessages
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.R
import h.j.a.c.e.l.x.c
import kotlinx.android.synthetic.main.nick_name_frag.*
import w0.c.c0.a

class NickNameFragment : Fragment(), View.OnClickListener {
    /**
     * Gathers the three subscriptions made in onViewCreated so onDestroyView can act on them
     * together.
     */
    private val disposables = a()

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: NickNameViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Load the current user and start handling nickname submissions
        val viewModel = mViewModel
        // onCreate has already run, so mViewModel is set. The cast throws ClassCastException if
        // the repository is not a UserDataRepository.
        val userDisposable = (viewModel.mRepository as UserDataRepository).getUser()
            .a { viewModel.mUser.onNext(it) }
            .c()
        viewModel.addDisposable(userDisposable)
        // These subscriptions are registered with the view model again each time the view is
        // created, which is why onDestroyView releases them.
        val nickNameDisposable = viewModel.mNickName
            .b { viewModel.submitNickName(it) }
            .e()
        viewModel.addDisposable(nickNameDisposable)
        return inflater.inflate(R.layout.nick_name_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.disposables.a()
        disposables.a()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text is trimmed before the emptiness check, so input such as "   " becomes "" and is
        // treated as empty.
        val s1 = c.a(update_nick_submit)
            .d { update_nick_submit_edit.text.toString().trim() }
            .b {
                if (it.isEmpty()) {
                    // An empty nickname gets the update_nick_reg message, and the isNotEmpty
                    // predicate below keeps it from reaching updateNickname.
                    c.a(context, getString(R.string.update_nick_reg))
                }
            }
            .a { it.isNotEmpty() }
            .b { mViewModel.updateNickname(it) }
            .e()

        val s2 = mViewModel.mMessage.a().b(::showMessage).e()

        // The selection is set to text.length so the cursor lands at the end; for "Alex" it goes
        // to 4.
        val s3 = mViewModel.mUser.a().b {
            val text = it.nickName
            val edit = update_nick_submit_edit
            edit.setText(text)
            edit.setSelection(text.length)
        }.e()

        disposables.a(s3, s2, s1)
    }

    override fun onClick(v: View) {
        // Submit clicks are observed through the button's click stream in onViewCreated
    }

    /**
     * Success shows nickname_updated and clears focus from the edit field, while Error shows the
     * text from ErrorMessages. Any other state does nothing.
     */
    private fun showMessage(state: PageState) {
        when (state) {
            is PageState.Success -> {
                c.a(context, getString(R.string.nickname_updated))
                val edit = update_nick_submit_edit
                edit.clearFocus()
            }
            is PageState.Error -> {
                c.a(
                    context, ErrorMessages.getMessage(
                        requireContext(),
                        state
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which reads mViewModel.
        mViewModel = NickNameViewModel(RepositoryProvider.userRepository())
    }
}
