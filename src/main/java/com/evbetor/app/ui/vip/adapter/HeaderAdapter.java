/*
 * Renders a one-row VIP header from two public fields. userInfo supplies the avatar and display
 * name. vipInfo chooses between two states: a formatted expiry time with the diamond badge and
 * status shown, or expireText with both hidden. Each field is applied only when it is non-null, so
 * a view left unset keeps its earlier content until the data is assigned and the row is bound
 * again.
 */
package com.evbetor.app.ui.vip.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanmevia.i18n.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import shared.util.ui.display.metrics.density.DensityUtils;

import h.b.b.a.a;
import h.e.a.r.e;
import h.j.a.c.e.l.x.c;
import com.core.domain.model.User;
import com.core.domain.model.VipInfo;

public class HeaderAdapter extends DelegateAdapter.Adapter {
    public User userInfo;
    public VipInfo vipInfo;

    public class Holder extends RecyclerView.ViewHolder {
        public CircleImageView mAvatar;
        public AppCompatImageView mDiamondImg;
        public TextView mName;
        public View mStatus;
        public TextView mTime;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Context context = viewHolder.itemView.getContext();
        Holder holder = (Holder) viewHolder;
        if (this.userInfo != null) {
            // The avatar request receives options built from account_center_img_user before it
            // targets mAvatar.
            DensityUtils.glideWith(context).a(this.userInfo.avatar)
                    .a_8(((e) ((e) a.a(R.drawable.account_center_img_user)).a(R.drawable.account_center_img_user).d())
                            .c()).a(holder.mAvatar);
            // An empty name shows a fixed literal instead of a blank.
            holder.mName.setText(this.userInfo.name.isEmpty() ? "书友" : this.userInfo.name);
        }
        if (this.vipInfo != null) {
            if (this.vipInfo.isVip) {
                // expireTime is multiplied by the long literal 1000L, so a value such as
                // 2000000000 becomes 2000000000000 without int overflow. The result and the
                // pattern yyyy-MM-dd HH:mm go to c.a, whose output String.format puts into
                // diamond_vip_expiry_time.
                holder.mTime.setText(String.format(context.getString(R.string.diamond_vip_expiry_time), new Object[]{c.a(this.vipInfo.expireTime * 1000L, "yyyy-MM-dd HH:mm")}));
                holder.mDiamondImg.setVisibility(0);
                holder.mStatus.setVisibility(0);
                // Returning here skips the non-VIP branch, so the badge and status stay visible.
                return;
            }
            // For non-VIP users, expireText is shown as it is, and the badge and status are set to
            // GONE (8).
            holder.mTime.setText(this.vipInfo.expireText);
            holder.mDiamondImg.setVisibility(8);
            holder.mStatus.setVisibility(8);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(a.a(viewGroup, R.layout.item_vip_header, viewGroup, false));
    }

    @Override
    public int getItemViewType(int i) {
        // Type 6 keeps this header's holders apart from the other section adapters, which return
        // 1, 4, 7 and 8.
        return 6;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }
}
