package com.lanmevia.i18n.app.ui

import android.graphics.drawable.Drawable
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavIconTarget(
    val activity: MainActivity,
    view: BottomNavigationView
) : n6.f_2<BottomNavigationView, Drawable>(view) {
    override fun a(
        resource: Drawable,
        transition: o6.c_2<in Drawable>?
    ) {
        // The drawable is set through the activity's binding, not through the view passed to the
        // superclass.
        activity.mViewBinding.navigation.background = resource
    }

    override fun e(placeholder: Drawable?) {
    }
}
