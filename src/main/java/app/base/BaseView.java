/*
 * Declares the show, hide, refresh and dismiss calls extended by BookPresenter, DetailPresenter
 * and LoadPresenter.
 */
package app.base;

public interface BaseView {
  void show();

  void hide();

  void refresh();

  void dismiss();
}
