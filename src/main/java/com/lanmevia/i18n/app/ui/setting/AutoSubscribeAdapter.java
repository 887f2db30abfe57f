/*
 * Binds BookInfo rows that each show a book name and an auto-subscribe switch. A switch is on
 * unless the book's id is in unsubscribedIds. unsubscribedIds and listener are public fields that
 * SubscribeSettingActivity sets after construction, and each row's AutoSubscribeCheckListener
 * reads them back when its switch changes.
 */
package com.lanmevia.i18n.app.ui.setting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import java.util.HashSet;
import java.util.List;

import app.model.BookInfo;

public class AutoSubscribeAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {
  /**
   * convert reads this on every bind, so it must be set before the adapter shows any data.
   */
  public HashSet unsubscribedIds;
  public SubscribeListConsumer listener;

  @Override public final void convert(BaseViewHolder helper, BookInfo item) {
    BookInfo data = item;
    // The old listener is removed before setChecked, so rebinding a recycled row does not fire it
    // and save a change the user never made.
    helper.setOnCheckedChangeListener(R.id.auto_subscribe_switch, null);
    helper.setText(R.id.auto_subscribe_name, data.name)
        .setChecked(R.id.auto_subscribe_switch, !this.unsubscribedIds.contains(data.id));
    // A new listener is made for each bind, tied to this row's current book.
    helper.setOnCheckedChangeListener(R.id.auto_subscribe_switch,
        new AutoSubscribeCheckListener(this, data));
  }

  @Override public final long getItemId(int position) {
    // Row ids come from book ids, so two books with the same id get the same row id.
    return mData.get(position).id;

  }

  public AutoSubscribeAdapter(int layoutResId, List data) {
    super(layoutResId, data);
  }
}
