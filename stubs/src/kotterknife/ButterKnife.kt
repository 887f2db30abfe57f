// Stand-in for Kotterknife (a copy-in file, never published to Maven Central): read-only
// property delegates that find a view by id on first read and keep it. For a Fragment the found
// view is kept only while the fragment shows the same view tree, so a recreated view is looked
// up again. bindView throws when the id is missing; bindOptionalView gives null.
@file:JvmName("ButterKnifeKt")

package kotterknife

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> =
    required(id) { root, _ -> root.findViewById(id) }

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
    required(id) { activity, _ -> activity.findViewById(id) }

fun <V : View> Dialog.bindView(id: Int): ReadOnlyProperty<Dialog, V> =
    required(id) { dialog, _ -> dialog.findViewById(id) }

fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
    required(id, { it.view ?: it.dialog?.window?.decorView }) { fragment, _ -> fragmentView(fragment, id) }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    required(id, { it.view }) { fragment, _ -> fragment.view?.findViewById(id) }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    required(id) { holder, _ -> holder.itemView.findViewById(id) }

fun <V : View> View.bindOptionalView(id: Int): ReadOnlyProperty<View, V?> =
    optional { root, _ -> root.findViewById(id) }

fun <V : View> Activity.bindOptionalView(id: Int): ReadOnlyProperty<Activity, V?> =
    optional { activity, _ -> activity.findViewById(id) }

fun <V : View> Dialog.bindOptionalView(id: Int): ReadOnlyProperty<Dialog, V?> =
    optional { dialog, _ -> dialog.findViewById(id) }

fun <V : View> DialogFragment.bindOptionalView(id: Int): ReadOnlyProperty<DialogFragment, V?> =
    optional({ it.view ?: it.dialog?.window?.decorView }) { fragment, _ -> fragmentView(fragment, id) }

fun <V : View> Fragment.bindOptionalView(id: Int): ReadOnlyProperty<Fragment, V?> =
    optional({ it.view }) { fragment, _ -> fragment.view?.findViewById(id) }

fun <V : View> RecyclerView.ViewHolder.bindOptionalView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V?> =
    optional { holder, _ -> holder.itemView.findViewById(id) }

private fun <V : View> fragmentView(fragment: DialogFragment, id: Int): V? =
    fragment.view?.findViewById(id) ?: fragment.dialog?.findViewById(id)

@Suppress("UNCHECKED_CAST")
private fun <T, V : View> required(
    id: Int,
    scope: (T) -> Any? = { it },
    finder: (T, KProperty<*>) -> View?
): ReadOnlyProperty<T, V> = ViewLazy(scope) { t, desc ->
    finder(t, desc) as V? ?: throw IllegalStateException(
        "View ID $id for '${desc.name}' not found."
    )
}

@Suppress("UNCHECKED_CAST")
private fun <T, V : View> optional(
    scope: (T) -> Any? = { it },
    finder: (T, KProperty<*>) -> View?
): ReadOnlyProperty<T, V?> = ViewLazy(scope) { t, desc -> finder(t, desc) as V? }

/** Finds the view on first read and keeps it while the scope (the view tree it came from) stays the same. */
private class ViewLazy<T, V>(
    private val scope: (T) -> Any?,
    private val initializer: (T, KProperty<*>) -> V
) : ReadOnlyProperty<T, V> {
    private object Unset

    private var value: Any? = Unset
    private var valueScope: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        val currentScope = scope(thisRef)
        if (value === Unset || valueScope !== currentScope) {
            value = initializer(thisRef, property)
            valueScope = currentScope
        }
        return value as V
    }
}
