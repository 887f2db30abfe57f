/*
 * Gives the first three items of the helper's range one column each and every later item a full
 * row. Positions are counted from getStartPosition.
 */
package app.bookstore.adapter;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class GridSpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {

  public final GridLayoutHelper layoutHelper;

  public GridSpanSizeLookup(GridLayoutHelper helper) {
    this.layoutHelper = helper;
  }

  @Override public int getSpanSize(int position) {
    return (position - getStartPosition() < 3) ? 1 : layoutHelper.getSpanCount();
  }
}
