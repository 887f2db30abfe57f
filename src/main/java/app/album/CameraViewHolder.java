/*
 * Holds the camera header cell's views. MediaAdapter gives layout the header click listener and
 * sets image to the icon resource from the picker config.
 */
package app.album;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import res.ResId;

public final class CameraViewHolder extends RecyclerView.ViewHolder {

    public final View layout;
    public final ImageView image;

    public CameraViewHolder(View itemView) {
        super(itemView);
        this.layout = itemView.findViewById(ResId.camera_layout);
        this.image = (ImageView) itemView.findViewById(ResId.camera_img);
    }

}
