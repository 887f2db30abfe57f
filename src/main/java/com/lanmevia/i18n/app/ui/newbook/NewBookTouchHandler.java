/*
 * Ties the shared touch-listener logic to one NewBookFragment and supplies a
 * RecommendGestureListener built around this handler.
 */
package com.lanmevia.i18n.app.ui.newbook;

public final class NewBookTouchHandler extends NewBookTouchListener {
  public final NewBookFragment owner;

  public NewBookTouchHandler(NewBookFragment owner) {
    this.owner = owner;
    gestureListener = new RecommendGestureListener(this);
  }

  /** The fragment whose list this handler watches. */
  public NewBookFragment getFragment() {
    return owner;
  }
}
