/*
 * Runs the avatar change flow for UserInfoFragment, with tag choosing the role of each instance.
 * As an activity-result callback, it turns a picked image Uri into a square crop request, and it
 * turns a finished crop into an upload. As an RxJava consumer, it closes the upload progress
 * dialog or confirms the upload and redraws the avatar. All state lives on the fragment:
 * secondaryResultLauncher carries the crop request, viewModel.avatarUploadSubject carries the
 * cropped file, and mUploadDialog is created here when an upload starts, then read and dismissed
 * by accept with tag 0.
 */
package com.lanmevia.i18n.app.ui.accountcenter.userinfo

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.Glide
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import com.yalantis.ucrop.UCrop
import io.reactivex.functions.Consumer
import java.io.File

// tag 1 receives the picked image Uri and starts cropping, other tags receive the crop result
class AvatarPickerCallback(
    val fragment: UserInfoFragment,
    val tag: Int) : Consumer<Any>, ActivityResultCallback<Any?> {
    override fun onActivityResult(o: Any?) {
        when (tag) {
            1 -> {
                // A null Uri means no image came back, so nothing happens.
                val uri = o as Uri?
                if (uri == null) {
                } else {
                    // folderPath stays null when there is no cache dir or when creating the folder
                    // throws, and that null leads to the error toast below.
                    var folderPath: String?
                    val dir = fragment.requireContext().applicationContext.cacheDir
                    if (dir == null) {
                        folderPath = null
                    } else {
                        // For example, a cache dir of /x/cache gives /x/cache/boxing.
                        folderPath = dir.absolutePath + "/boxing"
                        try {
                            if (!folderPath.isNullOrEmpty()) {
                                val folder = File(folderPath)
                                if (!folder.exists()) {
                                    // The return value of mkdirs is not checked here; only an
                                    // exception clears folderPath.
                                    folder.mkdirs()
                                }
                            }
                        } catch (e: Exception) {
                            folderPath = null
                        }
                    }
                    if (folderPath.isNullOrEmpty()) {
                        CommonUtils.showToast(fragment.requireContext(), fragment.getString(R.string.error_reading_storage_device))
                    } else {
                        // The file name is the current time in milliseconds plus ".jpg", so each
                        // crop writes a new file.
                        val cropUri = Uri.Builder()
                            .scheme("file")
                            .appendPath(folderPath)
                            .appendPath(String.format("%s.jpg", System.currentTimeMillis()))
                            .build()
                        // The crop uses JPEG at full quality and a fixed 1:1 ratio with no
                        // free-style cropping. The output is capped at 200 by 200 pixels, and the
                        // bottom controls are hidden.
                        val options = UCrop.Options().apply {
                            setCompressionFormat(Bitmap.CompressFormat.JPEG)
                            setCompressionQuality(100)
                            setFreeStyleCropEnabled(false)
                            withAspectRatio(1f, 1f)
                            withMaxResultSize(200, 200)
                            setToolbarTitle(fragment.getString(R.string.crop_avatar_page_title))
                            setHideBottomControls(true)
                        }
                        val result = UCrop.of(uri, cropUri).withOptions(options)
                        // setClass sends UCrop's intent, with its extras, to ImageUCopActivity
                        // instead of UCrop's own activity. The result returns through
                        // fragment.secondaryResultLauncher.
                        val intent = result.getIntent(fragment.requireContext())
                            .setClass(fragment.requireContext(), ImageUCopActivity::class.java)
                        fragment.secondaryResultLauncher.launch(intent)
                    }
                }
            }
            else -> {
                val result = o as ActivityResult
                // Only RESULT_OK counts as a finished crop; other codes and a null intent do
                // nothing.
                if (result.resultCode != android.app.Activity.RESULT_OK) {
                } else {
                    val intent = result.data
                    if (intent == null) {
                    } else {
                        // Emitting the cropped file starts the view model's upload pipeline for
                        // it.
                        fragment.viewModel.avatarUploadSubject.onNext(
                            File(
                                UCrop.getOutput(intent)?.path.toString()
                            )
                        )
                        // The dialog is stored on the fragment so a later accept with tag 0 can
                        // dismiss it. Because it is cancelable, the user can close it before the
                        // upload ends.
                        fragment.mUploadDialog = ProgressDialog.show(
                            fragment.context,
                            fragment.getString(R.string.hint_text),
                            fragment.getString(R.string.user_info_page_uploading)
                        )
                        fragment.mUploadDialog.setCancelable(true)
                    }
                }
            }
        }
    }
    /**
     * Tag 0 closes the progress dialog only if it is still showing. Any other tag shows the
     * completion toast and reloads the avatar.
     */
    override fun accept(o: Any) {
        when (tag) {
            0 -> {
                if (fragment.mUploadDialog.isShowing) {
                    fragment.mUploadDialog.dismiss()
                }
            }
            else -> {
                CommonUtils.showToast(fragment.requireContext(), fragment.getString(R.string.user_info_page_upload_complete))
                // avatarUploadSubject is a BehaviorSubject, so value is the last file emitted,
                // which is the cropped file just uploaded. binding must be non-null, meaning the
                // fragment's view must still exist.
                Glide.with(fragment).load(fragment.viewModel.avatarUploadSubject.value).into(fragment.binding!!.avatar)
            }
        }
    }

}
