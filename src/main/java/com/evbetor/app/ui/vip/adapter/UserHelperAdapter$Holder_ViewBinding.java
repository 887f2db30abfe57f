/*
 * Binds a help-entry holder's icon and title by id from the inflated row. ButterKnife.bind in the
 * holder's constructor runs it. A missing id, or a view of the wrong type, throws at bind time.
 */
package com.evbetor.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

public class UserHelperAdapter$Holder_ViewBinding implements Unbinder {
    public UserHelperAdapter$Holder_ViewBinding(UserHelperAdapter.Holder target, View source) {
        target.icon = Utils.findRequiredViewAsType(source, R.id.item_help_icon, "field 'icon'", AppCompatImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_help_text, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views stay with the holder for its whole lifetime.
    }
}
