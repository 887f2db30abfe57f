/*
 * Clicks act as the activity's back button and do nothing while the fragment is detached.
 */
package h.a.a.a.x

import android.view.View
import androidx.fragment.app.Fragment

class BackClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
    }
}
