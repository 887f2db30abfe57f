/*
 * Supplies a single header item, a banner carousel, as one section of a vlayout DelegateAdapter
 * page. The owner fills the banners list, and each bind hands the whole list to the BannerView.
 * One click listener is attached per created holder and routes taps by banner type. LINK opens the
 * web page activity with the banner URL. BOOK logs an analytics event carrying the book id and
 * then opens the book detail screen.
 */
package com.evbetor.app.ui.bookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evbetor.app.ui.bookdetail.BookDetailActivity;
import com.evbetor.app.ui.common.ActWebActivity;
import com.lanmevia.i18n.app.R;

import base.ui.app.page.store.BannerItem;
import base.ui.app.service.ServiceLocator;
import base.domain.data.model.BannerData;
import base.domain.tracking.event.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elritix.io.component.widget.BannerView;

public class StoreHeaderAdapter extends DelegateAdapter.Adapter<StoreHeaderAdapter.HeaderHolder> {

    public List<BannerItem> banners = new ArrayList<>();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item layout matches getItemCount, which is always 1.
        return new SingleLayoutHelper();
    }

    // Fixed id for the single banner header item
    @Override
    public long getItemId(int position) {
        return 1073741823L;
    }

    @Override
    public int getItemViewType(int position) {
        // This type differs from the navigator section's 8, so the two sections' holders are told
        // apart.
        return 6;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public HeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.book_store_header, parent, false);
        HeaderHolder holder = new HeaderHolder(view);
        // The listener is set once when the holder is created, not on each bind, so it is never
        // stacked by rebinding.
        holder.bannerView.setOnItemClickListener((view1, position, data) -> {
            BannerData bannerData = (BannerData) data;
            // Upper-casing makes the match case-insensitive, so "link" and "Link" both reach LINK.
            // Any other type matches no case, and the tap does nothing.
            switch (bannerData.type.toUpperCase()) {
                case "LINK":
                    String bannerUrl = bannerData.url;
                    ActWebActivity.Companion.start(context, bannerUrl);
                    break;
                case "BOOK":
                    Map<String, String> map = new HashMap<>();
                    // The numeric id is sent as text; for example, bookId 1024 is sent as "1024".
                    map.put("book_id", String.valueOf(bannerData.bookId));
                    Analytics.logEvent("banner_book", ServiceLocator.userId(), map);
                    BookDetailActivity.companion.start(context, bannerData.bookId);
                    break;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderHolder holder, int position) {
        // The whole list is passed on each bind, so edits to banners appear only when this item is
        // bound again.
        holder.bannerView.setData(banners);
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public BannerView bannerView;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
