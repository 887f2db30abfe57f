/*
 * Shows the signed-in user's profile and lets the user change the avatar, nickname and phone
 * binding. In onAttach, each user from repository.observeUser is pushed into the view model's user
 * subject, and onViewCreated renders every emission into the views. An avatar change runs as a
 * chain: a click checks login and storage permissions, pickImage returns a gallery image under
 * request 1, and cropImage sends it to ImageUCopActivity under request 2. The cropped file then
 * goes into avatarSubject, whose upload pipeline signals avatarUpload to close the progress
 * dialog. Subscriptions made in onAttach live on the view model until onDetach; those made in
 * onViewCreated live on disposables until onDestroyView.
 */
package com.evbetor.app.ui.accountcenter.userinfo

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evbetor.app.di.ServiceLocator
import com.evbetor.app.ui.account.phone.BindPhoneActivity
import com.evbetor.app.ui.accountcenter.nickname.NickNameActivity
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.util.clicks
import com.evbetor.app.util.copyToClipboard
import com.evbetor.app.util.getRealPathFromUri
import com.evbetor.app.util.instantToYMDChinese
import com.evbetor.app.util.showToast
import com.elritix.domain.model.User
import com.lanmevia.i18n.app.R
import com.yalantis.ucrop.UCrop

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.io.File

class UserInfoFragment : Fragment() {

    /**
     * Holds the permissions last requested, so the permission dialog's grant button can request
     * the same set again; it is assigned in requestPermissionsOrPick before that dialog can
     * appear.
     */
    private lateinit var array: Array<String>

    /**
     * Holds the latest user rendered by the user subscription; the mobile click reads it, so a
     * user must have been emitted before that click is handled.
     */
    internal lateinit var mUser: User

    /**
     * Holds only the view-bound subscriptions made in onViewCreated and is cleared in
     * onDestroyView, so a recreated view subscribes afresh.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created on first access, which is in onAttach, and kept for the fragment instance's life;
     * its own disposables hold the repository subscriptions.
     */
    private val mViewModel by lazy { UserInfoViewModel(ServiceLocator.userRepository()) }

    /**
     * Assigned only after a cropped avatar has been handed to the upload; the avatarUpload
     * subscription dismisses it.
     */
    private lateinit var mUploadDialog: ProgressDialog

    /**
     * Runs the action only when the view model reports a login; otherwise it opens LoginActivity,
     * and the action is dropped rather than queued.
     */
    private fun requireLogin(action: () -> Unit) {
        if (mViewModel.isLogin) action()
        else LoginActivity.start(context)
    }

    /**
     * Returns false for a null or empty path; otherwise it returns true when the directory already
     * exists or mkdirs created it, including any missing parents.
     */
    fun ensureDirectory(path: String): Boolean {
        if (TextUtils.isEmpty(path)) return false
        val file = File(path)
        return file.exists() || file.mkdirs()
    }

    /**
     * Builds a square crop request for the picked image and starts it under request code 2. The
     * output is a timestamped JPEG under the cache's boxing directory, e.g. 1700000000000.jpg.
     */
    fun cropImage(path: String) {
        val cacheDir = requireContext().applicationContext.cacheDir
        // The directory is used even when it could not be created; only an exception drops it.
        val mCacheImagePath = if (cacheDir != null) {
            val boxingPath = cacheDir.absolutePath + "/boxing"
            try {
                ensureDirectory(boxingPath)
                boxingPath
            } catch (e: Exception) {
                null
            }
        } else null

        // True when the path is null or empty; since boxingPath is never empty, this stops only
        // when cacheDir is null or the directory step threw.
        if (mCacheImagePath?.isEmpty() != false) {
            showToast(context, getString(R.string.error_reading_storage_device))
            return
        }

        val destinationUri = Uri.Builder().scheme("file").appendPath(mCacheImagePath)
            .appendPath(String.format("%s.jpg", System.currentTimeMillis())).build()

        val uri = Uri.Builder().scheme("file").appendPath(path).build()
        // Fixes the output to a 1:1 JPEG at quality 100 and at most 200 by 200 pixels, with
        // free-style cropping and the bottom controls turned off.
        val options = UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(100)
            setFreeStyleCropEnabled(false)
            withAspectRatio(1f, 1f)
            withMaxResultSize(200, 200)
            setToolbarTitle(getString(R.string.crop_avatar_page_title))
            setHideBottomControls(true)
        }

