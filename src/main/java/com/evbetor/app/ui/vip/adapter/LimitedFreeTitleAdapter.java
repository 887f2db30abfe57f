/*
 * Shows a single limited-free title row with an optional countdown. Each bind turns titleText into
 * a spannable with its bracketed part shrunk. It then shows and configures the LimitChronometer
 * only when elapseTime is positive. Both values come from the constructor and are read again at
 * every bind.
 */
package com.evbetor.app.ui.vip.adapter;

import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evbetor.app.ui.bookstore.widget.LimitChronometer;
import com.lanmevia.i18n.app.R;

import h.b.b.a.a;

public class LimitedFreeTitleAdapter extends DelegateAdapter.Adapter {
    public long elapseTime;
    public String titleText;

    public class TitleHolder extends RecyclerView.ViewHolder {
        public LimitChronometer chronometer;
        public TextView title;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TitleHolder titleHolder = (TitleHolder) viewHolder;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.titleText);
        // Shrink the parenthesized part of the title
        if (this.titleText.indexOf("(") >= 0 && this.titleText.indexOf(")") > this.titleText.indexOf("(")) {
            // The end index is indexOf(")") + 1 because span ends are exclusive, giving 5 to 13 in
            // the example above. The flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
            spannableStringBuilder.setSpan(new RelativeSizeSpan(0.86f), this.titleText.indexOf("("), this.titleText.indexOf(")") + 1, 18);
        }
        titleHolder.title.setText(spannableStringBuilder);
        // A zero or negative elapseTime hides the chronometer with GONE and skips its setup.
        titleHolder.chronometer.setVisibility(this.elapseTime > 0 ? 0 : 8);
        if (this.elapseTime > 0) {
            titleHolder.chronometer.setStyled(true);
            titleHolder.chronometer.setElapseTime(this.elapseTime);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TitleHolder(a.a(viewGroup, R.layout.item_vip_limited_free_title, viewGroup, false));
    }

    public LimitedFreeTitleAdapter(String str, long j) {
        this.titleText = str;
        this.elapseTime = j;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 7 keeps this row's holders apart from the header (6) and the other title sections
        // (4, 8).
        return 7;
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
