/*
 * Holds the views of one album row, found by id once when the holder is created so that each bind
 * skips the lookup. layout is the clickable row whose tag AlbumAdapter sets to the album index,
 * and checkedMark is shown only for the selected album.
 */
package app.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.ResId;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final TextView nameView;
    public final TextView sizeView;
    public final View layout;
    public final ImageView checkedMark;

    public AlbumViewHolder(View itemView) {
        super(itemView);
        this.thumbnail = (ImageView) itemView.findViewById(ResId.album_thumbnail);
        this.nameView = (TextView) itemView.findViewById(ResId.album_name);
        this.sizeView = (TextView) itemView.findViewById(ResId.album_size);
        this.layout = itemView.findViewById(ResId.album_layout);
        this.checkedMark = (ImageView) itemView.findViewById(ResId.album_checked);
    }

}
