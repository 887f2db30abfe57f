/*
 * Wraps a NotificationFragment reference in an object implementing e1_2; it adds no methods, only
 * the stored fragment.
 */
package com.lanmevia.i18n.app.ui.message;

import com.airbnb.epoxy.e1_2;

public final class NotificationFragmentCallback implements e1_2 {
    public final NotificationFragment fragment;

    public NotificationFragmentCallback(NotificationFragment fragment) {
        this.fragment = fragment;
    }
}
