/*
 * Supplies one title row, view type 7, to a delegate list. It inflates the limited-free title
 * layout, shrinks any bracketed text in title, and shows a LimitChronometer only when elapseTime
 * is positive. title must be set before binding, because indexOf is called on it directly.
 */
package app.vip;

import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

public final class LimitedFreeTitleAdapter extends DelegateAdapter.Adapter {
    public String title;
    public long elapseTime;

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return 7;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_limited_free_title, viewGroup, false);
        return new LimitedFreeTitleViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LimitedFreeTitleViewHolder viewHolder = (LimitedFreeTitleViewHolder) holder;
        SpannableStringBuilder sb = new SpannableStringBuilder(this.title);
        // Shrinks the bracketed part of the title.
        int start = this.title.indexOf("(");
        // end is one past the first ")", so "Free (3 days)" gives start 5 and end 13, covering "(3
        // days)" with both brackets; with no ")" end is 0 and the check below fails.
        int end = this.title.indexOf(")") + 1;
        // A title without "(" before ")" has no such part and is shown as it is.
        if (start >= 0 && end > start) {
            // The bracketed part is drawn at 86% of the normal text size.
            sb.setSpan(new RelativeSizeSpan(0.86f), start, end, 18);
        }
        TextView titleView = viewHolder.titleText;
        titleView.setText(sb);
        long elapse = this.elapseTime;
        // Visibility is set on every bind, so a recycled holder that showed a timer hides it again
        // when elapseTime is zero or negative.
        int visibility = elapse > 0 ? View.VISIBLE : View.GONE;
        LimitChronometer chrono = viewHolder.chronometer;
        chrono.setVisibility(visibility);
        if (elapse > 0) {
            chrono.setStyled(true);
            LimitChronometer limitChronometer = viewHolder.chronometer;
            limitChronometer.setElapseTime(elapse);
        }
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }
}
