/*
 * Gives every item three spans, which is a full row in a three-column grid.
 */
package app.bookstore.adapter;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class ThreeSpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        return 3;
    }
}
