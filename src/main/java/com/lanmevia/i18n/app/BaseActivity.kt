/*
 * Base activity that shows remotely configured user-action dialogs for a page. Dialogs appear on
 * entry, on return to the app, or on back press (exit). Config comes from RemoteConfigHolder while
 * unexpired; otherwise a WorkManager job is run, and WorkStateObserver calls showPageDialog back
 * when it succeeds. Pages flagged runtime fetch their actions through the view model's subject.
 * onAttachedToWindow consumes that subject, writes the result into the shared config map, and then
 * shows the dialog. tryShowDialog checks the time window and loop rules, and createAndShowDialog
 * builds the dialog for the configured showType.
 */
package com.lanmevia.i18n.app

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.navigation.UriRouter
import com.evbetor.app.data.work.actiondialog.ActionDialogWorker
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.view.manager.ChatDialogView
import com.evbetor.app.view.manager.ActionTypeDialog
import com.evbetor.app.view.manager.DeferredIndexedRunnable
import com.evbetor.app.view.manager.DialogType6
import com.evbetor.app.view.manager.UserActionDialog
import com.evbetor.app.view.manager.UserActionType4Dialog
import com.elritix.data.useraction.UserActionDialogDataRepository
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import config.RemoteConfigHolder
import app.binding.DialogActionBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.popup.action.UserActionDialogData
import app.popup.action.UserActionPop
import app.popup.action.UserActionPopActionDetail

abstract class BaseActivity : BaseConfigActivity(), Tagged {

    /**
     * Lazily built, so the repository is created on first dialog use; its disposables are cleared
     * in onDestroy.
     */
    private val mViewModel by lazy {
        UserActionViewModel(
            UserActionDialogDataRepository(RepositoryProvider.userActionStore)
        )
    }

    private val disposables = CompositeDisposable()
    /**
     * Used by tryShowExitDialog when currentPage is empty.
     */
    var fallbackPage = ""
    var currentPage = ""

    open fun getPageName(): String {
        return ""
    }

