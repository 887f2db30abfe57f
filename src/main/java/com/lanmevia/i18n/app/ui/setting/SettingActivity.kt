/*
 * Builds the settings screen. It binds every row, creates a SettingViewModel, and asks it for the
 * book and image cache sizes. Row clicks are throttled to one per 400 ms. View-model results,
 * errors and messages are moved to the main thread before they are handled. All subscriptions live
 * in one CompositeDisposable that is cleared in onDestroy. The switches and the flip-animation
 * dialog get plain listeners at the end of onCreate.
 */
package com.lanmevia.i18n.app.ui.setting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.common.config.FlipAnimation
import com.evbetor.app.injection.RepositoryProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.SnackbarUpdateLifecycle
import com.lanmevia.i18n.app.view.FlipAnimationDialog
import com.evbetor.app.data.Preferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Settings screen. Each row's clicks and each view-model stream go to
 * SettingEventConsumer, with a mode number choosing the action.
 */
class SettingActivity : BaseActivity(), ScreenAutoTracker {

    lateinit var toolbar: Toolbar
    lateinit var aboutView: View
    lateinit var subscribeView: View
    lateinit var flipAnimationView: View
    lateinit var flipValueView: TextView
    lateinit var clearImageCacheView: View
    lateinit var clearBookCacheView: View
    lateinit var updateView: View
    lateinit var receivePushSwitch: SwitchCompat
    lateinit var checkUpdateProgress: ProgressBar
    lateinit var imageCacheSizeView: TextView
    lateinit var bookCacheSizeView: TextView
    lateinit var systemFontSwitch: SwitchCompat
    lateinit var systemFontTipView: TextView
    lateinit var rootView: View

    lateinit var navigator: SnackbarUpdateLifecycle
    lateinit var viewModel: SettingViewModel
    /**
     * Collects every Rx subscription made in onCreate; disposing it in onDestroy stops clicks and
     * view-model emissions from reaching a destroyed activity.
     */
    val disposables = CompositeDisposable()
    /**
     * Set in onCreate with the current flip animation; its selection goes to
     * FlipAnimationDialogListener.
     */
    lateinit var bottomDialog: FlipAnimationDialog

    override fun getScreenUrl() = "settings"

    override fun getTrackProperties(): JSONObject = JSONObject().put("title", "settings")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_act)
        toolbar = findViewById(R.id.toolbar)
        aboutView = findViewById(R.id.setting_about)
        subscribeView = findViewById(R.id.setting_subscribe)
        flipAnimationView = findViewById(R.id.setting_flip_animation)
        flipValueView = findViewById(R.id.setting_flip_value)
        clearImageCacheView = findViewById(R.id.setting_clear_image_cache)
        clearBookCacheView = findViewById(R.id.setting_clear_book_cache)
        updateView = findViewById(R.id.setting_update)
        receivePushSwitch = findViewById(R.id.setting_receive_push)
        checkUpdateProgress = findViewById(R.id.setting_check_update_progress)
        imageCacheSizeView = findViewById(R.id.setting_image_cache_size)
        bookCacheSizeView = findViewById(R.id.setting_book_cache_size)
        systemFontSwitch = findViewById(R.id.setting_system_font)
        rootView = findViewById(R.id.setting_root)
        systemFontTipView = findViewById(R.id.setting_system_font_tip)
        toolbar.setTitle(R.string.setting)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        navigator = SnackbarUpdateLifecycle(this, this)
        viewModel = SettingViewModel(RepositoryProvider.provideSystemRepository())
        // Cache sizes are requested right after the view model exists; the book request gets
        // filesDir, and the image request gets the directory worked out below.
        viewModel.requestBookCache(filesDir)

        // Image cache directory under the app cache dir; null when it cannot be created
        val cacheRoot = cacheDir
        var imageCacheDir: File? = null
        if (cacheRoot != null) {
            val dir = File(cacheRoot, "image_manager_disk_cache")
            // isDirectory is checked first, so an existing directory is reused without calling
            // mkdirs; if mkdirs fails, imageCacheDir stays null and the view model receives null.
            if (dir.isDirectory || dir.mkdirs()) {
                imageCacheDir = dir
            }
        }
        viewModel.requestImageCache(imageCacheDir)

        // throttleFirst lets the first click through and drops the others for 400 ms after it, so
        // clicks at 0, 150 and 450 ms yield events at 0 and 450.
        val unit = TimeUnit.MILLISECONDS
        // For each update click that passes, mode 6 runs in doOnNext before mode 0 runs in the
        // subscriber, so the two act in that order.
        disposables.add(
            updateView.clicks().throttleFirst(400L, unit)
                .doOnNext(SettingEventConsumer(this, 6))
                .subscribe(
                    SettingEventConsumer(
                        this,
                        0
                    )
                )
        )

        disposables.add(
            subscribeView.clicks().throttleFirst(400L, unit).subscribe(
                SettingEventConsumer(
                    this,
                    8
                )
            )
        )

        disposables.add(
            flipAnimationView.clicks().throttleFirst(400L, unit).subscribe(
                SettingEventConsumer(
                    this,
                    9
                )
            )
        )

        disposables.add(
            aboutView.clicks().throttleFirst(400L, unit).subscribe(
                SettingEventConsumer(
                    this,
                    10
                )
            )
        )
        // Both cache rows do their work in doOnNext, with mode 11 for images and mode 1 for books;
        // the empty subscribe only starts the stream.
        disposables.add(clearImageCacheView.clicks().throttleFirst(400L, unit)
            .doOnNext(SettingEventConsumer(this, 11))
            .subscribe())
        disposables.add(clearBookCacheView.clicks().throttleFirst(400L, unit)
            .doOnNext(SettingEventConsumer(this, 1))
            .subscribe())
        // Results are moved to the main thread, so modes 2 and 3 run on the UI thread, in that
        // order, for each result.
        disposables.add(
            viewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SettingEventConsumer(this, 2))
                .doOnNext(SettingEventConsumer(this, 3))
                .subscribe()
        )
        // Errors reach mode 4 on the main thread; the subjects are exposed through hide(), so this
        // screen can only observe them and cannot push into them.
        disposables.add(
            viewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SettingEventConsumer(this, 4))
                .subscribe()
        )

        disposables.add(
            viewModel.messageSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SettingEventConsumer(this, 7))
                .subscribe()
        )
        // The stored animation fills the row's label and is passed to the dialog.
        val animation: FlipAnimation = FlipAnimation.current()
        flipValueView.setText(animation.desc)
        val dialog = FlipAnimationDialog(this, animation)
        bottomDialog = dialog
        // The switch is set before its listener is attached, so restoring the stored value does
        // not trigger FontSwitchListener.
        systemFontSwitch.setChecked(Preferences.mPreferences.getBoolean("settings_system_font", false))
        bottomDialog.selectionListener = FlipAnimationDialogListener(this)
        receivePushSwitch.setOnCheckedChangeListener(SettingSwitchListener())
        systemFontSwitch.setOnCheckedChangeListener(FontSwitchListener(this))
    }

    /**
     * Subscriptions are disposed before super, so they stop before the base class tears down.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The up arrow goes through onBackPressed rather than finish, so any back handling applies;
     * super's result is still returned after the menu tap is tracked.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.getItemId()
        if (itemId == android.R.id.home) {
            onBackPressed()
        }
        val s = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return s
    }
}
