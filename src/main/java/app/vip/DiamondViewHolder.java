/*
 * Caches the six text views of one diamond item (name, description, status, status action, price
 * and price description) by resource id when the holder is created, so binding can fill them
 * without searching the item view again. An id missing from the inflated layout leaves its field
 * null.
 */
package app.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class DiamondViewHolder extends RecyclerView.ViewHolder {
    public final TextView priceDescText;
    public final TextView statusActionText;
    public final TextView statusText;
    public final TextView descText;
    public final TextView priceText;
    public final TextView nameText;

    public DiamondViewHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(R.id.item_vip_diamond_name);
        this.descText = itemView.findViewById(R.id.item_vip_diamond_desc);
        this.statusText = itemView.findViewById(R.id.item_vip_diamond_status);
        this.priceText = itemView.findViewById(R.id.item_vip_diamond_price);
        this.priceDescText = itemView.findViewById(R.id.item_vip_diamond_price_desc);
        this.statusActionText = itemView.findViewById(R.id.item_vip_diamond_status_action);
    }
}
