/*
 * Acts as a Glide target that sends a finished load to one of three receivers by type, and target
 * holds the receiver for that type. The two-argument constructor accepts any type and keeps
 * Glide's original-size request. The ReaderActivity constructor fixes type 2 and the given width
 * and height. onLoadStarted shows a placeholder only for type 0, and onLoadFailed only closes the
 * share loading dialog for type 1.
 */
package com.evbetor.app.view.manager

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.share.ShareDialogFragment
import group.deny.app.reader.ReaderActivity

/**
 * Type 0 loads the cover of an action dialog, type 1 shares the loaded image
 * and any other type sets the cover of the reader's page view.
 */
class ImageLoadTarget : CustomTarget<Any> {
  val type: Int

  val target: Any

  constructor(target: Any, type: Int) : super() {
    this.type = type
    this.target = target
  }

  constructor(activity: ReaderActivity, width: Int, height: Int) : super(width, height) {
    type = 2
    target = activity
  }

  override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
    when (type) {
      0 -> {
        // The loaded resource must match the type: Drawable for 0, Bitmap for 1 and 2. Otherwise
        // the cast throws.
        val drawable = resource as Drawable
        (target as ActionTypeDialog).binding.userActionCover.setImageDrawable(drawable)
      }
      1 -> {
        val bitmap = resource as Bitmap
        val fragment = target as ShareDialogFragment
        // The loading dialog and the share fragment are both closed before the Facebook share
        // dialog opens with the fragment as its host.
        fragment.loadingDialog.dismiss()
        fragment.dismiss()
        val photo = SharePhoto.Builder().setBitmap(bitmap).build()
        val content = SharePhotoContent.Builder().addPhoto(photo).build()
        // AUTOMATIC lets the share SDK choose how to present the share.
        ShareDialog(fragment).show(content, ShareDialog.Mode.AUTOMATIC)
      }
      else -> {
        val bitmap = resource as Bitmap
        (target as ReaderActivity).pageView.setCoverBitmap(bitmap)
      }
    }
  }

  override fun onLoadStarted(placeholderDrawable: Drawable?) {
    if (type == 0) {
      (target as ActionTypeDialog).binding.userActionCover.setImageResource(R.drawable.place_holder_cover)
    }
  }

  override fun onLoadCleared(placeholder: Drawable?) {
  }

  override fun onLoadFailed(errorDrawable: Drawable?) {
    if (type == 1) {
      (target as ShareDialogFragment).loadingDialog.dismiss()
    }
  }

  private fun setPlaceholderIcon(placeholderDrawable: Drawable?) {
  }

  private fun setErrorIcon(errorDrawable: Drawable?) {
  }

  private fun setFallbackIcon(fallbackDrawable: Drawable?) {
  }
}
