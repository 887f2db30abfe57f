/*
 * Abstract base for a payment client that also observes a lifecycle. All six lifecycle callbacks
 * are empty, and start and resume are final. Subclasses supply product queries, purchase
 * acknowledgement and verification, the payment flow, activity results, connection and release.
 * launchPurchase and disconnect do nothing unless overridden.
 */
package group.deny.platform_api.payment

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import billing.ProductDetailsResult

abstract class IPaymentClient: DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * Declared final along with onResume, so a subclass can only hook create, pause, stop and
     * destroy.
     */
    final override fun onStart(owner: LifecycleOwner) {
    }

    final override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * 获取商品信息
     * @param type product type 商品类型
     * @param list product ids 商品id集合
     */
    abstract fun queryProductDetails(type: Int = 0, list: List<String>): ProductDetailsResult

    /**
     * 确认支付消息消费成功
     * @param purchaseToken 订单凭证
     */
    abstract fun acknowledgePurchase(purchaseToken: String)

    /**
     * 请求后台验证订单
     * @param purchaseToken token 订单验证凭证
     * @param productId product id 商品id
     */
    abstract fun verifyPurchase(purchaseToken: String, productId: String)

    /**
     * 唤醒支付页面
     * @param sku 商品id
     */
    abstract fun pay(fragment: Fragment, sku: String, mode: Int, offerToken: String = "")

    abstract fun getPaymentName(): String


    abstract fun getPurchaseObservable(): Observable<*>

    abstract fun startConnection()

    /**
     * skuId is the only required argument; the rest have defaults, so callers can pass it alone by
     * name.
     */
    open fun launchPurchase(
        activity: FragmentActivity?,
        type: String? = null,
        productId: String? = null,
        orderId: String = "",
        skuId: String,
        prorationMode: Int = 2,
        needAcknowledge: Boolean = true,
    ) {

    }

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    abstract fun release()

    open fun disconnect() {
    }


}
