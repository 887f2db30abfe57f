/*
 * Extends BaseView with load and reload calls, both taking no arguments and returning nothing.
 */
package app.base;

public interface LoadPresenter extends BaseView {
  void load();

  void reload();
}
