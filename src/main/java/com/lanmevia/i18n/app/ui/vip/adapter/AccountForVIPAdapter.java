/*
 * Supplies a fixed block of three explanation rows to a vlayout DelegateAdapter list, each row a
 * title and a description taken from two string arrays. onCreateViewHolder inflates one row
 * layout, onBindViewHolder picks the array entries by position, and onCreateLayoutHelper stacks
 * the rows vertically with side and bottom margins. Rows 1 and 2 turn their description into link
 * text, and row 2 also gets a click handler for those links.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evbetor.app.util.LinkTextBuilder;
import com.lanmevia.i18n.app.R;

import density.DensityUtils;

import links.LinkClickHandler;

public final class AccountForVIPAdapter extends DelegateAdapter.Adapter {

    /**
     * Every row here shares one view type, and the adapters in this package each return a
     * different constant (1, 4, 6, 7, 8), so rows from different adapters never share a view type.
     */
    @Override
    public final int getItemViewType(int position) {
        return 4;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_account_for_vip, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TitleHolder titleHolder = (TitleHolder) holder;

        final Context context = titleHolder.itemView.getContext();
        // Each position shows the matching entry of the explain title/desc arrays
        switch (position) {
            case 0:
                // Both arrays need at least three entries, because positions 0 to 2 index them
                // directly; a shorter array throws ArrayIndexOutOfBoundsException.
                titleHolder.title.setText(context.getResources().getStringArray(R.array.diamond_vip_service_explain_title)[0]);
                titleHolder.desc.setText(context.getResources().getStringArray(R.array.diamond_vip_service_explain_desc)[0]);
                break;
            case 1:
                titleHolder.title.setText(context.getResources().getStringArray(R.array.diamond_vip_service_explain_title)[1]);
                final LinkTextBuilder text = new LinkTextBuilder(context.getResources().getStringArray(R.array.diamond_vip_service_explain_desc)[1]);
                text.parseLinks();
                // LinkMovementMethod lets the TextView pass taps on to clickable spans in the
                // built text; without it the links would show but not respond.
                titleHolder.desc.setMovementMethod(LinkMovementMethod.getInstance());
                titleHolder.desc.setText(text.build());
                break;
            case 2:
                titleHolder.title.setText(context.getResources().getStringArray(R.array.diamond_vip_service_explain_title)[2]);
                final LinkTextBuilder text2 = new LinkTextBuilder(context.getResources().getStringArray(R.array.diamond_vip_service_explain_desc)[2]);
                text2.parseLinks();
                // Unlike row 1, this row gives the builder a LinkClickHandler made from the row's
                // context, and sets it before build() runs.
                text2.clickHandler = new LinkClickHandler(context);
                titleHolder.desc.setMovementMethod(LinkMovementMethod.getInstance());
                titleHolder.desc.setText(text2.build());

                break;
            // Unreachable while getItemCount returns 3.
            default:
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Fixed at three to match the cases handled in onBindViewHolder; raising it means both
        // arrays and the switch must grow too.
        return 3;
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        final LinearLayoutHelper helper = new LinearLayoutHelper();
        // The margins are 19dp on the left, right and bottom, with none on top. The cast truncates
        // the float, so at a density of 2.75, 19dp is 52.25 and becomes 52px.
        helper.setMarginLeft((int) DensityUtils.dpToPx(19.0F));
        helper.setMarginRight((int) DensityUtils.dpToPx(19.0F));
        helper.setMarginBottom((int) DensityUtils.dpToPx(19.0F));
        return helper;
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView TextView desc;
        @BindView TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.a(itemView, this);
        }
    }
}
