/*
 * An adapter whose single field `a` is cast to whatever each interface callback needs: a timing
 * sink, a `Type`, a media ad, a context holder, or collection info. Only the callbacks matching
 * what `a` holds will work. `f` bridges a Retrofit call to a future by handing an `ApiHolder`
 * callback to the call.
 */
package okhttp3

import android.content.Context
import android.view.accessibility.AccessibilityNodeInfo
import androidx.work.impl.WorkDatabase
import app.user.ApiHolder
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.internal.ads.vf0
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailAction
import com.lanmevia.i18n.app.ui.bookdetail.ChapterCommentViewModel
import java.lang.reflect.Type

class i_2 : vf0, retrofit2.f_2<Any?, Any?>, MediaViewListener, z7.b_2<Any?> {
    var a: Any? = null

    constructor(a: Any?) {
        this.a = a
    }

    constructor(workDatabase: WorkDatabase) {
        a = workDatabase
    }

    constructor()

    /**
     * Both timing callbacks report the milliseconds elapsed since `l`; a start time 1500 ms ago
     * reports 1500.
     */
    override fun c(i: Int, l: Long) {
        (a as p8.d_2).h.t(i, System.currentTimeMillis() - l)
    }

    override fun a(i: Int, l: Long, s: String?) {
        (a as p8.d_2).h.w(i, System.currentTimeMillis() - l, null, null, s)
    }

    override fun b(): Type = a as Type

    /**
     * The same future is returned immediately and also wrapped in the `ApiHolder` given to
     * `call.b`. That lets `ApiHolder`'s `onResponse` or `onFailure`, when invoked, complete the
     * returned future.
     */
    override fun f(call: retrofit2.v_2<Any?>): Any? {
        val future = retrofit2.h_2<Any?>(call)
        call.b(ApiHolder(future))
        return future
    }

    override fun onComplete(view: MediaView) {
        val ad = a as s7.e_2
        ad.u?.b()
    }

    /**
     * Each call builds a fresh `ChapterCommentViewModel` and a `BookDetailAction` with code 2.
     */
    override fun get(): Any {
        val context = (a as i9.d_2).b as Context
        val viewModel = ChapterCommentViewModel()
        val action = BookDetailAction(2)
        return y7.d_2(context, viewModel, action)
    }

    /**
     * Play, volume and fullscreen events are ignored; only completion is handled.
     */
    override fun onPlay(mediaView: MediaView) {
    }

    override fun onVolumeChange(mediaView: MediaView, v: Float) {
    }

    override fun onPause(mediaView: MediaView) {
    }

    override fun onEnterFullscreen(mediaView: MediaView) {
    }

    override fun onExitFullscreen(mediaView: MediaView) {
    }

    override fun onFullscreenBackground(mediaView: MediaView) {
    }

    override fun onFullscreenForeground(mediaView: MediaView) {
    }

    companion object {
        @JvmStatic
        fun d(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
            hierarchical: Boolean,
        ): i_2 {
            // `obtain` takes `hierarchical` before `selectionMode`, so the arguments are reordered
            // relative to this method's parameters.
            return i_2(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode))
        }
    }
}
