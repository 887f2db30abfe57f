/*
 * Shows one title row with a LimitChronometer that appears only when remainingTime is positive.
 * The first parenthesised part of the title is drawn at 86% of the normal size. remainingTime
 * decides both whether the chronometer shows and the value passed to it. Both values are fixed at
 * construction.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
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
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

public final class LimitedFreeTitleAdapter extends DelegateAdapter.Adapter {

    public final String titleText;
    public final long remainingTime;

    public LimitedFreeTitleAdapter(String titleText, long remainingTime) {
        this.titleText = titleText;
        this.remainingTime = remainingTime;
    }

    @Override
    public final int getItemViewType(int position) {
        return 7;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_limited_free_title, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TitleHolder titleHolder = (TitleHolder) holder;
        // Only a title with "(" before ")" has a part to shrink; any other is shown as it is.
        SpannableStringBuilder s = new SpannableStringBuilder(titleText);

        // shrink the part in parentheses
        RelativeSizeSpan span = new RelativeSizeSpan(0.86F);
        // Example: in "Daily Free (3 books)" the first "(" is at 11 and the first ")" is at 19, so
        // the span runs from 11 to an exclusive end of 20 and includes the closing parenthesis.
        // Only the first of each is checked, so "a)b(c)" gets no span because its first ")" comes
        // before its first "(".
        if (titleText.indexOf("(") >= 0 && titleText.indexOf(")") > titleText.indexOf("(")) {
            s.setSpan(span, titleText.indexOf("("), titleText.indexOf(")") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        titleHolder.title.setText(s);
        // Visibility is set on every bind, so a recycled holder whose chronometer was shown is
        // hidden again when remainingTime is zero or negative.
        titleHolder.chronometer.setVisibility(remainingTime > 0 ? View.VISIBLE : View.GONE);
        if (remainingTime > 0) {
            // setStyled and setElapseTime run only for a positive remainingTime; otherwise the
            // hidden chronometer is left as it was.
            titleHolder.chronometer.setStyled(true);
            titleHolder.chronometer.setElapseTime(remainingTime);
        }
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView
        TextView title;
        @BindView
        LimitChronometer chronometer;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.a(itemView, this);
        }
    }
}
