/*
 * Background worker that binds the advertising id to the user's distinct id and stored channel on
 * the server. It asks to be retried while the distinct id or the "sensors_channel" preference is
 * null or blank. It reads the advertising id best-effort, then waits on the repository's bind
 * call. It reports failure when that call ends with an error and success otherwise.
 */
package group.deny.common

import advertising.AdIdProvider
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import di.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class BindAppIdWorker(context: Context, params: WorkerParameters):  CoroutineWorker(context, params){
    @JvmField
    var advertisingUid = ""

    override suspend fun doWork(): Result {
        return coroutineScope {
            val user = RepositoryProvider.provideUserRepository()
            val distinctId = user.getDistinctId()
            val sensorsChannel = user.localStore.sharedPreferences.getString("sensors_channel")
            // 第一步数据校验
            if (distinctId.isNullOrBlank() || sensorsChannel.isNullOrBlank()) {
                // 未登陆或缺少sensorsChannel时不上传，重试
                Result.retry()
            } else {
                // 获取广告id
                try {
                    // 获取失败时忽略
                    val adInfo = AdIdProvider.fetchInfo(applicationContext)
                    advertisingUid = adInfo.id ?: ""
                    // An id made only of zeros and dashes, such as
                    // 00000000-0000-0000-0000-000000000000, is sent as an empty string, as are a
                    // null id and a failed fetch.
                    if (advertisingUid.length > 0 && advertisingUid.matches(Regex("^[0\\-]+$"))) {
                        advertisingUid = ""
                    }
                } catch (ignore: Exception) {
                }
                // 上传服务器
                val data = user.bindAppId(advertisingUid, distinctId, sensorsChannel)
                if (data.ignoreElement().blockingGet() != null) {
                    // 上传失败
                    Result.failure()
                } else {
                    // 上传成功
                    Result.success()
                }
            }
        }
    }
}
