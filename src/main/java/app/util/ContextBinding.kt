package app.util

import android.content.Context
import contexts.ContextHolder

/**
 * Binds a component to the Context it was created with; [contextHolder] hands that Context on.
 */
class ContextBinding(context: Context, val kind: Int) {
    val contextHolder: ContextHolder = ContextHolder(context)
}
