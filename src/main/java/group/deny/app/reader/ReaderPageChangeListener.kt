package group.deny.app.reader

import android.view.Gravity

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing_impl.ui.BoxingViewActivity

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
     * Type 0 expects a ReaderActivity and any other type a BoxingViewActivity. A mismatch fails
     * the cast.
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
            else -> {
                val boxingViewActivity = activity as BoxingViewActivity

                // Skipped when q is null or the position is past the end of u.
                if (boxingViewActivity.q != null && position < boxingViewActivity.u.size) {
                    // The title shows position + 1 against a total. The total is l when h is true,
                    // otherwise the size of u.
                    val title = boxingViewActivity.getString(
                        s5.g.boxing_image_preview_title_fmt,
                        (position + 1).toString(),
                        (if (boxingViewActivity.h) boxingViewActivity.l else boxingViewActivity.u.size).toString()
                    )
                    boxingViewActivity.q.setTitle(title)
                    // The item of u at this position must be an ImageMedia, or the cast throws.
                    boxingViewActivity.s = boxingViewActivity.u[position] as ImageMedia
                    boxingViewActivity.invalidateOptionsMenu()
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
