package sheets

import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet dialog that keeps the sheet clear of the status bar when it is dragged to the
 * top: [edgeToEdgeCallback] is the sheet callback made for the current window insets.
 */
open class SheetDialog(context: Context) : BottomSheetDialog(context) {
    var edgeToEdgeCallback: sheets.EdgeToEdgeCallback? = null

    /** The sheet view of the dialog's layout. */
    val bottomSheet: FrameLayout
        get() = findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
}
