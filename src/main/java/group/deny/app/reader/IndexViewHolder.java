/*
 * Holds the title and vipView of one index row, kept in its tag.
 */
package group.deny.app.reader;

import android.widget.ImageView;
import android.widget.TextView;

public final class IndexViewHolder {
    public TextView titleView;
    public ImageView vipView;
}
