/*
 * Binds one header card, view type 6, from two optional sources: userInfo drives the avatar and
 * nickname, and vipInfo drives the time line, diamond icon and status view. Each part is skipped
 * when its source is null, leaving whatever the holder showed before. For a VIP member the time
 * line shows the formatted expiry. Otherwise it shows vipInfo's description and hides the icon and
 * status.
 */
package app.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evbetor.app.injection.ImageOptionsFactory;
import com.evbetor.app.util.CommonUtils;
import com.lanmevia.i18n.app.R;

import app.model.UserInfo;
import app.model.VipInfo;


public final class VipHeaderAdapter extends DelegateAdapter.Adapter {
    public VipInfo vipInfo;
    public UserInfo userInfo;

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return 6;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_header, viewGroup, false);
        return new VipCardViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VipCardViewHolder cardHolder = (VipCardViewHolder) holder;
        Context context = cardHolder.itemView.getContext();
        if (this.userInfo != null) {
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(context)
                    .load(this.userInfo.avatar);
            // The error image is the default user drawable, which is also passed to
            // createRequestOptions. circleCrop crops the loaded avatar to a circle and dontAnimate
            // turns off the load transition.
            com.bumptech.glide.request.RequestOptions options = ImageOptionsFactory.createRequestOptions(R.drawable.account_center_img_user)
                    .error(R.drawable.account_center_img_user);
            request.apply(options.circleCrop()
                    .dontAnimate())
                    .into(cardHolder.avatarView);
            String nick = this.userInfo.nick;
            if (nick.isEmpty()) {
                nick = "";
            }
            TextView textView = cardHolder.nameText;
            textView.setText(nick);
        }
        if (this.vipInfo != null) {
            TextView timeText = cardHolder.timeText;
            AppCompatImageView diamondIcon = cardHolder.diamondIcon;
            View statusView = cardHolder.statusView;
            if (this.vipInfo.vip) {
                String pattern = context.getString(R.string.diamond_vip_expiry_time);
                // expiryTime is multiplied by 1000 before formatting, so a stored 1700000000 is
                // passed on as 1700000000000.
                String formatted = CommonUtils.formatDate(this.vipInfo.expiryTime * 1000L, "yyyy-MM-dd HH:mm");
                // The pattern comes from a string resource and receives the formatted time as its
                // single argument.
                String text = String.format(pattern, formatted);
                timeText.setText(text);
                diamondIcon.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.VISIBLE);
                // Returns early so the non-member branch below does not hide the icon and status
                // just shown.
                return;
            }
            timeText.setText(this.vipInfo.description);
            diamondIcon.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }
}
