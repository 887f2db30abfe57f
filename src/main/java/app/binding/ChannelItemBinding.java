/*
 * Binds one channel item whose root is a MaterialCardView. bind finds the inner ConstraintLayout,
 * the channel icon, the selected icon, the extra-discount text and the channel name. The root is
 * exposed twice, as rootView and as cardView. Lookups run in a fixed order, and the first missing
 * child throws a NullPointerException naming it.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.lanmevia.i18n.app.R;

import androidx.viewbinding.ViewBinding;

public final class ChannelItemBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final MaterialCardView cardView;
    public final ConstraintLayout container;
    public final AppCompatImageView channelIcon;
    public final AppCompatTextView channelName;
    public final AppCompatImageView selectedIcon;
    public final AppCompatTextView channelExtraDiscount;

    /**
     * The parameter order (root, container, cardView, and so on) differs from the field
     * declaration order, and the arguments are assigned by name. bind passes the same card for
     * both rootView and cardView, so on that path the two fields refer to one object.
     */
    public ChannelItemBinding(MaterialCardView rootView, ConstraintLayout container, MaterialCardView cardView, AppCompatImageView channelIcon, AppCompatImageView selectedIcon, AppCompatTextView channelExtraDiscount, AppCompatTextView channelName) {
        this.rootView = rootView;
        this.container = container;
        this.cardView = cardView;
        this.channelIcon = channelIcon;
        this.selectedIcon = selectedIcon;
        this.channelExtraDiscount = channelExtraDiscount;
        this.channelName = channelName;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ChannelItemBinding bind(@NonNull View view) {
        int id = R.id.cl_container;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_container);
        if (container != null) {
            // The root is cast only after the container is found. If cl_container is absent, a
            // root of the wrong type still reports the missing cl_container first; otherwise that
            // root throws ClassCastException here, before the later lookups.
            MaterialCardView cardView = (MaterialCardView) view;
            id = R.id.iv_channel_icon;
            AppCompatImageView channelIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_channel_icon);
            if (channelIcon != null) {
                id = R.id.iv_selected;
                AppCompatImageView selectedIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_selected);
                if (selectedIcon != null) {
                    id = R.id.tv_channel_extra_discount;
                    AppCompatTextView channelExtraDiscount = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_channel_extra_discount);
                    if (channelExtraDiscount != null) {
                        id = R.id.tv_channel_name;
                        AppCompatTextView channelName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_channel_name);
                        if (channelName != null) {
                            return new ChannelItemBinding(cardView, container, cardView, channelIcon, selectedIcon, channelExtraDiscount, channelName);
                        }
                    }
                }
            }
        }
        // Example: with cl_container and iv_channel_icon present but iv_selected absent, id is
        // R.id.iv_selected and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