    /**
     * Returns true only when an exit dialog was actually shown, so onBackPressed skips the default
     * back handling. A missing page, missing config, or the "reader" page returns false.
     */
    fun tryShowExitDialog(): Boolean {
        val pageName = currentPage.takeIf { it.isNotEmpty() } ?: fallbackPage
        val pageDialog = RemoteConfigHolder.userActionDialogData?.pops?.get(pageName) as UserActionPop?
        if (pageName.isEmpty() || RemoteConfigHolder.userActionDialogData == null || pageDialog == null) {
            return false
        }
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
     * A user id above 0 counts as logged in. Otherwise LoginActivity opens with the source page,
     * and starter is not run or stored. The caller must act again after login, for example in
     * onActivityResult with this request code.
     */
    fun runAfterLoginForResult(loginRequestCode: Int?, sourcePage: String, starter: () -> Unit) {
        if (RepositoryProvider.getUserId() > 0) {
            starter()
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("source_page", sourcePage)
            startActivityForResult(intent, loginRequestCode!!)
        }
    }

    fun runAfterLogin(sourcePage: String, starter: () -> Unit) {
        if (RepositoryProvider.getUserId() > 0) {
            starter()
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("source_page", sourcePage)
            startActivity(intent)
        }
    }

    /**
     * expireTime is in seconds, hence the multiply by 1000 before comparing it with the clock in
     * milliseconds. Expired or absent config enqueues a one-time worker. Its LiveData is observed
     * with this activity as lifecycle owner, so the observer stops when the activity is destroyed.
     */
    fun showPageDialogs(page: String) {
        if (RemoteConfigHolder.userActionDialogData != null && RemoteConfigHolder.userActionDialogData!!.expireTime * 1000L > System.currentTimeMillis()) {
            showPageDialog(page, RemoteConfigHolder.userActionDialogData!!)
        } else {
            val requestBuilder = OneTimeWorkRequest.from(ActionDialogWorker::class.java)
            WorkManager.getInstance(this).enqueue(requestBuilder)
            val workManager = WorkManager.getInstance(this)
            // Watch the enqueued worker's info and show the dialogs once it has succeeded
            val workInfoLiveData = workManager.getWorkInfoByIdLiveData(requestBuilder.id)
            workInfoLiveData.observe(this, WorkStateObserver(this, page))
        }
    }

    /**
     * A runtime pop ignores the cached actions and fetches fresh ones for the page. The result
     * goes through the view model's subject and is handled in onAttachedToWindow. A non-runtime
     * pop shows straight away, using "foreground" for the "APP" page and "enter" for others.
     */
    fun showPageDialog(page: String, remoteData: UserActionDialogData) {
        (remoteData.pops[page] as UserActionPop?)?.let { popData ->
            if (popData.runtime) {
                val pageDataSingle = mViewModel.repository.getUserActionDialogPageData(page)
                val onPageData = { map: Map<String, UserActionPopActionDetail> ->
                    mViewModel.subject.onNext(PageData(page, map))
                }
                mViewModel.addDisposable(
                    pageDataSingle.subscribe(onPageData, {})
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
     * A dialog shows only while the current time lies strictly between startTime and endTime, both
     * in seconds. The return value is true only for exit keys after a dialog was shown. Any return
     * of false leaves back handling to the caller.
     */
    fun tryShowDialog(page: String, pop: UserActionPop, key: String): Boolean {
        val pageDialog = pop.actions[key] as UserActionPopActionDetail?
        return if (pageDialog != null &&
            System.currentTimeMillis() > pageDialog.startTime * 1000L
            && System.currentTimeMillis() < pageDialog.endTime * 1000L
        ) {
            // This blocks the calling thread until the repository emits the stored show record for
            // this action id.
            val actionCount = mViewModel.repository.getUserActionDialogPageShowTime(pageDialog.id)
                .subscribeOn(Schedulers.io())
                .blockingFirst()
            if (pageDialog.isLoop == 2) {
                // With isLoop 2, a dialog repeats once loopTime seconds have passed since the last
                // show. For example, with loopTime 3600, a show 1800 s ago returns false; a
                // lastShowTime of 0 always shows.
                if (actionCount.lastShowTime > 0 && System.currentTimeMillis() - actionCount.lastShowTime * 1000L <= pageDialog.loopTime * 1000L) {
                    return false
                }
                createAndShowDialog(page, pageDialog, key) // 循环展示
            } else if (pageDialog.isLoop == 1) {
                // With isLoop 1, the dialog shows only if it was never shown before. Any other
                // isLoop value never shows.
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
        // showType 1 to 3 select ActionTypeDialog with index 0 to 2. Type 5 inflates its own
        // layout into the binding. Unknown types give null, so nothing is shown or recorded.
        val dialog: ChatDialogView? = when (pageDialog.showType) {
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
            dialog.setCancelListener(
                View.OnClickListener {
                    // Declining an exit dialog lets the user leave, as back would have.
                    if (key == "exit" || key == "exit_from_free" || key == "exit_from_vip") finish()
                }
            )
            dialog.setCanceledOnTouchOutside(true)
            dialog.setDetail(pageDialog)
            dialog.setActionListener(
                View.OnClickListener {
                    // The dialog closes as its action opens.
                    dialog.dismiss()
                    UriRouter.routeString(this, pageDialog.action, page)
                }
            )
            // Fragment-based dialogs need the fragment manager to show; the others show
            // themselves.
            if (dialog is DialogFragment) {
                dialog.show(supportFragmentManager, "DialogType6")
            } else {
                dialog.show()
            }
            // This runs on the io scheduler after the dialog is shown. It is held by the view
            // model, so clearDisposables in onDestroy ends it.
            mViewModel.addDisposable(
                io.reactivex.Completable.fromAction(
                    DeferredIndexedRunnable(mViewModel, pageDialog.id, 1)
                )
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            )
        }
    }

    override fun onBackPressed() {
        if (!tryShowExitDialog()) {
            super.onBackPressed()
        }
    }

    /**
     * Every subclass is locked to portrait. Only pages that override getPageName with a non-empty
     * name set currentPage and trigger entry dialogs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        if (getPageName().isNotEmpty()) {
            val page = getPageName()
            currentPage = page
            showPageDialogs(page)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Page data from runtime fetches is delivered on the main thread.
        val pageDataObservable = mViewModel.subject.hide().observeOn(AndroidSchedulers.mainThread())
        // This replaces the page's pop in the shared config map with the fetched actions. It keeps
        // the old runtime flag, or true when there was none, then shows the entry or foreground
        // dialog for that page.
        val onPageData = { pageData: PageData ->
            val pop = RemoteConfigHolder.userActionDialogData?.pops?.get(pageData.page) as UserActionPop?
            (RemoteConfigHolder.userActionDialogData?.pops as LinkedHashMap<String, UserActionPop>?)?.put(
                pageData.page,
                UserActionPop(pop?.runtime ?: true, pageData.map)
            )
            val pageDialog = RemoteConfigHolder.userActionDialogData?.pops?.get(pageData.page) as UserActionPop?
            if (pageDialog != null) {
                if (pageData.page == "APP") {
                    tryShowDialog(pageData.page, pageDialog, "foreground")
                } else {
                    tryShowDialog(pageData.page, pageDialog, "enter")
                }
            }
        }
        val observer = pageDataObservable.subscribe(onPageData)
        disposables.add(observer)
    }

    /**
     * Both subscription sets are cleared so pending fetches and the subject subscription cannot
     * reach a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        mViewModel.clearDisposables()
    }

    /**
     * The back key is routed through onBackPressed so the exit-dialog check runs, and the event is
     * always consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Carries fetched actions keyed by action name, such as "enter", "foreground" or "exit", for
     * one page.
     */
    class PageData(val page: String, val map: Map<String, UserActionPopActionDetail>)
}
