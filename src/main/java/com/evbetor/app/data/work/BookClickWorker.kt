/*
 * Background WorkManager job that reports a book click through the store repository. doWork copies
 * the worker's input data into a string map, calls initDeviceId to fill the timestamp and
 * authToken fields, adds both to the map and sends it with pushBookClick, blocking until the
 * request finishes. These two fields are state shared between the steps, so initDeviceId must run
 * before they are read. A request error asks WorkManager to retry the job; otherwise the job
 * succeeds.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.device.DeviceIdHelper

class BookClickWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    private var timestamp: Long = System.currentTimeMillis() / 1000
    private var authToken: String = ""

    override suspend fun doWork(): Result {
        val params = mutableMapOf<String, String>()
        // Every input value must be a String; a value of any other type makes this cast throw
        // ClassCastException and fails the work.
        inputData.keyValueMap.mapValuesTo(params) { it.value as String }
        return coroutineScope {
            val repository = RepositoryProvider.provideStoreRepository()
            initDeviceId()
            params["timestamp"] = timestamp.toString()
            params["auth_token"] = authToken
            params.toString()
            // blockingGet() returns the error of the request, or null when it succeeded
            val error = repository.pushBookClick(params).blockingGet()
            if (error != null) {
                Result.retry()
            } else {
                Result.success()
            }
        }
    }

    // Refreshes the timestamp and the auth token derived from the device id
    private suspend fun initDeviceId() {
        withContext(Dispatchers.IO) {
            try {
                val deviceId = DeviceIdHelper.getDeviceId(applicationContext)
                // Overwrites the seconds-based initial value with the current time in
                // milliseconds, which is what gets sent as timestamp.
                timestamp = System.currentTimeMillis()
                // The token is the MD5 of the device id, a fixed literal and the same timestamp
                // placed in params, so token and timestamp always come from one value.
                authToken = CommonUtils.getMD5("${deviceId}wghxlb2p$timestamp")
            } catch (e: Exception) {
                val deviceId = DeviceIdHelper.getDeviceId(applicationContext)
                timestamp = System.currentTimeMillis()
                authToken = CommonUtils.getMD5("${deviceId}wghxlb2p$timestamp")
            }
        }
    }
}
