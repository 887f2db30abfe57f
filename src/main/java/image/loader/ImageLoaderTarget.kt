/*
 * Passes image load results to an optional ImageLoaderListener, using a size fixed at
 * construction: a resource goes on as a Bitmap, a failure as an IOException with no message.
 */
package image.loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.g
import com.qiyukf.unicorn.api.ImageLoaderListener
import imagetarget.ImageTarget
import imagetransition.ImageTransition
import imageutil.ImageUtils
import java.io.IOException

class ImageLoaderTarget(
    private val width: Int,
    private val height: Int,
    private val listener: ImageLoaderListener?,
) : ImageTarget() {

    override fun onResourceReady(resource: Any, transition: ImageTransition?) {
        // Unchecked cast: a resource that is not a Bitmap throws ClassCastException here.
        listener?.onLoadComplete(resource as Bitmap)
    }

    override fun onLoadFailed(placeholder: Drawable?) {
        listener?.onLoadFailed(IOException())
    }

    /**
     * getSize stores nothing, so there is nothing to remove.
     */
    override fun removeSizeCallback(cb: g) {}

    /**
     * A rejected size throws before cb is called, and the message names both values.
     */
    override fun getSize(cb: g) {
        if (!ImageUtils.isValidDimensions(width, height)) {
            throw IllegalArgumentException(
                "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " +
                    width + " and height: " + height +
                    ", either provide dimensions in the constructor or call override()"
            )
        }
        cb.m(width, height)
    }

}
