package viewevents

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

/**
 * RxBinding's view clicks (RxView.clicks in Java) under the name the account tab calls it by.
 */
object ViewClicks {
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clicks()
}
