/*
 * Supplies one title row, view type 8, whose holder shows title, subtitle and a rule view that can
 * be hidden and given a click listener. The two-argument constructor makes the rule view visible.
 * The no-argument one leaves visible false and title and subtitle null until the fields are set.
 */
package app.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanmevia.i18n.app.R;

public final class VipExplainTitleAdapter extends DelegateAdapter.Adapter {
    public String title;
    public String subtitle;
    public boolean visible;
    public View.OnClickListener ruleClickListener;

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return 8;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflated = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_explain_title, viewGroup, false);
        return new VipTitleRuleViewHolder(inflated);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VipTitleRuleViewHolder typedHolder = (VipTitleRuleViewHolder) holder;
        typedHolder.titleText.setText(this.title);
        typedHolder.ruleTitleText.setText(this.subtitle);
        // Visibility and listener are both written on every bind, a null listener included, so
        // nothing from a reused holder's earlier binding survives.
        int visibility = this.visible ? View.VISIBLE : View.GONE;
        typedHolder.ruleView.setVisibility(visibility);
        // The page's title adapters share view type 8, so a holder may come from another one.
        typedHolder.ruleView.setOnClickListener(this.ruleClickListener);
    }

    public VipExplainTitleAdapter() {
    }

    public VipExplainTitleAdapter(String title, String subtitle) {
        this.visible = true;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }
}
