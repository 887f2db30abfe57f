/*
 * Glide target that takes a loaded Drawable and makes it the main activity's bottom navigation
 * background.
 */
package com.lanmevia.i18n.app.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavIconTarget(
    val activity: MainActivity,
    view: BottomNavigationView
) : CustomViewTarget<BottomNavigationView, Drawable>(view) {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // The image goes to the view held by the activity's binding, not to the view given to this
        // target.
        activity.mViewBinding.navigation.background = resource
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
