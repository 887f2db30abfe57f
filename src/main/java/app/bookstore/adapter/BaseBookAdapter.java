package app.bookstore.adapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData;

import app.model.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for book adapters. sensorItems collects the tracking data of every bound item and is
 * created on first use; each adapter keeps its own list of books.
 */
public abstract class BaseBookAdapter extends DelegateAdapter.Adapter {
    public ArrayList<Object> sensorItems;
    public ItemListener listener;

    public abstract void setBooks(List<BookInfo> list);

    public final void addItem(ItemSensorData data) {
        if (sensorItems == null) {
            sensorItems = new ArrayList<>();
        }
        sensorItems.add(data);
    }
}
