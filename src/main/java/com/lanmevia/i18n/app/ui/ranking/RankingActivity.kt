/*
 * Reads an optional section query parameter and a ranking type from the launching URI. It then
 * shows a RankingFragment that receives both values as arguments.
 */
package com.lanmevia.i18n.app.ui.ranking

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import java.util.regex.Pattern

class RankingActivity : BaseActivity() {
    private var section: String? = null
    private var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ranking_act)

        if (intent.data != null) {
            section = intent.data?.getQueryParameter("section")
        }
        if (intent.data != null) {
            // find() matches anywhere in the path and takes the segment after /ranking/. For
            // example, "/app/ranking/monthly/x" gives type "monthly". With no match, type stays
            // "".
            val pattern = Pattern.compile("/ranking/([^/]+)")
            val matcher = pattern.matcher(intent.data?.path ?: "")
            if (matcher.find()) {
                type = matcher.group(1) ?: ""
            }
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = RankingFragment()
        fragment.arguments = Bundle().apply {
            putString("section", section)
            putString("type", type)
        }
        // The fragment is placed in the window's content container, replacing what is already
        // there.
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
