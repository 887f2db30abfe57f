package channel

import android.content.Context
import android.content.Intent
import com.lanmevia.i18n.app.ui.vip.managementrenewal.ManagementRenewalActivity

object ChannelUtils {
    /** Opens the renewal management page for the held subscription skuId (blank: all of them). */
    fun openManagementRenewal(context: Context, skuId: String) {
        context.startActivity(Intent(context, ManagementRenewalActivity::class.java).putExtra("sku_id", skuId))
    }
}
