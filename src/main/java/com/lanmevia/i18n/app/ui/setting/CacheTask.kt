/*
 * Runs one cache job chosen by type when call() is invoked. Type 0 returns a size. Type 1 lists
 * through BookDataFilter(4) and returns true. Type 2 sums the sizes of the entries that
 * BookDataFilter(3) accepts. Any other type clears Glide's disk cache, deletes two cache
 * directories and returns true. The target must fit the type: a File, or a SettingActivity for the
 * last case, or the cast throws ClassCastException.
 */
package com.lanmevia.i18n.app.ui.setting

import android.os.Looper
import com.bumptech.glide.Glide
import com.evbetor.app.util.CommonUtils
import app.device.DeviceIdHelper
import java.io.File
import java.util.concurrent.Callable
import storage.PathHelper

@Suppress("DEPRECATION")
class CacheTask(val target: Any, val type: Int) : Callable<Any?> {

    override fun call(): Any? {
        return when (type) {
            0 -> {
                return CommonUtils.calculateSize(target as File)
            }
            1 -> {
                (target as File).list(BookDataFilter(4))
                return true
            }
            2 -> {
                // listFiles gives null when the target is not a listable directory, so the result
                // is then null, not 0.
                return (target as File).listFiles(BookDataFilter(3))?.map { CommonUtils.calculateSize(it) }?.sum()
            }
            else -> {
                val activity = target as SettingActivity
                Glide.get(activity).run {
                    // Glide requires clearDiskCache off the main thread, and this check fails fast
                    // instead.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw IllegalArgumentException("You must call this method on a background thread")
                    }
                    clearDiskCache()
                }

                // 清除数据缓存
                val file = File(PathHelper.getDataCachePath())
                if (file.exists()) {
                    CommonUtils.deleteRecursively(file)
                }
                val directory = File(
                    DeviceIdHelper.storageRoot,
                    "hai/cache"
                )
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                CommonUtils.deleteRecursively(directory)
                return true
            }
        }
    }
}
