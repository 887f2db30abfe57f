/*
 * Binds each MessageItem to an item_message row. The content goes through RichTextParser and
 * becomes clickable rich text, the title and converted time fill two text views, and the hint
 * view's visibility depends on the status. Link taps come back to onLinkClick through the parser
 * listener, and onLinkClick passes the URL and the adapter's context to LinkHandler.
 */
package com.evbetor.app.ui.message;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import core.app.common.link.LinkHandler;
import core.app.common.text.RichTextParser;
import core.data.domain.model.MessageItem;

import h.j.a.c.e.l.x.c;

import y0.q.b.p;

public final class MessageListAdapter extends BaseQuickAdapter<MessageItem, BaseViewHolder>
    implements RichTextParser.Listener {
  /**
   * The constructor requires this context to be non-null; it is used to build spannables and to
   * open links.
   */
  public final Context context;

  public MessageListAdapter(Context context) {
    super(R.layout.item_message);
    if (context == null) {
      p.a("context");
      throw null;
    }
    this.context = context;
  }

  @Override public void convert(BaseViewHolder helper, MessageItem item) {
    if (helper == null) {
      p.a("helper");
      throw null;
    }
    if (item == null) {
      p.a("item");
      throw null;
    }
    RichTextParser parser = new RichTextParser(item.content);
    parser.listener = this;
    parser.parse();

    TextView content = (TextView) helper.getView(R.id.item_message_desc);
    p.a(content, "content");
    // LinkMovementMethod routes taps to the link spans; without it the text would show but its
    // links would not respond.
    content.setMovementMethod(LinkMovementMethod.getInstance());
    content.setText(parser.toSpannable(context));

    // the timestamp is in seconds
    helper.setText(R.id.item_message_title, item.title)
        .setText(R.id.item_message_time_stamp,
            c.c(item.time * 1000L)
        ).setGone(R.id.item_message_hint, p.a((Object) item.status, (Object) "unread"));
  }

  @Override public void onLinkClick(String url) {
    if (url == null) {
      p.a("url");
      throw null;
    }
    new LinkHandler().handle(context, url);
  }

  /**
   * Returns the number of items currently held in the adapter's data list.
   */
  public final int getDataSize() {
    return getData().size();
  }
}
