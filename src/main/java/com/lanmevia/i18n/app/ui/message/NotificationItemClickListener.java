/*
 * Forwards a click to one of two static handlers on NotificationFragment$initView$1$4. It passes
 * along the fragment, message, controller and highlight guide captured at construction, together
 * with the clicked view. The int type picks the handler: 0 goes to onPrimaryClick, and every other
 * value goes to onSecondaryClick.
 */
package com.lanmevia.i18n.app.ui.message;

import android.view.View;

import group.deny.highlight.HighlightGuide;
import app.model.DeepLinkMessage;

public final class NotificationItemClickListener implements View.OnClickListener {
    public final int type;
    public final NotificationFragment fragment;
    public final DeepLinkMessage data;
    public final NotificationController controller;
    public final HighlightGuide highlight;

    public NotificationItemClickListener(NotificationFragment fragment, DeepLinkMessage data, NotificationController controller, HighlightGuide highlight, int type) {
        this.type = type;
        this.fragment = fragment;
        this.data = data;
        this.controller = controller;
        this.highlight = highlight;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0, including negative values, falls through to the secondary
        // handler.
        switch (type) {
            case 0:
                    NotificationFragment$initView$1$4.onPrimaryClick(fragment, data, controller, highlight, view);
                break;
            default:
                    NotificationFragment$initView$1$4.onSecondaryClick(fragment, data, controller, highlight, view);
                break;
        }
    }
}
