/*
 * Handles a download-complete broadcast. It looks up the finished download by its id and hashes
 * the downloaded bytes. When that hash matches the one stored under "apk_hash", it opens the
 * package installer on the file through a FileProvider content URI. A missing local path shows an
 * error toast instead, and a hash mismatch ends the broadcast without any visible result.
 */
package com.evbetor.app.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.util.MessageDigestUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import logging.AppLogger
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class PackageInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // -1 is the default when the broadcast carries no download id, and such broadcasts are
        // ignored entirely.
        val myDownloadId = intent.getLongExtra("extra_download_id", -1)
        if (myDownloadId != -1L) {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // This content URI supplies the bytes for hashing, while the local file URI queried
            // below builds the install URI.
            val uri = downloadManager.getUriForDownloadedFile(myDownloadId)
            val query = DownloadManager.Query().setFilterById(myDownloadId)
            val cursor = downloadManager.query(query)
            // moveToFirst fails when no row matches the id; the empty string then leads to the
            // failure toast, just as a null column does.
            val localUri: String? = if (cursor.moveToFirst()) {
                (cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)))
            } else {
                ""
            }
            // The cursor is closed before any file work, so hashing errors cannot leave it open.
            cursor.close()
            if (localUri.isNullOrBlank()) {
                CommonUtils.showToast(context, "示例书城更新失败，请重试")
            } else {
                val preference =
                    context.getSharedPreferences("preference", Context.MODE_PRIVATE)
                // This is the expected hash saved earlier; an absent entry reads as an empty
                // string.
                val md5 = preference.getString("apk_hash", "")
                try {
                    val inputStream: InputStream? =
                        context.contentResolver.openInputStream(uri)
                    var hashText: String? = null
                    try {
                        val digest =
                            MessageDigest.getInstance(MessageDigestUtils.ALGORITHM.SHA_1.algorithmName)
                        // The file is read in 1024-byte chunks, so the whole package is never held
                        // in memory.
                        val buffer = ByteArray(1024)
                        while (true) {
                            val len: Int = inputStream!!.read(buffer)
                            if (len == -1) {
                                break
                            }
                            digest.update(buffer, 0, len)
                        }
                        val bigInt = BigInteger(1, digest.digest())
                        // BigInteger drops leading zero bytes, so the hex is left-padded to two
                        // characters per digest byte; e.g. a 2-byte digest 0x00 0x1f gives 31,
                        // then "1f", then "001f".
                        hashText = bigInt.toString(16).padStart(digest.digestLength * 2, '0')
                    } catch (e: NoSuchAlgorithmException) {
                        // On either failure hashText stays null, and the finally block still
                        // closes the stream.
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        try {
                            inputStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    AppLogger.instance.log(3, null, "hash:%s, apk hash:%s", hashText, md5)
                    // Only an equal computed and stored hash starts the install; otherwise nothing
                    // further happens.
                    if (CommonUtils.isEqual(hashText, md5)) {
                        // The path of the local file URI is wrapped as a content URI, so the
                        // installer gets read access through the grant flag below rather than a
                        // raw file path.
                        val installUri = FileProvider.getUriForFile(
                            context,
                            "com.lanmevia.i18n.app.provider", File(Uri.parse(localUri).path)
                        )
                        val intentDef = Intent(Intent.ACTION_VIEW)
                        // NEW_TASK is needed because a receiver's context has no activity task to
                        // start into.
                        intentDef.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intentDef.setDataAndType(
                            installUri,
                            "application/vnd.android.package-archive"
                        )
                        intentDef.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context.startActivity(intentDef)
                    }
                } catch (e: FileNotFoundException) {
                    // the downloaded file could not be opened, so nothing is installed
                    e.printStackTrace()
                }
            }

        }
    }
}
