package app.jsbridge

class PaymentTask(
    private val bridge: WebBridge,
    private val amount: String,
    private val channel: String,
    private val payType: String,
    private val taskType: Int,
) : Runnable {

    override fun run() {
        // Both payment kinds only read the host; no payment is started
        when (taskType) {
            0 -> bridge.host
            else -> bridge.host
        }
    }
}
