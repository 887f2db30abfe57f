package com.evbetor.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import r0.b.c;

/**
 * Assigns HeaderAdapter.Holder's avatar, name, time, diamond image and status views by id. mStatus
 * stays a plain View because only its visibility is toggled. The others are cast to
 * CircleImageView, TextView or AppCompatImageView.
 */
public class HeaderAdapter$Holder_ViewBinding implements Unbinder {
    public HeaderAdapter$Holder_ViewBinding(HeaderAdapter.Holder holder, View view) {
        holder.mAvatar = c.c(view, R.id.vip_card_avatar, "field 'mAvatar'", CircleImageView.class);
        holder.mName = c.c(view, R.id.vip_card_name, "field 'mName'", TextView.class);
        holder.mTime = c.c(view, R.id.vip_card_time, "field 'mTime'", TextView.class);
        holder.mDiamondImg = c.c(view, R.id.vip_card_diamond_img, "field 'mDiamondImg'", AppCompatImageView.class);
        holder.mStatus = c.a(view, R.id.vip_card_status, "field 'mStatus'");
    }
}
