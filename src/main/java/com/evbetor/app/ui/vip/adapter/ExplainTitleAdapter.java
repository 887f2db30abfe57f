/*
 * Shows a single title row, optionally with a tappable rule entry. Its settings live in public
 * fields filled by the two constructors. clickListener is read when the holder is created, and the
 * texts and showRule are read at each bind.
 */
package com.evbetor.app.ui.vip.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanmevia.i18n.app.R;

import h.b.b.a.a;

public class ExplainTitleAdapter extends DelegateAdapter.Adapter {
    /**
     * This listener is read only in onCreateViewHolder, so assigning it after the holder exists
     * does not reach the current row.
     */
    public View.OnClickListener clickListener;
    public String ruleText;
    public boolean showRule = false;
    public String titleText;

    public class Holder extends RecyclerView.ViewHolder {
        public TextView ruleTitle;
        public TextView title;
        public View viewRule;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Holder holder = (Holder) viewHolder;
        holder.title.setText(this.titleText);
        holder.ruleTitle.setText(this.ruleText);
        // 0 and 8 are View.VISIBLE and View.GONE. With the one-argument constructor showRule stays
        // false, and the rule view is removed from the layout.
        holder.viewRule.setVisibility(this.showRule ? 0 : 8);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = a.a(viewGroup, R.layout.item_vip_explain_title, viewGroup, false);
        Holder holder = new Holder(inflate);
        // If clickListener is still null here, the rule view gets no click handler.
        holder.viewRule.setOnClickListener(this.clickListener);
        return holder;
    }

    /**
     * Leaves ruleText null and showRule false, so only the title is shown.
     */
    public ExplainTitleAdapter(String str) {
        this.titleText = str;
    }

    public ExplainTitleAdapter(String str, String str2) {
        this.titleText = str;
        this.showRule = true;
        this.ruleText = str2;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 8 keeps this row's holders apart from the other section adapters, which return 1,
        // 4, 6 and 7.
        return 8;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }
}
