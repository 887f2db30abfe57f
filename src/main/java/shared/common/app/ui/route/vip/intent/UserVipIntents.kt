package shared.common.app.ui.route.vip.intent

import android.content.Context
import android.content.Intent
import com.lanmevia.i18n.app.ui.vip.UserVIPActivity

/** Intents that open the VIP (membership) page. */
object UserVipIntents {
    /** The VIP page, told which page opened it ([source]) and for which book. */
    @JvmStatic
    fun createIntent(context: Context, source: String, bookId: String): Intent =
        Intent(context, UserVIPActivity::class.java)
            .putExtra("source", source)
            .putExtra("book_id", bookId)
}
