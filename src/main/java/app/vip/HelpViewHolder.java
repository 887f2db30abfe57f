/*
 * Caches the icon and text views of an item_vip_user_help tile once, at construction, for
 * HelpAdapter to fill on each bind.
 */
package app.vip;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class HelpViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView icon;
    public final TextView text;

    public HelpViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.item_help_icon);
        text = view.findViewById(R.id.item_help_text);
    }
}
