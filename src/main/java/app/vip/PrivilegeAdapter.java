/*
 * Shows each PrivilegeItem in privileges as a cell of a two-column grid. Every position gets view
 * type 1 and a clickable privilege item view with title and description text, plus a cover image
 * loaded through Glide with a cross-fade. privileges must be set before the list asks for its
 * count.
 */
package app.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.lanmevia.i18n.app.R;

import app.model.PrivilegeItem;
import util.AppUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

public final class PrivilegeAdapter extends DelegateAdapter.Adapter {
    /**
     * Raw list: onBindViewHolder casts each element to PrivilegeItem, so any other element type
     * fails at bind time.
     */
    public ArrayList privileges;
    @Override
    public final int getItemCount() {
        return this.privileges.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_privilege, viewGroup, false);
        view.setClickable(true);
        return new PrivilegeViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrivilegeViewHolder viewHolder = (PrivilegeViewHolder) holder;
        Context context = viewHolder.itemView.getContext();
        PrivilegeItem item = (PrivilegeItem) this.privileges.get(position);
        String title = item.title;
        viewHolder.titleText.setText(title);
        viewHolder.descText.setText(item.description);
        String avatar = item.image;
        // The load is tied to the item view's context and targets coverImage, so a recycled
        // holder's earlier load is replaced by this one.
        com.bumptech.glide.Glide.with(context).load(avatar).transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.coverImage);
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        // The left margin is 19 dp converted to pixels and truncated to int; the column gap is 1
        // dp, rounded by roundDpToPx.
        int margin = (int) AppUtils.dpToPx(19f);
        int gap = AppUtils.roundDpToPx(1);
        layoutHelper.setMarginLeft(margin);
        layoutHelper.setHGap(gap);
        layoutHelper.setIgnoreExtra(true);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    public PrivilegeAdapter() {
    }
}
