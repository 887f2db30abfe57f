/*
 * Looks up the FlowLayout that holds the tag labels once, when the holder is built.
 */
package app.bookstore.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R
import elritix.io.component.widget.FlowLayout

class TopTagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val categoryContainer: FlowLayout = itemView.findViewById(R.id.home_category_container)
}