        // setClass swaps the target to ImageUCopActivity while keeping the extras UCrop placed on
        // the intent.
        val intent = UCrop.of(uri, destinationUri)
            .withOptions(options)
            .getIntent(requireContext())
            .setClass(requireContext(), ImageUCopActivity::class.java)

        startActivityForResult(intent, 2)
    }

    /**
     * Handles both steps of the avatar flow; a cancelled result does nothing, and
     * UCrop.RESULT_ERROR shows the avatar error toast whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    try {
                        // A null or empty path returns silently; only an exception from resolving
                        // the path or cropping reaches the toast.
                        val path = requireContext().getRealPathFromUri(data?.data)
                        if (!path.isNullOrEmpty()) {
                            cropImage(path)
                        }
                        return
                    } catch (e: Exception) {
                        // Falls through to the error toast below.
                    }
                    showToast(context, getString(R.string.user_info_page_text_avatar_error))
                }
                2 -> {
                    if (data == null) return
                    // A result without an output URI or path ends here with no message.
                    val photoPath = UCrop.getOutput(data)?.path ?: return
                    // The upload may finish before mUploadDialog is assigned. This works
                    // only because avatarUpload is observed on the main-thread scheduler, which
                    // posts the dismiss until after this handler has assigned the dialog.
                    mViewModel.avatarSubject.onNext(File(photoPath))
                    mUploadDialog = ProgressDialog.show(context, getString(R.string.hint_text), getString(R.string.user_info_page_uploading)).apply {
                        setCancelable(true)
                    }
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            showToast(context, getString(R.string.user_info_page_text_avatar_error))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each user from the repository is pushed into the user subject; map is used only for that
        // side effect, and the subscription lasts until onDetach clears the view model's
        // disposables.
        mViewModel.addDisposable(mViewModel.repository.observeUser().map { mViewModel.user.onNext(it) }.subscribe())
        // switchMap drops the upload of an earlier avatar when a newer one arrives. avatarUpload
        // is signalled once the upload has finished.
        mViewModel.addDisposable(mViewModel.avatarSubject
            .switchMap { mViewModel.repository.avatarImage(it) }
            .doOnNext { mViewModel.avatarUpload.onNext(1) }
            .subscribe())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.user_info_frag, container, false)

    override fun onDetach() {
        super.onDetach()
        // Clearing rather than disposing lets the next onAttach add the repository and upload
        // pipelines again.
        mViewModel.disposables.clear()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the storage request is handled here; any other code just goes to super.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            var isAllGranted = true
            // An empty grantResults leaves isAllGranted true, so the picker opens.
            for (grant in grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false
                    break
                }
            }

            if (!isAllGranted) {
                AlertDialog.Builder(context!!)
                    .setMessage(getString(R.string.dialog_text_upload_permission))
                    .setTitle(getString(R.string.dialog_title_permission))
                    .setPositiveButton(R.string.dialog_button_grant_permission) { _, _ ->
                        if (hasAllPermissions()) requestPermissions(array, REQUEST_CODE_PERMISSIONS)
                        else startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse(String.format("package:%s", activity!!.packageName))
                            )
                        )
                    }
                    .create().show()
            } else {
                pickImage()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both branches open LoginActivity, whether the user is logged in or not.
        disposables.add(requireView().findViewById<TextView>(R.id.user_info_change_user).clicks().subscribe { requireLogin { LoginActivity.start(context) } })
        disposables.add(requireView().findViewById<CircleImageView>(R.id.user_info_avatar)
            .clicks()
            .map { Unit }
            .subscribe { requireLogin { requestPermissionsOrPick() } })
        disposables.add(requireView().findViewById<TextView>(R.id.user_info_mobile).clicks().subscribe {
            // Acts only when no number is bound; a bound number also disables this view in the
            // user subscription.
            requireLogin { if (mUser.mobileNumber.isEmpty()) BindPhoneActivity.start(context) }
        })
        disposables.add(requireView().findViewById<TextView>(R.id.user_info_nick_name).clicks().subscribe {
            requireLogin { NickNameActivity.start(context!!) }
        })
        disposables.add(requireView().findViewById<RelativeLayout>(R.id.user_id_group).clicks().subscribe {
            // Not gated by login; copies the id from the user subject's latest value.
            requireContext().copyToClipboard(mViewModel.user.value!!.id.toString())
            showToast(context, getString(R.string.user_info_page_copy_code_success))
        })

        // Switches to the main thread for the toast and the dismiss; each avatarUpload signal
        // closes the progress dialog opened in onActivityResult.
        val avatarUpload = mViewModel.avatarUpload.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                showToast(context, getString(R.string.user_info_page_upload_avatar_success))
            }
            .subscribe {
                mUploadDialog.dismiss()
            }

        val userDis = mViewModel.user.hide().subscribe {
            mUser = it
            Glide.with(this).load(it.iconUrl)
                .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user).d().c())
                .into(requireView().findViewById<CircleImageView>(R.id.user_info_avatar))
            // An empty nickname shows a fixed default label instead.
            requireView().findViewById<TextView>(R.id.user_info_nick_name).text = if (it.nickName.isEmpty()) {
                "书友"
            } else {
                it.nickName
            }
            requireView().findViewById<TextView>(R.id.user_info_user_id).text = it.id.toString()
            val currentTime = System.currentTimeMillis()
            // expiryDate is multiplied by 1000 before being compared with currentTimeMillis, e.g.
            // 1700000000 becomes 1700000000000; a past or zero expiry shows the
            // user_info_page_vip_normal text.
            val expTime = it.expiryDate() * 1000L
            requireView().findViewById<TextView>(R.id.user_info_expire_time).text = if (currentTime < expTime) {
                expTime.instantToYMDChinese() + "到期"
            } else {
                getString(R.string.user_info_page_vip_normal)
            }

            // An empty number shows the no-bind text with the arrow. Otherwise the masking regex
            // turns 12345678901 into 123****8901 and leaves a number shorter than eleven digits
            // unmasked.
            if (it.mobileNumber.isEmpty()) {
                requireView().findViewById<TextView>(R.id.user_info_mobile).text = getString(R.string.user_info_no_bind)
                requireView().findViewById<ImageView>(R.id.user_info_mobile_arrow).visibility = View.VISIBLE
            } else {
                // Masks the middle four digits of the phone number.
                requireView().findViewById<TextView>(R.id.user_info_mobile).text =
                    it.mobileNumber.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
                requireView().findViewById<ImageView>(R.id.user_info_mobile_arrow).visibility = View.GONE
            }
            // The row stays clickable only while no number is bound.
            requireView().findViewById<TextView>(R.id.user_info_mobile).isEnabled = it.mobileNumber.isEmpty()
        }

        val toastDis = mViewModel.message.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { msg ->
            showToast(context, msg)
        }
        disposables.add(toastDis)
        disposables.add(avatarUpload)
        disposables.add(userDis)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    // Drops already granted permissions from the list; true when none are left.
    private fun hasAllPermissions(): Boolean {
        // The granted entries are first collected into a separate array, so removing them doesn't
        // touch the list being iterated. Removed entries are never added back, so later calls
        // check only what remained.
        listOf(*listOf(*permissionList.toTypedArray())
            .filter { ContextCompat.checkSelfPermission(context!!, it) == PackageManager.PERMISSION_GRANTED }.toTypedArray())
            .forEach { permission ->
                permissionList.remove(permission)
            }
        return permissionList.isEmpty()
    }

    /**
     * Opens the gallery under request code 1, which onActivityResult handles.
     */
    private fun pickImage() {
        startActivityForResult(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            1
        )
    }

    private fun requestPermissionsOrPick() {
        // Below Android M, permissions are granted at install, so it goes straight to the picker.
        // On M and later, hasAllPermissions first drops granted entries, so only the missing ones
        // are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasAllPermissions()) {
            array = permissionList.toTypedArray()
            requestPermissions(array, REQUEST_CODE_PERMISSIONS)
        } else pickImage()
    }

    /**
     * Mutable, because hasAllPermissions removes entries once they are granted.
     */
    private val permissionList = arrayListOf(
        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    companion object {
        // Shares the value 1 with the gallery request code, but arrives through
        // onRequestPermissionsResult, not onActivityResult.
        private const val REQUEST_CODE_PERMISSIONS = 1
    }

}
