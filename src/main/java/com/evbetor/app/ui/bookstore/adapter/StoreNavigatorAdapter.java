/*
 * Supplies a single item, a row of navigation entries, as one section of a vlayout page. Each
 * created holder gets its own nested RecyclerView with a grid layout manager, a NavigatorAdapter
 * with stable ids, and a NavigatorTouchListener that receives this adapter, the inner adapter and
 * the context. Binding passes the navigators list to the inner adapter by reference and refreshes
 * it. trackPageEvent turns a navigation link keyword and an entry id into a page event name.
 */
package com.evbetor.app.ui.bookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanmevia.i18n.app.R;

import base.ui.app.page.store.navigator.NavigatorTouchListener;
import base.domain.data.model.StoreNavigation;

import java.util.ArrayList;
import java.util.List;

import tracking.firebase.app.holder.FirebaseHolder;

import y0.q.b.p;

public class StoreNavigatorAdapter extends DelegateAdapter.Adapter<StoreNavigatorAdapter.HeaderHolder> {

    /**
     * After a bind, the inner NavigatorAdapter holds this same list. Later edits reach it, but
     * appear only after the next bind calls notifyDataSetChanged.
     */
    public List<StoreNavigation> navigators = new ArrayList<>();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    // Fixed id for the single navigator item
    @Override
    public long getItemId(int position) {
        // This value is one above the banner header's fixed id, so the two single-item sections
        // have different ids.
        return 1073741824L;
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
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
                .inflate(R.layout.book_store_navigator, parent, false);
        HeaderHolder holder = new HeaderHolder(view);

        RecyclerView recyclerView = holder.navigator;
        // The grid starts with one span. Binding later passes the entry count to the layout
        // manager.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);

        NavigatorAdapter adapter = new NavigatorAdapter();
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // The listener is given this adapter as well as the inner one, so it can reach members
        // such as trackPageEvent.
        recyclerView.addOnItemTouchListener(new NavigatorTouchListener(this, adapter, context));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderHolder holder, int position) {
        // An empty list leaves the nested list showing whatever it had before. The null checks
        // skip holders whose nested list has no layout manager or adapter.
        if (!navigators.isEmpty()
                && holder.navigator.getLayoutManager() != null
                && holder.navigator.getAdapter() != null) {
            ((GridLayoutManager) holder.navigator.getLayoutManager()).c(navigators.size());
            NavigatorAdapter adapter = (NavigatorAdapter) holder.navigator.getAdapter();
            // The list is shared, not copied.
            adapter.items = navigators;
            adapter.notifyDataSetChanged();
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public RecyclerView navigator;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public final void trackPageEvent(String link, int navId) {
        // A value of -1 marks an unknown link, which matches no case in the second switch, so no
        // event is sent.
        int what;
        // A String switch on a null link throws NullPointerException.
        switch (link) {
            case "genre":
                what = 0;
                break;
            case "ranking":
                what = 1;
                break;
            case "done":
                what = 2;
                break;
            case "free":
                what = 3;
                break;
            case "new_book":
                what = 4;
                break;
            default:
                what = -1;
        }
        // The analytics instance is initialized lazily; fail if it was never set.
        switch (what) {
            case 0:
                FirebaseAnalytics analytics = FirebaseHolder.mFirebase;
                if (analytics == null) {
                    p.b("mFirebase");
                    // throw null raises a NullPointerException if control gets past the preceding
                    // call.
                    throw null;
                }
                // For example, link "genre" with navId 12 yields "page_genre_12"; each case
                // re-reads the static field before use.
                analytics.a("page_genre_" + navId, null);
                break;
            case 1:
                analytics = FirebaseHolder.mFirebase;
                if (analytics == null) {
                    p.b("mFirebase");
                    throw null;
                }
                analytics.a("page_rank_" + navId, null);
                break;
            case 2:
                analytics = FirebaseHolder.mFirebase;
                if (analytics == null) {
                    p.b("mFirebase");
                    throw null;
                }
                // The prefixes differ in case, as in "page_Finish_" and "page_Free_" against
                // "page_rank_", so event names must be matched exactly.
                analytics.a("page_Finish_" + navId, null);
                break;
            case 3:
                analytics = FirebaseHolder.mFirebase;
                if (analytics == null) {
                    p.b("mFirebase");
                    throw null;
                }
                analytics.a("page_Free_" + navId, null);
                break;
            case 4:
                analytics = FirebaseHolder.mFirebase;
                if (analytics == null) {
                    p.b("mFirebase");
                    throw null;
                }
                analytics.a("page_newbook_" + navId, null);
                break;
        }
    }

}
