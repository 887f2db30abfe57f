/*
 * Extends BaseView with binding an Item, loading detail, showing chapters from a helper, and
 * retrying.
 */
package app.base;

import data.Item;

public interface BookPresenter extends BaseView {
  void bindView(Item item);

  void loadDetail();

  void showChapters(com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper helper);

  void retry();
}
