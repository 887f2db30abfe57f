package group.deny.snsauth

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * The buttons of the "update Google Play services" dialog: 0 opens the store page of Play
 * services, 1 gives up; either way the Google sign-in ends as cancelled.
 */
internal class UpdateDialogClickListener(
    private val fragment: AuthFragment,
    private val which: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, button: Int) {
        if (which == 0) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"))
            try {
                fragment.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No store on the device: nothing to open.
            }
        }
        dialog.dismiss()
        fragment.viewModel.setResult(AuthCancelResult(12501, AuthType.AUTH_TYPE_GOOGLE))
    }
}

/**
 * Dismissing the update dialog cancels the Google sign-in.
 */
internal class UpdateDialogCancelListener(
    private val fragment: AuthFragment,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        fragment.viewModel.setResult(AuthCancelResult(12501, AuthType.AUTH_TYPE_GOOGLE))
    }
}
