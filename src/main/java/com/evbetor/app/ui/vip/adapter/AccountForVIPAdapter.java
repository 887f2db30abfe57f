/*
 * Supplies a fixed three-row section of the VIP page. Each row is a title plus a description,
 * taken from two parallel string arrays at the same index. Rows 1 and 2 run their description
 * through RichTextParser, so it renders as spannable text with tappable links. Only row 2 forwards
 * link taps to LinkHandler.
 */
package com.evbetor.app.ui.vip.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lanmevia.i18n.app.R;

import shared.util.ui.display.metrics.density.DensityUtils;

import com.app.common.link.LinkHandler;
import com.app.common.text.RichTextParser;

public class AccountForVIPAdapter extends DelegateAdapter.Adapter {
    public class TitleHolder extends RecyclerView.ViewHolder {
        public TextView desc;
        public TextView title;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Resources are read through the row's own context, so no Context has to be passed into
        // the adapter.
        Context context = viewHolder.itemView.getContext();
        TitleHolder titleHolder = (TitleHolder) viewHolder;
        CharSequence spannable;
        RichTextParser richTextParser;
        // The position is used directly as the array index. Both diamond_vip_service_explain
        // arrays therefore need at least three entries, or indexing throws
        // ArrayIndexOutOfBoundsException.
        if (i == 0) {
            titleHolder.title.setText(context.getResources().getStringArray(R.array.diamond_vip_service_explain_title)[0]);
            titleHolder.desc.setText(context.getResources().getStringArray(R.array.diamond_vip_service_explain_desc)[0]);
        } else if (i == 1) {
            titleHolder.title.setText(context.getResources().getStringArray(R.array.diamond_vip_service_explain_title)[1]);
            richTextParser = new RichTextParser(context.getResources().getStringArray(R.array.diamond_vip_service_explain_desc)[1]);
            richTextParser.parse();
            // LinkMovementMethod lets a TextView pass taps on to clickable spans; without it the
            // links would render but ignore taps.
            titleHolder.desc.setMovementMethod(LinkMovementMethod.getInstance());
            spannable = richTextParser.toSpannable(context);
            titleHolder.desc.setText(spannable);
        } else if (i == 2) {
            titleHolder.title.setText(context.getResources().getStringArray(R.array.diamond_vip_service_explain_title)[2]);
            richTextParser = new RichTextParser(context.getResources().getStringArray(R.array.diamond_vip_service_explain_desc)[2]);
            richTextParser.parse();
            // The listener receives the tapped link string and opens it through a new LinkHandler
            // with the row's context; row 1 sets no such listener.
            richTextParser.setOnLinkClickListener(s -> new LinkHandler().open(context, s));
            titleHolder.desc.setMovementMethod(LinkMovementMethod.getInstance());
            spannable = richTextParser.toSpannable(context);
            titleHolder.desc.setText(spannable);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row view comes from the item_vip_account_for_vip layout, and TitleHolder's
        // constructor then binds its title and desc fields.
        return new TitleHolder(h.b.b.a.a.a(viewGroup, R.layout.item_vip_account_for_vip, viewGroup, false));
    }

    @Override
    public int getItemViewType(int i) {
        // Every row reports type 4, so all three rows share the one holder layout.
        return 4;
    }

    @Override
    public int getItemCount() {
        // This count must match the three position branches in onBindViewHolder, since any further
        // row would get no text bound.
        return 3;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Builds a vertical list with 19dp margins on the left, right and bottom, each converted
        // to pixels and truncated to int.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginLeft((int) DensityUtils.dpToPx(19.0f));
        linearLayoutHelper.setMarginRight((int) DensityUtils.dpToPx(19.0f));
        linearLayoutHelper.setMarginBottom((int) DensityUtils.dpToPx(19.0f));
        return linearLayoutHelper;
    }
}
