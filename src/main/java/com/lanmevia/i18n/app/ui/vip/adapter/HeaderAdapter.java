/*
 * Shows one header row with the user's avatar and name and their VIP state. Callers set the public
 * userInfo and vipInfo fields, onBindViewHolder reads them on each bind, and a null field leaves
 * its part of the row untouched. A VIP user sees an expiry line plus the diamond image and status
 * view; any other user sees vipInfo.statusText with both of those hidden.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.h_2;
import androidx.constraintlayout.core.parser.b_2;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.request.e_2;
import com.lanmevia.i18n.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import imageloader.ImageLoader;

import model.UserInfo;
import model.VipInfo;

public final class HeaderAdapter extends DelegateAdapter.Adapter {

    /**
     * Both fields are read only at bind time, so new values appear on the row's next bind.
     */
    public UserInfo userInfo;
    public VipInfo vipInfo;

    @Override
    public final int getItemViewType(int position) {
        return 6;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_header, parent, false);
        return new Holder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Holder headerHolder = (Holder) holder;
        final Context context = headerHolder.itemView.getContext();
        if (userInfo != null) {
            // Loads userInfo.avatar into mAvatar, with the account_center_img_user drawable passed
            // into the option calls built for this load.
            ImageLoader.with(context)
                    .m(userInfo.avatar)
                    .a(((e_2) ((e_2) b_2.b(R.drawable.account_center_img_user))
                            .j(R.drawable.account_center_img_user)
                            .k())
                            .h())
                    .L(headerHolder.mAvatar);
            // An empty nickname falls back to a fixed placeholder name. nickname must be non-null,
            // because isEmpty is called on it.
            headerHolder.mName.setText(userInfo.nickname.isEmpty() ? "书友" : userInfo.nickname);
        }

        if (vipInfo != null) {
            // For a VIP, expiryTime is multiplied by 1000L so the product is computed as a long:
            // 1,700,000,000 seconds becomes 1,700,000,000,000 ms, well past the int limit of about
            // 2.1 billion.
            if (vipInfo.isVip) {
                // expiry time is given in seconds
                headerHolder.mTime.setText(String.format(
                        context.getString(R.string.diamond_vip_expiry_time),
                        h_2.h(vipInfo.expiryTime * 1000L, "yyyy-MM-dd HH:mm")));
                headerHolder.mDiamondImg.setVisibility(View.VISIBLE);
                headerHolder.mStatus.setVisibility(View.VISIBLE);
            } else {
                // Each branch sets the text and both visibilities, so a rebound holder doesn't
                // keep the other branch's state.
                headerHolder.mTime.setText(vipInfo.statusText);
                headerHolder.mDiamondImg.setVisibility(View.GONE);
                headerHolder.mStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView
        TextView mName;
        @BindView
        TextView mTime;
        @BindView
        AppCompatImageView mDiamondImg;
        @BindView
        CircleImageView mAvatar;
        @BindView
        View mStatus;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.a(itemView, this);
        }
    }
}
