/*
 * Shows one header row with a title and, optionally, a tappable rule view whose label is
 * ruleTitle. The constructor used fixes showRule: the two-argument form shows the rule view and
 * the one-argument form hides it. Each holder gets the click listener when it is created, and
 * binding then sets both texts and the rule view's visibility.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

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
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanmevia.i18n.app.R;

public final class ExplainTitleAdapter extends DelegateAdapter.Adapter {

    public final String title;
    public final boolean showRule;
    public String ruleTitle;
    /**
     * Read only in onCreateViewHolder, so assign it before the list creates this row's holder; a
     * later change doesn't reach holders that already exist.
     */
    public View.OnClickListener ruleClickListener;

    public ExplainTitleAdapter(String title, String ruleTitle) {
        showRule = true;
        this.title = title;
        this.ruleTitle = ruleTitle;
    }

    /**
     * ruleTitle stays null here. onBindViewHolder still passes it to setText, which a TextView
     * shows as empty text, and the rule view is hidden in any case.
     */
    public ExplainTitleAdapter(String title) {
        showRule = false;
        this.title = title;
    }

    @Override
    public final int getItemViewType(int position) {
        return 8;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_explain_title, parent, false);
        final Holder holder = new Holder(view);
        holder.viewRule.setOnClickListener(ruleClickListener);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Holder titleHolder = (Holder) holder;
        titleHolder.title.setText(title);
        titleHolder.ruleTitle.setText(ruleTitle);
        titleHolder.viewRule.setVisibility(showRule ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView
        View viewRule;
        @BindView
        TextView title;
        @BindView
        TextView ruleTitle;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.a(itemView, this);
        }
    }
}
