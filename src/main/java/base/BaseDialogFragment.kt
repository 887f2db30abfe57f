package base

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Base of the reader's small dialogs: a plain dialog fragment whose subclasses inflate their own
 * content view.
 */
open class BaseDialogFragment : AppCompatDialogFragment()
