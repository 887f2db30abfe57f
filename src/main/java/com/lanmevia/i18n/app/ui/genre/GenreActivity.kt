package com.lanmevia.i18n.app.ui.genre

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class GenreActivity : BaseActivity() {

    var section: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.also { section = it.getQueryParameter("section") }
        val fragmentManager = supportFragmentManager
        val transaction = androidx.privacysandbox.ads.adservices.java.internal.a_2.d(fragmentManager, fragmentManager)
        // A missing section is passed as an empty string, which GenreFragment turns into no
        // section filter through toIntOrNull.
        transaction.e(GenreFragment().apply { arguments = Bundle().apply { putString("section", section ?: "") } }, null, android.R.id.content)
        transaction.h()
    }
}
