/*
 * Holds one media grid cell. item is the MediaItemLayout that shows the media and carries its
 * tags, and check is the tap target that MediaAdapter shows and wires only in multi-image mode.
 */
package app.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing_impl.view.MediaItemLayout;

import res.ResId;

public final class MediaViewHolder extends RecyclerView.ViewHolder {

    public final MediaItemLayout item;
    public final View check;

    public MediaViewHolder(View itemView) {
        super(itemView);
        this.item = (MediaItemLayout) itemView.findViewById(ResId.media_layout);
        this.check = itemView.findViewById(ResId.media_item_check);
    }

}
