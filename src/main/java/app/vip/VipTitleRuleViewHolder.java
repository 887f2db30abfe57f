/*
 * Caches the rule view, title text and rule title text of a VIP explanation title row by id once
 * at creation. VipExplainTitleAdapter sets the texts, the rule view's visibility and its click
 * listener.
 */
package app.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class VipTitleRuleViewHolder extends RecyclerView.ViewHolder {
    public final View ruleView;
    public final TextView titleText;
    public final TextView ruleTitleText;

    public VipTitleRuleViewHolder(View itemView) {
        super(itemView);
        this.ruleView = itemView.findViewById(R.id.vip_title_user_rule);
        this.titleText = itemView.findViewById(R.id.vip_title_user_title);
        this.ruleTitleText = itemView.findViewById(R.id.vip_title_user_rule_title);
    }
}
