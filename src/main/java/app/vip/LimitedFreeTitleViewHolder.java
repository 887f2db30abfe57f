/*
 * Holds the title text and LimitChronometer of the limited-free title row, found by id once at
 * creation, for LimitedFreeTitleAdapter to bind. Its title id is the same one
 * VipTitleRuleViewHolder uses.
 */
package app.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

public final class LimitedFreeTitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final LimitChronometer chronometer;

    public LimitedFreeTitleViewHolder(View itemView) {
        super(itemView);
        this.titleText = itemView.findViewById(R.id.vip_title_user_title);
        this.chronometer = itemView.findViewById(R.id.vip_title_user_chronometer);
    }
}
