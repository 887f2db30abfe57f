/*
 * Handles the share sheet's three buttons by type. Type 0 shares through the Facebook ShareDialog,
 * type 1 sends plain text through a system chooser, and any other type only dismisses the
 * fragment. All values come from the fragment's lazily read arguments, which default to empty
 * strings.
 */
package com.lanmevia.i18n.app.ui.share

import android.content.Intent
import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.manager.ImageLoadTarget
import app.resources.StringIds

class ShareClickListener(val fragment: ShareDialogFragment, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> fragment.run {

                val link: String = this.link
                val title: String = this.title
                val imgUrl: String = this.imgUrl
                // With a link, the share opens at once. With only an image URL, the bitmap is
                // loaded first and the fragment stays open behind the loading dialog, leaving the
                // next step to ImageLoadTarget.
                if (link.isNotEmpty()) {
                    dismiss()
                    ShareDialog(this).show(
                        ShareLinkContent.Builder()
                            .setContentTitle(title)
                            .setContentUrl(Uri.parse(link))
                            .build()
                    )
                } else if (imgUrl.isNotEmpty()) {
                    loadingDialog.show()
                    Glide.with(requireContext()).asBitmap().load(imgUrl)
                        .into(ImageLoadTarget(fragment, 1) as com.bumptech.glide.request.target.Target<android.graphics.Bitmap>) // the target takes Bitmaps for type 1
                } else {
                    // With neither a link nor an image, the dialog still opens, and Uri.parse on
                    // an empty string gives an empty Uri.
                    dismiss()
                    ShareDialog(this).show(
                        ShareLinkContent.Builder()
                            .setContentTitle(title)
                            .setContentUrl(Uri.parse(link))
                            .build()
                    )
                }
            }
            1 -> fragment.run {
                dismiss()
                val builder = requireContext()
                val title: String = this.title
                val desc: String = this.desc
                val imgUrl: String = this.imgUrl
                val link: String = this.link
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // Inside apply this sets the Intent's MIME type, not the listener's type
                    // field.
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, title)
                }
                val maskedTitle = CommonUtils.maskEmail(title)
                val maskedDesc = CommonUtils.maskEmail(desc)
                val content: String = StringBuilder(maskedTitle).run {
                    if (maskedDesc != null) {
                        append("\n").append(maskedDesc)
                    }
                    if (link.isNotEmpty()) {
                        append("\n").append(link)
                    } else {
                        append("\n").append(imgUrl)
                    }
                    toString()
                }
                intent.putExtra(Intent.EXTRA_TEXT, content)

                val intent1 = Intent.createChooser(intent, builder.getString(StringIds.share))
                builder.startActivity(intent1)
            }
            else -> fragment.dismiss()
        }
    }
}
