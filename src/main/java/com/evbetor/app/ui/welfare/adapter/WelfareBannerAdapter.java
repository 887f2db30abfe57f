/*
 * Single-slot vlayout adapter that shows the current WelfareBanner as a rounded image, or nothing
 * when no banner is set. The image URL's w and h query parameters size both the aspect-ratio
 * container and the decoded image. A tap hands the banner's link to the listener.
 */
package com.evbetor.app.ui.welfare.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lanmevia.i18n.app.R;

import component.ui.kit.glide.GlideRequest;

import ext.common.android.view.res.display.DensityUtils;

import shared.app.core.ui.benefits.BenefitsBannerListener;
import shared.data.api.model.WelfareBanner;
import shared.util.android.common.CommonHelpers;

import elritix.io.component.widget.AspectRatioLayout;

public class WelfareBannerAdapter extends DelegateAdapter.Adapter {
    /**
     * Read at bind time and again on each tap, so a tap uses whichever banner is current at that
     * moment.
     */
    public WelfareBanner banner;
    /**
     * When set, it must be a BenefitsBannerListener, because the tap handler casts it to that
     * type.
     */
    public BannerClickListener listener;

    public static class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView headerImage;
        public AspectRatioLayout headerRatio;

        public BannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface BannerClickListener {
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BannerHolder bannerHolder = new BannerHolder(CommonHelpers.inflate(viewGroup, R.layout.item_welfare_banner, viewGroup, false));
        bannerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With no listener the tap is ignored.
                if (WelfareBannerAdapter.this.listener != null) {
                    ((BenefitsBannerListener) WelfareBannerAdapter.this.listener).onBannerClick(WelfareBannerAdapter.this.banner.link);
                }
            }
        });
        return bannerHolder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BannerHolder bannerHolder = (BannerHolder) viewHolder;
        Context context = bannerHolder.itemView.getContext();
        if (this.banner == null) {
            // Visibility 8 is GONE and 0 is VISIBLE. A reused holder has to be made visible again,
            // because an earlier bind may have hidden it.
            bannerHolder.itemView.setVisibility(8);
            return;
        }
        bannerHolder.itemView.setVisibility(0);
        AspectRatioLayout aspectRatioLayout = bannerHolder.headerRatio;
        // Example: an image URL ending in ?w=690&h=300 gives a 690 by 300 ratio. A non-numeric
        // value makes Integer.valueOf throw NumberFormatException.
        Uri parse = Uri.parse(this.banner.image);
        // Falls back to 750x240 when the image URL has no w/h query parameters.
        aspectRatioLayout.setAspectRatio(parse.getQueryParameter("w") == null ? 750 : Integer.valueOf(parse.getQueryParameter("w")).intValue(), parse.getQueryParameter("h") == null ? 240 : Integer.valueOf(parse.getQueryParameter("h")).intValue());
        ImageView imageView = bannerHolder.headerImage;
        // The same width and height, defaulting to 750 and 240, fix the decoded size, and the
        // corners are rounded by 4 dp converted to pixels.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(4))).override(parse.getQueryParameter("w") == null ? 750 : Integer.valueOf(parse.getQueryParameter("w")).intValue(), parse.getQueryParameter("h") == null ? 240 : Integer.valueOf(parse.getQueryParameter("h")).intValue());
        GlideRequest<Drawable> request = DensityUtils.with(context).load(this.banner.image).apply(options);
        // The loaded image fades in instead of appearing at once.
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(imageView);
    }

    public int getItemViewType(int i) {
        // Every item reports the same constant view type.
        return 3;
    }

    public int getItemCount() {
        // There is at most one row: one when a banner is set and none otherwise.
        return this.banner == null ? 0 : 1;
    }

    public LayoutHelper onCreateLayoutHelper() {
        // Pairs the one row with vlayout's single-item layout helper.
        return new SingleLayoutHelper();
    }
}
