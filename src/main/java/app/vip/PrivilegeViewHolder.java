/*
 * Caches the cover image, title and description views of one privilege grid cell, looked up by id
 * once when the holder is made; PrivilegeAdapter fills the texts and loads an image into the
 * cover.
 */
package app.vip;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class PrivilegeViewHolder extends RecyclerView.ViewHolder {
    public final TextView descText;
    public final TextView titleText;
    public final AppCompatImageView coverImage;

    public PrivilegeViewHolder(View itemView) {
        super(itemView);
        this.coverImage = itemView.findViewById(R.id.item_privilege_cover);
        this.titleText = itemView.findViewById(R.id.item_privilege_title);
        this.descText = itemView.findViewById(R.id.item_privilege_desc);
    }
}
