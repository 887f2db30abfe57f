package com.evbetor.app.injection

object InjectionErrors {
    /**
     * The error for an element of the wrong type met while iterating: the element is taken from
     * the iterator and a ClassCastException is returned for the caller to throw.
     */
    @JvmStatic
    fun unexpectedElement(iterator: MutableIterator<*>): ClassCastException =
        AppUtils.createClassCastException(iterator)
}
