/*
 * Caches the views of the VIP header card (circular avatar, name, time text, diamond icon and
 * status view), each found by id once at creation. VipHeaderAdapter fills the avatar and name from
 * user data and uses the other three to show membership state.
 */
package app.vip;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VipCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView timeText;
    public final TextView nameText;
    public final View statusView;
    public final CircleImageView avatarView;
    public final AppCompatImageView diamondIcon;

    public VipCardViewHolder(View itemView) {
        super(itemView);
        this.avatarView = itemView.findViewById(R.id.vip_card_avatar);
        this.nameText = itemView.findViewById(R.id.vip_card_name);
        this.timeText = itemView.findViewById(R.id.vip_card_time);
        this.diamondIcon = itemView.findViewById(R.id.vip_card_diamond_img);
        this.statusView = itemView.findViewById(R.id.vip_card_status);
    }
}
