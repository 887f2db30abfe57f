/*
 * Static forwards, callable from Java, to RxBinding clicks, CommonUtils toasts and the login
 * screen.
 */
package h.j.a.c.e.l.x

import android.app.Activity
import android.content.Context
import android.view.View
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks

object DateUtils2 {
    /**
     * Each click emits Unit. RxBinding's observable must be subscribed on the main thread.
     */
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clicks()

    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?) = CommonUtils.showToast(context, text)

    @JvmStatic
    fun requestLogin(activity: Activity) = LoginIntents.start(activity)
}
