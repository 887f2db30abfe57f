package com.lanmevia.i18n.app.ui.account.email.bindemail

import android.os.Bundle
import com.telrezo.app.analytics.ViewModelFactory
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.ui.account.email.EmailState
import androidx.lifecycle.ViewModelProvider

/**
 * Hosts the email fragment in the content area and turns Back into a return to email input while
 * the code step is showing.
 */
class BindOrLoginEmailActivity : BaseActivity() {

    lateinit var mViewModel: BindOrLoginEmailViewModel
    var codeType = "bind"

    override fun onBackPressed() {
        val state = mViewModel.stateLiveData.value
        // Back leaves the screen only from the input step; from the code step it resets the state
        // LiveData to INPUT_EMAIL.
        if (state == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            mViewModel.stateLiveData.value = EmailState.INPUT_EMAIL
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel = ViewModelProvider(this, ViewModelFactory(3)).get(BindOrLoginEmailViewModel::class.java)

        // Without the extra, the type stays "bind"; the fragment receives it under the same key.
        codeType = intent.getStringExtra("type_key_code_type") ?: "bind"

        val transaction = supportFragmentManager.beginTransaction()
        val inputEmailFragment = BindOrLoginEmailFragment().apply {
            arguments = Bundle().apply {
                putString("type_key_code_type", this@BindOrLoginEmailActivity.codeType)
            }
        }
        // Runs on every onCreate, so after recreation a new fragment replaces the restored one.
        transaction.replace(android.R.id.content, inputEmailFragment, null)
        transaction.commit()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
