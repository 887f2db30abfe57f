/*
 * Hosts the change-email flow: onCreate obtains a ChangeEmailViewModel and adds
 * ChangeEmailFragment to the content view, and back presses walk its emailState back to
 * INPUT_EMAIL before the screen closes.
 */
package com.lanmevia.i18n.app.ui.account.email.changeemail

import android.os.Bundle
import androidx.fragment.app.commit
import com.telrezo.app.analytics.ViewModelFactory
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.ui.account.email.EmailState
import androidx.lifecycle.ViewModelProvider

class ChangeEmailActivity : BaseActivity() {
    lateinit var mViewModel: ChangeEmailViewModel

    override fun onBackPressed() {
        // Only INPUT_EMAIL leaves the screen; VERIFY_CODE, any other state or null returns to
        // INPUT_EMAIL.
        when (mViewModel.emailState.value) {
            EmailState.INPUT_EMAIL -> {
                super.onBackPressed()
            }

            EmailState.VERIFY_CODE -> {
                mViewModel.emailState.value = EmailState.INPUT_EMAIL
            }

            else -> {
                mViewModel.emailState.value = EmailState.INPUT_EMAIL
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this@ChangeEmailActivity, ViewModelFactory(4))
            .get(ChangeEmailViewModel::class.java)
        // Skipped on restore, where the fragment manager brings back the fragment it already had.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, ChangeEmailFragment())
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
