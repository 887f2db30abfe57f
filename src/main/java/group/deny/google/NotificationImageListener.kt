package group.deny.google

import android.graphics.drawable.Drawable

import app.util.NotificationPayload

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.google.firebase.messaging.RemoteMessage

import imagetarget.ImageTarget

/**
 * Posts the notification whichever way the image load ends, so a failed download still shows the
 * text.
 */
class NotificationImageListener(
    private val service: FCMService,
    private val data: NotificationPayload,
    private val remoteMessage: RemoteMessage
) : RequestListener<Drawable> {

    override fun b(target: ImageTarget<Drawable>) {
        service.showNotification(data, null, remoteMessage)
    }

    override fun a(
        resource: Drawable,
        model: Any,
        target: ImageTarget<Drawable>,
        dataSource: DataSource
    ): Boolean {
        service.showNotification(data, resource, remoteMessage)
        // Returning false keeps Glide's normal target handling.
        return false
    }
}
