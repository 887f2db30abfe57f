/*
 * Runs one of two static methods on NotificationBookItem for the stored item. Type 0 selects
 * scheduleMoreVisibility, and every other value selects updateMoreVisibility.
 */
package com.lanmevia.i18n.app.ui.message.epoxy_models;

public final class NotificationBookItemRunnable implements Runnable {
    public final int type;
    public final NotificationBookItem item;

    public NotificationBookItemRunnable(NotificationBookItem item, int type) {
        this.type = type;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                    NotificationBookItem.scheduleMoreVisibility(item);
                break;
            default:
                    NotificationBookItem.updateMoreVisibility(item);
                break;
        }
    }
}
