/*
 * Copies the dialog layout's views by resource id into SubscribeDialog's public fields, which the
 * dialog's click handlers and bind methods then use. The one-argument constructor searches the
 * window's decor view, so it only finds views after setContentView, which is why onCreate binds
 * after setting the layout. The view fields are filled only here.
 */
package com.evbetor.app.ui.reader.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

import group.deny.reader.widget.PlainTextView;

import elritix.io.component.widget.IconTextView;

public class SubscribeDialog_ViewBinding implements Unbinder {

    public SubscribeDialog_ViewBinding(SubscribeDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    public SubscribeDialog_ViewBinding(SubscribeDialog dialog, View view) {
        // findRequiredView throws if the id is missing from the layout, so every id listed here
        // must exist in dialog_subscribe.
        dialog.mButton = Utils.findRequiredView(view, R.id.subscribe_submit, "field 'mButton'");
        dialog.mCheckBox = Utils.c(view, R.id.subscribe_checkbox, "field 'mCheckBox'", AppCompatCheckBox.class);
        dialog.mAbstract = Utils.c(view, R.id.subscribe_summary, "field 'mAbstract'", PlainTextView.class);
        dialog.mBatchButton = Utils.c(view, R.id.subscribe_batch_button, "field 'mBatchButton'", IconTextView.class);
        dialog.mTitle = Utils.c(view, R.id.subscribe_title, "field 'mTitle'", TextView.class);
        dialog.mDisplayPrice = Utils.c(view, R.id.subscribe_display_price, "field 'mDisplayPrice'", TextView.class);
        dialog.mDisplaySurplus = Utils.c(view, R.id.subscribe_display_surplus, "field 'mDisplaySurplus'", TextView.class);
        dialog.mRealPriceView = Utils.c(view, R.id.subscribe_real_price, "field 'mRealPriceView'", TextView.class);
        dialog.mButtonPayView = Utils.c(view, R.id.subscribe_pay_now, "field 'mButtonPayView'", TextView.class);
        dialog.mVipBuyView = Utils.findRequiredView(view, R.id.subscribe_vip_buy, "field 'mVipBuyView'");
        dialog.mDivider = Utils.findRequiredView(view, R.id.subscribe_batch_button_divider, "field 'mDivider'");
        dialog.mBuyVipTextView = Utils.c(view, R.id.subscribe_vip_buy_text, "field 'mBuyVipTextView'", TextView.class);
    }

    /**
     * Does nothing, so the dialog keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
