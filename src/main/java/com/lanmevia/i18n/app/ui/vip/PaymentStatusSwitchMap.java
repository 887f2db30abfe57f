/*
 * Maps ActionStatus ordinals to the case numbers 1 to 3 for switch statements.
 */
package com.lanmevia.i18n.app.ui.vip;

import group.deny.platform_api.payment.model.ActionStatus;

public abstract class PaymentStatusSwitchMap {
    // Ordinal-to-case table used by switches over ActionStatus.
    public static final int[] $SwitchMap$group$deny$platform_api$payment$model$ActionStatus;

    static {
        // Sized to every ActionStatus constant, so unlisted ones stay 0; a NoSuchFieldError for a
        // missing constant leaves the other entries in place.
        int[] statuses = new int[ActionStatus.values().length];
        try {
            statuses[ActionStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statuses[ActionStatus.UNKNOWN_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statuses[ActionStatus.USER_CANCEL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$group$deny$platform_api$payment$model$ActionStatus = statuses;
    }
}
