package group.deny.app.reader

import android.view.Gravity

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager


class ReaderPageChangeListener(
    val activity: AppCompatActivity,
    val type: Int
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Type 0 expects a ReaderActivity; a mismatch fails the cast.
     */
    override fun onPageSelected(position: Int) {
        when (type) {
            0 -> {
                val rd = activity as ReaderActivity
                when (position) {
                    // Interception is off on the last tab. On other tabs it is turned back on only
                    // while the start drawer is unlocked.
                    rd.tabTitleIds.size - 1 -> {
                        rd.mReaderView.setIntercept(false)
                    }
                    else -> {
                        if (rd.mReaderView.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                            rd.mReaderView.setIntercept(true)
                        }
                    }
                }
            }
            // The other type was the image picker's preview pager (library code merged into
            // this class); only the reader's drawer pager (type 0) is built.
            else -> {
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
