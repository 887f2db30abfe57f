package com.lanmevia.i18n.app

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MediatorLiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomTrackingLiveData
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.t_2
import com.evbetor.app.data.work.actiondialog.ActionDialogWorker
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.view.manager.ActionDialogView
import com.evbetor.app.view.manager.ActionTypeDialog
import com.evbetor.app.view.manager.DeferredIndexedRunnable
import com.evbetor.app.view.manager.DialogType6
import com.evbetor.app.view.manager.UserActionDialog
import com.evbetor.app.view.manager.UserActionType4Dialog
import com.qiyukf.unicorn.ui.viewholder.w_2
import com.elritix.data.network.Function1Adapter
import com.elritix.data.useraction.UserActionDialogDataRepository
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import config.RemoteConfigHolder
import app.binding.DialogActionBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import java.util.Collections
import java.util.Locale
import app.popup.action.UserActionDialogData
import app.popup.action.UserActionPop
import app.popup.action.UserActionPopActionDetail

/**
 * Base for screens that show remotely configured action dialogs: on entering their page, as an
 * exit dialog on back, and when the app returns to the foreground.
 */
abstract class BaseActivity : BaseConfigActivity(), Tagged {

    private val mViewModel by lazy {
        BaseFragmentViewModel(
            UserActionDialogDataRepository(RepositoryProvider.userActionStore)
        )
    }

    private val disposables = CompositeDisposable()
    var fallbackPage = ""
    var currentPage = ""

    open fun getPageName(): String {
        return ""
    }

    fun tryShowExitDialog(): Boolean {
        // A non-empty currentPage wins; otherwise fallbackPage is used. If both are empty, no exit
        // dialog is tried.
        val pageName = currentPage.takeIf { it.isNotEmpty() } ?: fallbackPage
        val pageDialog = RemoteConfigHolder.c?.pops?.get(pageName)
        if (pageName.isEmpty() || RemoteConfigHolder.c == null || pageDialog == null) {
            return false
        }
        // The "reader" page never gets an exit dialog, so back proceeds normally there.
        if (pageName == "reader") {
            return false
        }
        return tryShowDialog(
            pageName,
            pageDialog,
            "exit"
        )
    }

    /**
     * Being logged in means at least one core store exists. When logged out, loginRequestCode must
     * be non-null or the !! throws, and starter is not run on that path.
     */
    fun runAfterLoginForResult(loginRequestCode: Int?, sourcePage: String, starter: () -> Unit) {
        if (RepositoryProvider.getCoreStoreCount() > 0) {
            starter()
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("source_page", sourcePage)
            startActivityForResult(intent, loginRequestCode!!)
        }
    }

    fun runAfterLogin(sourcePage: String, starter: () -> Unit) {
        if (RepositoryProvider.getCoreStoreCount() > 0) {
            starter()
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("source_page", sourcePage)
            startActivity(intent)
        }
    }

    fun showPageDialogs(page: String) {
        // expireTime is in seconds and is scaled to milliseconds before the comparison. Unexpired
        // config is used at once. Otherwise a worker is enqueued and the dialogs wait for it to
        // succeed.
        if (RemoteConfigHolder.c != null && RemoteConfigHolder.c!!.expireTime * 1000L > System.currentTimeMillis()) {
            showPageDialog(page, RemoteConfigHolder.c!!)
        } else {
            val userActionDialogDataRequest = a4.d_2(ActionDialogWorker::class.java)
            val requestBuilder = userActionDialogDataRequest.e()
            WorkManagerImpl.G(this).g(requestBuilder)
            val workManager = WorkManagerImpl.G(this)
            // Watch the enqueued worker's info and show the dialogs once it has succeeded
            val workSpecDao = workManager.c.w()
            val workerIds = Collections.singletonList(requestBuilder.a.toString())
            val builder = lf.a_2.o("SELECT id, state, output, run_attempt_count, generation, required_network_type, requires_charging,requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (")
            val size = workerIds.size
            wj.l.a(builder, size)
            val query = RoomSQLiteQuery.c(size, builder.append(")").toString())
            var index = 1
            // Bind indexes start at 1, as SQLite parameters are 1-based. A null id is bound
            // separately from a string id.
            for (workerId in workerIds) {
                if (workerId == null) {
                    query.h0(index)
                } else {
                    query.i(index, workerId)
                }
                index++
            }
            val database = workSpecDao.a
            val tableNames = arrayOf("WorkTag", "WorkProgress", "workspec")
            val computeFunction = t_2(workSpecDao, 0, query)
            val tracker = database.e
            // Every resolved table must exist in the tracker's lowercase-keyed map, or this throws
            // IllegalArgumentException before any observer is attached.
            val resolvedTables = tracker.d(tableNames)
            for (tableName in resolvedTables) {
                if (!tracker.d.containsKey(tableName.lowercase(Locale.US))) {
                    throw IllegalArgumentException("There is no table with name $tableName")
                }
            }
            val container = tracker.j
            // Re-runs the query whenever WorkTag, WorkProgress or workspec changes.
            val trackingLiveData = RoomTrackingLiveData(container.b as RoomDatabase, container, computeFunction, resolvedTables)
            val mapper = jc.b_2(3)
            val lock = Any()
            val workInfoLiveData = MediatorLiveData<Any?>()
            workInfoLiveData.l(trackingLiveData, p2.h_2(workManager.d, lock, mapper, workInfoLiveData))
            // Bound to this activity as lifecycle owner. WorkStateObserver reacts only once the
            // work has succeeded.
            workInfoLiveData.e(this, WorkStateObserver(this, page))
        }
    }

