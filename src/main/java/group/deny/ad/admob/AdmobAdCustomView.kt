package group.deny.ad.admob

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView

/**
 * A frame that shows one loaded banner AdView, moving it out of any earlier parent.
 */
class AdmobAdCustomView(context: Context) : FrameLayout(context) {
    var adView: AdView? = null
        set(value) {
            field = value
            removeAllViews()
            if (value != null) {
                (value.parent as? ViewGroup)?.removeView(value)
                addView(value, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }
}
