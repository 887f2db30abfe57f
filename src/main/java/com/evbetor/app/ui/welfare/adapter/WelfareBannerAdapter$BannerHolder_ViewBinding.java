/*
 * ButterKnife binder that fills a banner row holder's aspect-ratio container and header image from
 * the row view, checking each view's type as it is found.
 */
package com.evbetor.app.ui.welfare.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

import elritix.io.component.widget.AspectRatioLayout;

public class WelfareBannerAdapter$BannerHolder_ViewBinding implements Unbinder {
    public WelfareBannerAdapter$BannerHolder_ViewBinding(WelfareBannerAdapter.BannerHolder bannerHolder, View view) {
        bannerHolder.headerRatio = Utils.findRequiredViewAsType(view, R.id.item_benefits_header_layout, "field 'headerRatio'", AspectRatioLayout.class);
        // A missing id or a view of the wrong class throws here, while the holder is being
        // constructed.
        bannerHolder.headerImage = Utils.findRequiredViewAsType(view, R.id.item_benefits_header_image, "field 'headerImage'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
