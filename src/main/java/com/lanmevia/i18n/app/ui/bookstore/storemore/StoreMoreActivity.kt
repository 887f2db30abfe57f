package com.lanmevia.i18n.app.ui.bookstore.storemore

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.lanmevia.i18n.app.BaseActivity
import java.util.regex.Matcher
import java.util.regex.Pattern

class StoreMoreActivity : BaseActivity() {

    var tagOrId = ""
    var section = ""
    var isMoreMode = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        // Links to /tagbooks open tag results, links to /more/{id} open a recommend list
        uri?.apply {
            // A link without a path is matched against an empty string and takes the recommend
            // branch.
            val path = uri.path ?: ""
            if (path.contains("/tagbooks")) {
                tagOrId = uri.getQueryParameter("keyword").toString()
                section = uri.getQueryParameter("section") ?: ""
                isMoreMode = false
            } else {
                // Takes the first digit run after "/more/", so "/more/123" gives "123".
                val matcher: Matcher = Pattern.compile("/more/(\\d+)").matcher(path)
                if (matcher.find()) {
                    tagOrId = matcher.group(1) ?: ""
                }
                // Any link other than /tagbooks opens the recommend list, even when no id was
                // found.
                isMoreMode = true
            }
        }

        if (savedInstanceState != null) return
        val fm = supportFragmentManager
        if (isMoreMode) {
            fm.commit {
                add(
                    android.R.id.content,
                    MoreFragment().apply {
                        // An id that is empty, left when there is no link or no /more/ id, or
                        // that does not fit in an Int is passed as 0.
                        arguments = bundleOf("TJ_ID" to (tagOrId.toIntOrNull() ?: 0))
                    }
                )
            }
        }else{
            fm.commit {
                add(
                    android.R.id.content,
                    TagsFragment().apply {
                        // A missing section is passed as an empty string.
                        arguments = bundleOf("keyword" to tagOrId , "section" to section)
                    }
                )
            }
        }

    }
}
