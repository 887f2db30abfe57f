/*
 * Extends BaseView with attaching an Item and a start call that takes no arguments.
 */
package app.base;

import data.Item;

public interface DetailPresenter extends BaseView {

  void attach(Item item);

  void start();
}
