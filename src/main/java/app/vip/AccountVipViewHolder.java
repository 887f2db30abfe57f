/*
 * Looks up the title and description text views of one VIP account item once, when the holder is
 * created, so binding code can set them directly.
 */
package app.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class AccountVipViewHolder extends RecyclerView.ViewHolder {
    public final TextView descText;
    public final TextView titleText;

    public AccountVipViewHolder(View itemView) {
        super(itemView);
        this.descText = itemView.findViewById(R.id.vip_account_for_vip_desc);
        this.titleText = itemView.findViewById(R.id.vip_account_for_vip_title);
    }
}
