/*
 * Collects the genre list's class type, name, id and section, first from intent extras and then
 * from a deep link's query parameters. It passes them as arguments to a GenreListFragment placed
 * in the window's content view. The fragment does the loading and display, reading these four
 * values back in onAttach, while the activity only forwards them.
 */
package com.lanmevia.i18n.app.ui.genre.list

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity
import java.util.regex.Pattern

class GenreListActivity : BaseActivity() {

    var classType: String = ""
    var classId: String = ""
    var className: String = ""
    /**
     * Unlike the other three fields, this stays null when neither an extra nor a query parameter
     * supplies it.
     */
    var section: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            classType = intent.getStringExtra("class_type") ?: ""
            className = intent.getStringExtra("class_name") ?: ""
            classId = intent.getStringExtra("class_id") ?: ""
            section = intent.getStringExtra("section")
        }
        val uri = intent.data
        val path = uri?.path ?: ""
        Pattern.compile("/genre/detail/(\\d+)").matcher(path)
        // Query parameters of a deep link override the intent extras
        uri?.run {
            getQueryParameter("section")?.let { section = it }
            val classIdStr = getQueryParameter("class_id")
            classIdStr?.let {
                classId = classIdStr
            }
            val classTypeStr = getQueryParameter("class_type")
            classTypeStr?.let {
                classType = classTypeStr
            }
            val classNameStr = getQueryParameter("class_name")
            classNameStr?.let {
                className = classNameStr
            }
        }
        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment it already holds and adding again would stack a second list.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(android.R.id.content, GenreListFragment().apply {
                    // The fragment reads these back in onAttach under the same keys, type, name and
                    // id with empty-string defaults.
                    arguments = Bundle()
                            .apply { putString("class_type", this@GenreListActivity.classType) }
                            .apply { putString("class_name", this@GenreListActivity.className) }
                            .apply { putString("class_id", this@GenreListActivity.classId) }
                            .apply { putString("section", this@GenreListActivity.section) }
                })
                .commit()
    }
}
