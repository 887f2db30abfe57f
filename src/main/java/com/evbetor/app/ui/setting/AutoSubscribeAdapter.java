/*
 * Lists books, each with an auto-subscribe switch; a switch is off only when the book's id is in
 * disabledIds. A flipped switch is reported through OnSwitchListener with the book id.
 * updateSubscription changes only the set, and rows show the change the next time they are bound.
 */
package com.evbetor.app.ui.setting;

import app.book.domain.model.BookItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AutoSubscribeAdapter
        extends BaseQuickAdapter<BookItem, BaseViewHolder> {

    /**
     * Any id not in the set shows as on, so a new adapter shows every switch on.
     */
    public Set<Integer> disabledIds = new HashSet<>();

    public OnSwitchListener listener;

    public AutoSubscribeAdapter(List<BookItem> data) {
        super(R.layout.auto_subscribe_item, data);
    }

    public void updateSubscription(int id, boolean isAuto) {
        if (isAuto) {
            // Adding or removing the same id again has no further effect, since this is a set.
            disabledIds.remove(id);
        } else {
            disabledIds.add(id);
        }
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).id;
    }

    @Override
    public void convert(BaseViewHolder helper, BookItem item) {
        // The old listener is detached before setChecked because a recycled row still carries the
        // listener for its previous book; without this, binding would report a switch change for
        // the wrong id.
        helper.setOnCheckedChangeListener(R.id.auto_subscribe_switch, null);
        helper.setText(R.id.auto_subscribe_name, item.name)
                .setChecked(
                        R.id.auto_subscribe_switch,
                        !disabledIds.contains(item.id));
        helper.setOnCheckedChangeListener(
                R.id.auto_subscribe_switch,
                (buttonView,
                        isChecked) -> {
                    // With no listener set, a flip changes only the switch, not disabledIds.
                    if (listener != null) {
                        listener.onSwitchChanged(item.id, isChecked);
                    }
                });
    }

    public interface OnSwitchListener {
        void onSwitchChanged(int bid, boolean isAutoSubscribe);
    }
}
