package app.tracking

import android.view.View
import android.view.ViewGroup
import java.util.concurrent.Callable
import org.json.JSONArray
import org.json.JSONObject

/**
 * Collects the view tree of the indexer's activity as JSON (class name and children of each view).
 * Returns null once the activity is gone.
 */
class UiTreeTask(private val indexer: ViewIndexer) : Callable<String?> {

    override fun call(): String? {
        val root = indexer.activity?.window?.decorView?.rootView ?: return null
        return describe(root).toString()
    }

    private fun describe(view: View): JSONObject {
        val json = JSONObject().put("classname", view.javaClass.name)
        if (view is ViewGroup) {
            val children = JSONArray()
            for (i in 0 until view.childCount) {
                children.put(describe(view.getChildAt(i)))
            }
            json.put("childviews", children)
        }
        return json
    }
}
