/*
 * Base for Epoxy models that bind through a view binding: the holder is made from the concrete
 * model class, and bind hands its binding to subclasses as T.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_helpers

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import h2.a_2

abstract class ViewBindingEpoxyModelWithHolder<T : a_2> : EpoxyModelWithHolder<ViewBindingHolder>() {
    public override fun createNewHolder(parent: ViewParent): ViewBindingHolder = ViewBindingHolder(this::class.java)

    /**
     * The cast to T is unchecked, so a binding of another type fails with ClassCastException once
     * the subclass's bind receives it.
     */
    override fun bind(holder: ViewBindingHolder) = bind((holder.viewBinding as T))

    abstract fun bind(binding: T)
}
