/*
 * Pads the view's bottom by the navigation bar height and keeps its other padding. It returns the
 * insets unconsumed, so later listeners still receive them.
 */
package group.deny.app.reader

import android.view.View
import android.view.WindowInsets

internal class InsetsListener : View.OnApplyWindowInsetsListener {
  override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
    val navBar = insets.getInsets(WindowInsets.Type.navigationBars())
    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navBar.bottom)
    return insets
  }

}
