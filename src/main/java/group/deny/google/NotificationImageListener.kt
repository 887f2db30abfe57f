/*
 * Receives the outcome of the Glide image load started in FCMService.onMessageReceived and posts
 * the notification either way. On success it includes the drawable; on failure it is text only.
 */
package group.deny.google

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.messaging.RemoteMessage

class NotificationImageListener(
    private val service: FCMService,
    private val data: RemoteMessage.Notification,
    private val remoteMessage: RemoteMessage
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        service.showNotification(data, null, remoteMessage)
        // Returning false leaves Glide's own failure handling of the target in place.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        service.showNotification(data, resource, remoteMessage)
        // Returning false lets Glide still deliver the drawable to the target as usual.
        return false
    }
}
