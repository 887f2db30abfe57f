/*
 * Drives a network self-test and also serves as the callback that closes a loading dialog, with
 * the role fixed by what target is. As an ObservableOnSubscribe it needs a NetworkTesterActivity:
 * it writes the report into the activity's consoleBuffer and emits the whole buffer after each
 * step, so a subscriber always sees the full text so far. As a Consumer it needs a LoadingDialog.
 * A target of the other type throws ClassCastException.
 */
package com.lanmevia.i18n.app.ui.setting

import com.evbetor.app.injection.AppUtils
import java.io.IOException
import java.net.InetAddress
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import com.evbetor.app.widget.LoadingDialog

class NetworkProbeTask(private val target: Any) : ObservableOnSubscribe<String>, Consumer<Any> {
    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<String>) {
        val activity = target as NetworkTesterActivity
        val sb = activity.consoleBuffer
        var i = 0
        // Runs three rounds over every host. With two hosts that is six lookups, each followed by
        // reachability checks of every resolved address.
        while (i < 3) {
            sb.append("\n正在進行第" + (i + 1) + "次測試\n")
            for (host in activity.hosts) {
                val tag = "正在解析：\n[ ? ]"
                val dot = host.indexOf(".")
                val hostName: String = if (dot == -1) host else host.substring(0, dot)
                sb.append(AppUtils.concatTwo(tag, hostName))
                // Each emit is guarded by isDisposed, and a disposed run returns at once without
                // calling onComplete.
                if (!emitter.isDisposed) {
                    emitter.onNext(sb.toString())
                    // The "?" placeholder of the current line is replaced by the result mark
                    val addresses: Array<InetAddress> = try {
                        val start: Long = System.currentTimeMillis()
                        val resolved: Array<InetAddress> = InetAddress.getAllByName(host)
                        val end: Long = System.currentTimeMillis()
                        if (0 == resolved.size) {
                            continue
                        }
                        // indexOf finds the first ? in the buffer, which belongs to the current
                        // line because every earlier placeholder has already been marked.
                        sb.setCharAt(sb.indexOf("?"), '√')
                        sb.append(", 耗時" + (end - start) + "ms\n")
                        resolved
                    } catch (e: Exception) {
                        // A lookup that throws marks the host with × and skips to the next host
                        // without checking connectivity.
                        sb.setCharAt(sb.indexOf("?"), '×')
                        sb.append("\n")
                        continue
                    }
                    if (!emitter.isDisposed) {
                        emitter.onNext(sb.toString())
                        sb.append("正在測試連通性:\n")
                        if (!emitter.isDisposed) {
                            emitter.onNext(sb.toString())
                            val count = addresses.size
                            var index = 0
                            while (index < count) {
                                val address = addresses[index]
                                sb.append("[ ? ]" + address.hostAddress)
                                if (emitter.isDisposed) {
                                    return
                                }

                                emitter.onNext(sb.toString())
                                val start = System.currentTimeMillis()
                                // Each address gets up to 3000 ms. An IOException from isReachable
                                // is not caught here and leaves subscribe.
                                val reachable = address.isReachable(3000)
                                val end = System.currentTimeMillis()
                                if (reachable) {
                                    sb.setCharAt(sb.indexOf("?"), '√')
                                    sb.append(", 延時 " + (end - start) + "ms\n")
                                } else {
                                    sb.setCharAt(sb.indexOf("?"), '×')
                                    sb.append("\n")
                                }
                                ++index
                            }

                            if (!emitter.isDisposed) {
                                emitter.onNext(sb.toString())
                            } else {
                                return
                            }
                        } else {
                            return
                        }
                    } else {
                        return
                    }
                } else {
                    return
                }
            }

            ++i
        }

        sb.append("\n測試結束，請點擊「拷貝檢測結果」將測試報告反饋給我們。\n")
        if (!emitter.isDisposed) {
            emitter.onNext(sb.toString())
            emitter.onComplete()
        }
    }

    /**
     * Runs as a doOnNext callback: the Boolean value is only cast, and each emitted item dismisses
     * the dialog.
     */
    override fun accept(value: Any) {
        value as Boolean
        (target as LoadingDialog).dismiss()
    }
}
