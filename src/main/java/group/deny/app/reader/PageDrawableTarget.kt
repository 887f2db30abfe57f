/*
 * A Glide target for a comment's avatar. When the image loads, or the bundled default user image
 * if the load fails, it builds a copy of the DrawableComment holding that avatar. It then passes
 * the copy, with the stored width and height, to the reader page view through setChapterValue.
 */
package group.deny.app.reader

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.lanmevia.i18n.app.R

import group.deny.app.page.DrawableComment

/**
 * 页面评论头像加载目标，失败时使用默认头像
 */
class PageDrawableTarget(
    val activity: ReaderActivity,
    val viewWidth: Int,
    val viewHeight: Int,
    val drawableComment: DrawableComment,
) : CustomTarget<Drawable>() {

    override fun onLoadStarted(placeholder: Drawable?) {}

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val copyWithAvatar = DrawableComment.copyWithAvatar(drawableComment, resource)
        activity.mPageView.setChapterValue(viewWidth, viewHeight, copyWithAvatar)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        val fallback = ContextCompat.getDrawable(activity, R.drawable.account_center_img_user)
        // If the default image can't be resolved, nothing is passed on and the page keeps the
        // comment as it already had it.
        if (fallback != null) {
            val copyWithAvatar = DrawableComment.copyWithAvatar(drawableComment, fallback)
            activity.mPageView.setChapterValue(viewWidth, viewHeight, copyWithAvatar)
        }
    }
}
