/*
 * Assigns PrivilegesAdapter.Holder's cover image, title and description by id when
 * ButterKnife.bind runs in the holder's constructor. The cover is cast to AppCompatImageView and
 * the two texts to TextView.
 */
package com.evbetor.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

public class PrivilegesAdapter$Holder_ViewBinding implements Unbinder {
    public PrivilegesAdapter$Holder_ViewBinding(PrivilegesAdapter.Holder holder, View view) {
        holder.imageView = c.c(view, R.id.item_privilege_cover, "field 'imageView'", AppCompatImageView.class);
        holder.title = c.c(view, R.id.item_privilege_title, "field 'title'", TextView.class);
        holder.desc = c.c(view, R.id.item_privilege_desc, "field 'desc'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
