package binding

import android.view.View
import butterknife.internal.Utils

/**
 * The view lookups of ButterKnife's generated _ViewBinding classes, in the argument order the
 * welfare banner binding calls them with.
 */
object ViewUtils {
    /** The view with this id under [source]; a missing one throws, naming [who]. */
    @JvmStatic
    fun findRequiredView(source: View, who: String, id: Int): View = Utils.findRequiredView(source, id, who)

    /** The view with this id under [source], as [cls]; a missing or other-typed one throws. */
    @JvmStatic
    fun <T> findRequiredViewAsType(source: View, id: Int, who: String, cls: Class<T>): T =
        Utils.findRequiredViewAsType(source, id, who, cls)
}
