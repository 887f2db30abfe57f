/*
 * A single callback, onGiftSelected, that receives a gift id as an int.
 */
package com.lanmevia.i18n.app.ui.gift;

public interface GiftSelectionListener {
    void onGiftSelected(int giftId);
}
