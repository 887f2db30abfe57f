package com.lanmevia.i18n.app.ui.bookstore;

import android.util.Pair;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import app.bookstore.adapter.BaseBookAdapter;
import app.bookstore.adapter.BookGridAdapter;
import app.bookstore.adapter.HorizontalBookAdapter;

/**
 * Maps a global list position to the item behind it for three known book adapter types. getItemAt
 * finds the sub-adapter that covers the position, converts the position to an offset inside it and
 * reads that adapter's list. It returns null when no adapter covers the position, when the adapter
 * is another type, or when the offset falls outside the list.
 */
public final class BookstoreDelegateAdapter extends DelegateAdapter {

    public final ItemSensorData getItemAt(int position) {
        ItemSensorData item = null;

        // Returns null when no registered sub-adapter covers the position.
        Pair<AdapterDataObserver, Adapter> pair = findAdapterByPosition(position);
        if (pair == null) {
            return null;
        }

        Adapter adapter = pair.second;
        // This is the offset inside the sub-adapter: global position 7 in an adapter starting at 5
        // gives 2.
        int offsetPosition = findOffsetPosition(position);

        if (adapter instanceof BaseBookAdapter) {
            BaseBookAdapter baseBookAdapter = (BaseBookAdapter) adapter;
            // Accepts offsets from 0 to size-1, so a list of 3 takes offsets 0 to 2, and anything
            // else leaves item null.
            if (baseBookAdapter.sensorItems != null && !baseBookAdapter.sensorItems.isEmpty()
                    && offsetPosition >= 0
                    && offsetPosition <= baseBookAdapter.sensorItems.size() - 1) {
                item = (ItemSensorData) baseBookAdapter.sensorItems.get(offsetPosition);
            }
        } else if (adapter instanceof BookGridAdapter) {
            BookGridAdapter bookGridAdapter = (BookGridAdapter) adapter;
            // Same range check, applied to exposedBooks.
            if (!bookGridAdapter.exposedBooks.isEmpty()
                    && offsetPosition >= 0
                    && offsetPosition <= bookGridAdapter.exposedBooks.size() - 1) {
                item = bookGridAdapter.exposedBooks.get(offsetPosition);
            }
        } else if (adapter instanceof HorizontalBookAdapter) {
            HorizontalBookAdapter horizontalBookAdapter = (HorizontalBookAdapter) adapter;
            // No range check is done here, and the lookup is left to getBook.
            item = horizontalBookAdapter.getBook(offsetPosition);
        }

        return item;
    }

    public BookstoreDelegateAdapter(VirtualLayoutManager layoutManager, boolean sameType) {
        super(layoutManager, sameType);
    }

}
