package app.bookstore.adapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for book adapters. books collects the tracking data of every bound item and is created on
 * first use.
 */
public abstract class BaseBookAdapter extends DelegateAdapter.Adapter {
    public ArrayList books;
    public ItemListener listener;

    public abstract void setBooks(List list);

    public final void addItem(ItemSensorData data) {
        if (books == null) {
            books = new ArrayList();
        }
        books.add(data);
    }
}
