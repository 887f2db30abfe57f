/*
 * Fills choice cells with name, intro, reader count and a cover whose aspect comes from the item's
 * own height and width, loaded through Glide with a cross-fade. As in the other adapter, mContext
 * must be set from outside before binding.
 */
package com.evbetor.app.ui.reader.endpage;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bookstore.domain.model.ChoiceItem;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.widget.RatioImageView;
import com.lanmevia.i18n.app.R;

import h.e.a.n.k.c.u;

import imageloader.glide.app.module.GlideRequest;

import java.util.Arrays;

import support.ui.util.display.screen.density.DensityUtils;

public final class ChoiceAdapter extends BaseQuickAdapter<ChoiceItem, BaseViewHolder> {
    public Context mContext;

    @Override
    public long getItemId(int position) {
        // The string id is parsed as a long, so a non-numeric id throws NumberFormatException. The
        // header offset maps positions to data indices.
        return Long.parseLong(this.mData.get(position - getHeaderLayoutCount()).getId());
    }

    @Override
    public void convert(BaseViewHolder helper, ChoiceItem item) {
        BaseViewHolder baseViewHolder = helper.setText(R.id.item_choice_name, item.getName()).setText(R.id.item_choice_intro, item.getIntro());
        // Copying into a one-element array just supplies the single format argument, e.g. a count
        // of 1200 gives "1200人追读".
        String format = String.format("%s人追读", Arrays.copyOf(new Object[]{item.getReaderCount()}, 1));
        baseViewHolder.setText(R.id.item_choice_count, format);
        RatioImageView ratioImageView = helper.getView(R.id.item_choice_cover);
        // The ratio is height over width, e.g. 300 high by 400 wide gives 0.75. Float division
        // means a width of 0 gives Infinity or NaN, not an exception.
        ratioImageView.setRatio(((float) item.getHeight()) / ((float) item.getWidth()));
        // The cover is loaded by URL with extra request options, and the ratio set above sizes the
        // image before loading.
        GlideRequest<Drawable> request = DensityUtils.with(this.mContext).load(item.getCover())
                .apply(new RequestOptions().a(new u(19)));
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(ratioImageView);
    }

    protected ChoiceAdapter() {
        super(R.layout.item_choice);
    }
}
