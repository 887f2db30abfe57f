/*
 * Runs one of two static methods on NotificationActiveItem for the item given at construction.
 * Type 0 calls scheduleMoreVisibility, and any other value calls updateMoreVisibility.
 */
package com.lanmevia.i18n.app.ui.message.epoxy_models;

public final class NotificationActiveItemRunnable implements Runnable {
    public final int type;
    public final NotificationActiveItem item;

    public NotificationActiveItemRunnable(NotificationActiveItem item, int type) {
        this.type = type;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                    NotificationActiveItem.scheduleMoreVisibility(item);
                break;
            default:
                    NotificationActiveItem.updateMoreVisibility(item);
                break;
        }
    }
}
