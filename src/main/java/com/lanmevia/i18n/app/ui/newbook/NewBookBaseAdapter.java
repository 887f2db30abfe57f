package com.lanmevia.i18n.app.ui.newbook;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

public abstract class NewBookBaseAdapter extends DelegateAdapter.Adapter {
  /**
   * Starts at 0 and is public, so subclasses and callers read it directly.
   */
  public int itemCount = 0;

  /**
   * Takes a raw List, so each subclass decides the element type.
   */
  public abstract void setItems(List items);

  /**
   * The recommendation this section shows, so that a tapped book can be traced back to it.
   */
  public int recommendId;

  /**
   * Shows the section's books (BookInfo).
   */
  public void setBookList(List books) {
    setItems(books);
  }
}
