/*
 * Shows a fixed pair of help tiles side by side in a two-column vlayout grid section, independent
 * of any data. onCreateViewHolder inflates item_vip_user_help into a HelpViewHolder, and
 * onBindViewHolder chooses the text and icon by position.
 */
package app.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.lanmevia.i18n.app.R;

import util.AppUtils;

public final class HelpAdapter extends DelegateAdapter.Adapter {
    @Override
    public final int getItemCount() {
        // Always two tiles, which matches the two cases in onBindViewHolder and the two grid
        // columns, so both fill one row.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Constant view type 9, separate from the types used by the book and diamond adapters.
        return 9;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HelpViewHolder holder = (HelpViewHolder) viewHolder;
        Context context = holder.itemView.getContext();
        AppCompatImageView imageView = holder.icon;
        TextView textView = holder.text;
        // Position 0 is the service tile; any other position, in practice 1, is the explanation
        // tile.
        if (position == 0) {
            textView.setText(context.getString(R.string.diamond_vip_user_help_service));
            imageView.setImageResource(R.drawable.ic_vip_help_service);
        } else {
            textView.setText(context.getString(R.string.diamond_vip_help_text));
            imageView.setImageResource(R.drawable.ic_vip_help_explain);
        }
    }

    @Override // com.alibaba.android.vlayout.DelegateAdapter.Adapter
    public final LayoutHelper onCreateLayoutHelper() {
        // Two columns with 19 dp side padding and an 11 dp gap, converted by AppUtils.roundDpToPx.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPaddingLeft(AppUtils.roundDpToPx(19));
        gridLayoutHelper.setPaddingRight(AppUtils.roundDpToPx(19));
        gridLayoutHelper.setHGap(AppUtils.roundDpToPx(11));
        gridLayoutHelper.setIgnoreExtra(true);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_user_help, viewGroup, false);
        inflate.setClickable(true);
        return new HelpViewHolder(inflate);
    }
}
