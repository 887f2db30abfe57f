/*
 * Book adapters call both methods on every bind, passing the cover view for clicks and the row
 * view for exposure.
 */
package app.bookstore.adapter;

import android.view.View;

import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData;

public interface ItemListener {

  void onItemExposed(View view, ItemSensorData data);

  void onItemClick(View coverView, ItemSensorData data);
}