    /**
     * Runtime pops fetch their actions first, and the result is handled in onAttachedToWindow.
     * Other pops are shown directly. "APP" uses the "foreground" action and every other page uses
     * "enter".
     */
    fun showPageDialog(page: String, remoteData: UserActionDialogData) {
        remoteData.pops[page]?.let { popData ->
            if (popData.runtime) {
                val pageDataSingle = mViewModel.repository.getPageData(page)
                val onPageData = Function1Adapter(8) { map: Map<String, UserActionPopActionDetail> ->
                    mViewModel.pageData.onNext(PageData(page, map))
                }
                mViewModel.addDisposable(
                    io.reactivex.internal.operators.single.e_2(pageDataSingle, onPageData, 1).f()
                )
            } else {
                if (page == "APP") {
                    tryShowDialog(page, popData, "foreground")
                } else {
                    tryShowDialog(page, popData, "enter")
                }
            }
        }
    }

    /**
     * Returns true only when an exit-type dialog was shown, so onBackPressed consumes the back
     * press only then. startTime and endTime are seconds, and the current time must fall strictly
     * between them.
     */
    private fun tryShowDialog(page: String, pop: UserActionPop, key: String): Boolean {
        val pageDialog = pop.actions[key]
        return if (pageDialog != null &&
            System.currentTimeMillis() > pageDialog.startTime * 1000L
            && System.currentTimeMillis() < pageDialog.endTime * 1000L
        ) {
            // Fetched synchronously, because the last show time decides whether the dialog
            // appears.
            val actionCount = mViewModel.repository.getActionCount(pageDialog.popId)
                .k(vi.e_2.c)
                .a()
            // isLoop 2 repeats after loopTime seconds and isLoop 1 shows once ever. Any other
            // value never shows.
            if (pageDialog.isLoop == 2) {
                // Example: with loopTime 3600 and a last show 1800 s ago, 1800 ≤ 3600, so it is
                // skipped.
                if (actionCount.lastShowTime > 0 && System.currentTimeMillis() - actionCount.lastShowTime * 1000L <= pageDialog.loopTime * 1000L) {
                    return false
                }
                createAndShowDialog(page, pageDialog, key) // 循环展示
            } else if (pageDialog.isLoop == 1) {
                if (actionCount.lastShowTime <= 0) {
                    createAndShowDialog(page, pageDialog, key)
                } else {
                    return false // 已展示
                }
            } else {
                return false
            }
            key == "exit" || key == "exit_from_free" || key == "exit_from_vip"
        } else {
            false
        }
    }

    private fun createAndShowDialog(page: String, pageDialog: UserActionPopActionDetail, key: String) {
        // showTypes 1–3 share one class with variants 0–2. An unknown type shows nothing and
        // records nothing.
        val dialog: ActionDialogView? = when (pageDialog.showType) {
            1 -> ActionTypeDialog(this, 0)
            2 -> ActionTypeDialog(this, 1)
            3 -> ActionTypeDialog(this, 2)
            4 -> UserActionType4Dialog(this)
            5 -> {
                UserActionDialog(this).apply {
                    binding = DialogActionBinding.bind(
                        LayoutInflater.from(this@BaseActivity)
                            .inflate(R.layout.dialog_user_action_type5, null, false)
                    )
                }
            }
            6 -> DialogType6()
            else -> null
        }
        dialog?.setTitle(page)
        if (dialog != null) {
            dialog.removeMessage(
                w_2(
                    key,
                    1,
                    this,
                    page
                )
            )
            dialog.setCanceledOnTouchOutside(true)
            dialog.setPresenter(pageDialog)
            dialog.addMessage(
                w_2(this, 2, pageDialog, dialog)
            )
            // DialogType6 needs the fragment manager to show. The other types show themselves.
            if (dialog is DialogFragment) {
                dialog.show(supportFragmentManager, "DialogType6")
            } else {
                dialog.show()
            }
            // Runs only after a dialog was actually shown. It is disposed with the view model in
            // onDestroy.
            mViewModel.addDisposable(
                io.reactivex.internal.operators.completable.c_2(
                    DeferredIndexedRunnable(mViewModel, pageDialog.popId, 1),
                    2
                )
                    .i(vi.e_2.c)
                    .g()
            )
        }
    }

    override fun onBackPressed() {
        if (!tryShowExitDialog()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Pages with an empty name get no entry dialogs and leave currentPage unset, so the exit
        // check uses fallbackPage.
        if (getPageName().isNotEmpty()) {
            val page = getPageName()
            currentPage = page
            showPageDialogs(page)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Receives results of runtime page-data fetches. Each one replaces the cached pop's
        // actions before the dialog check.
        val pageDataObservable = mViewModel.pageData.hide().b(pi.c_2.a())
        val onPageData = Function1Adapter(7) { pageData: PageData ->
            val pop = RemoteConfigHolder.c?.pops?.get(pageData.page)
            RemoteConfigHolder.c?.pops?.put(
                pageData.page,
                UserActionPop(pop?.runtime ?: true, pageData.map)
            )
            val pageDialog = RemoteConfigHolder.c?.pops?.get(pageData.page)
            if (pageDialog != null) {
                if (pageData.page == "APP") {
                    tryShowDialog(pageData.page, pageDialog, "foreground")
                } else {
                    tryShowDialog(pageData.page, pageDialog, "enter")
                }
            }
        }
        val observer = LambdaObserver<PageData>(onPageData, Functions.e, Functions.c, Functions.d)
        pageDataObservable.subscribe(observer)
        // Kept so onDestroy can end the subscription.
        disposables.b(observer)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.e()
        mViewModel.dispose()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through onBackPressed so the exit dialog check runs. The key event is
            // always consumed.
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    class PageData(val page: String, val map: Map<String, UserActionPopActionDetail>)
}
