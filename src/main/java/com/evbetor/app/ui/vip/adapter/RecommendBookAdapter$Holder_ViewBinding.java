/*
 * Binds a recommended-book cell holder's cover image, name and badge views by id from the inflated
 * cell. ButterKnife.bind in the holder's constructor runs it. A missing id, or a view of the wrong
 * type, throws at bind time.
 */
package com.evbetor.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

public class RecommendBookAdapter$Holder_ViewBinding implements Unbinder {
    public RecommendBookAdapter$Holder_ViewBinding(RecommendBookAdapter.Holder target, View source) {
        target.imageView = Utils.findRequiredViewAsType(source, R.id.vip_book_cover, "field 'imageView'", AppCompatImageView.class);
        target.bookName = Utils.findRequiredViewAsType(source, R.id.vip_book_name, "field 'bookName'", TextView.class);
        target.badgName = Utils.findRequiredViewAsType(source, R.id.vip_book_item_book_badge, "field 'badgName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views stay with the holder for its whole lifetime.
    }
}
