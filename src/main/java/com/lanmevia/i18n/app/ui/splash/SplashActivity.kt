/*
 * Routes the app after launch. First-run users go to section choice after one second. Others see a
 * cached promotion with a five-second skippable countdown if it is inside its time window, or else
 * reach the main screen after one second. Timer finish, skip and image taps, and posted runnables
 * all end in navigateNext. A worker refreshing the promotion is enqueued when its cached show time
 * is over five minutes old.
 */
package com.lanmevia.i18n.app.ui.splash

import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.work.ExistingWorkPolicy
import app.binding.SplashScreenBinding
import app.device.DeviceIdHelper
import app.network.mapper.DataMapper
import app.util.ErrorMessages
import app.work.WorkScheduler
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.domain.model.ActOperation
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.bookrecommend.RepositoryViewModel
import com.lanmevia.i18n.app.ui.search.SearchClickListener
import com.lanmevia.i18n.app.ui.section.SectionChoiceActivity
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class SplashActivity : AppCompatActivity(), ScreenAutoTracker {
    private lateinit var viewModel: RepositoryViewModel
    lateinit var binding: SplashScreenBinding
    private val disposables = CompositeDisposable()
    private val handler = Handler(Looper.getMainLooper())
    private val refreshInterval = TimeUnit.MINUTES.toMillis(5L)
    /**
     * Stays 0 when nothing is cached or on the first-run path, so the refresh check in onCreate
     * always passes then.
     */
    private var lastShowTime = 0L
    /**
     * Empty means image taps do nothing.
     */
    private var operationUrl = ""
    /**
     * Touches binding only when ticking, which starts after onCreate has bound the views.
     */
    val countDownTimer = SplashCountDownTimer(this)

    /**
     * Clearing disposables first stops later taps from triggering a second navigation.
     */
    @Synchronized
    fun navigateNext(intentUrl: String) {
        disposables.clear()
        val settings = getSharedPreferences("app.intro.checker", MODE_PRIVATE)
        // First-run test: fewer than two recorded intro starts and section_choice, which defaults
        // to true when absent.
        if (settings.getInt("startNeedIntro", 0) < 2 && RepositoryProvider.coreStore.keyValueStore.getBoolean("section_choice", true)) {
            CommonUtils.markIntroCompleted(this)
            startActivity(Intent(this, SectionChoiceActivity::class.java))
            finish()
        } else {
            val intent = Intent(this, MainActivity::class.java)
            if (intentUrl.isNotEmpty()) {
                // Only a tapped promotion passes a URL; the timer and the plain delays pass an
                // empty string.
                intent.putExtra("splash_act", intentUrl)
            }
            startActivity(intent)
            finish()
        }
    }

    override fun getScreenUrl(): String {
        return "splash"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "splash")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = RepositoryViewModel(RepositoryProvider.provideUserRepository(), 1)
        // viewModel is set before this early exit because onDestroy still clears it.
        if (!isTaskRoot) {
            finish()
            return
        }
        binding = SplashScreenBinding.bind(layoutInflater.inflate(R.layout.splash_act, null, false))
        setContentView(binding.root)
        ErrorMessages.setupWindow(window)
        CommonUtils.setFullScreenUi(window.decorView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Lets the full-screen layout extend into the short-edge display cutout on Android P
            // and above.
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // Skip button and promotional image taps
        val countdown = binding.countdownLayout.clicks().subscribe(
            DelegatingFunctionWrapper(0) {
                // onFinish is called directly so skipping navigates exactly as the timer's natural
                // end would.
                countDownTimer.cancel()
                countDownTimer.onFinish()
            }
        )
        val active = binding.activeImage.clicks().subscribe(
            DelegatingFunctionWrapper(1) {
                // Taps are ignored until an in-window promotion sets operationUrl.
                if (operationUrl.isNotEmpty()) {
                    countDownTimer.cancel()
                    navigateNext(operationUrl)
                }
            }
        )
        disposables.addAll(countdown, active)

        with(SearchClickListener(this, 2)) {
            binding.countdownLayout.setOnClickListener(this)
        }
        if (getSharedPreferences("app.intro.checker", MODE_PRIVATE).getInt("startNeedIntro", 0) < 2 && RepositoryProvider.coreStore.keyValueStore.getBoolean("section_choice", true)) {
            DeviceIdHelper.initialize(this)
            handler.postDelayed({ navigateNext("") }, 1000L)
        } else {
            val coreStore = RepositoryProvider.coreStore
            val keyValueStore = coreStore.keyValueStore
            val userId = coreStore.userId
            val lang = keyValueStore.getStringOrEmpty("system:lang")
            // For example, lang en and user 42 give the key en:act_splash:42 for the JSON and
            // en:en:act_splash:42:time for the show time.
            val prefix = "$lang:act_splash:$userId"
            val json = keyValueStore.getStringOrEmpty(prefix)
            val (showTime: Long, operation: ActOperation?) = if (!json.isBlank()) {
                val activeSplash = ActOperationModelJsonAdapter(keyValueStore.cache.moshi).fromJson(json)
                keyValueStore.getLong("$lang:$prefix:time") to activeSplash
            } else {
                0L to null
            }.run {
                // The stored time is kept even when parsing yields null.
                first to second?.let { DataMapper.toActOperation(it) }
            }
            lastShowTime = showTime
            // Stored times are seconds, scaled to milliseconds; both bounds are exclusive.
            if (operation != null && operation.startTime * 1000L < System.currentTimeMillis() && operation.endTime * 1000L > System.currentTimeMillis()) {
                operationUrl = operation.url
                var height = 16
                var shouldShowLogoText = false
                var shouldShowLogoImg = false
                val width = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.run {
                    Point().apply {
                        getRealSize(this)
                    }.x
                }
                val height2 = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.run {
                    Point().apply {
                        getRealSize(this)
                    }.y
                }
                // Height left below an image whose height is 16/9 of the screen width, e.g.
                // 1080x2340 px gives 2340 - 1920 = 420 px.
                val remainHeight = height2 - width * height / 9
                val remain = remainHeight.toFloat()
                // The logo text needs over 46 dp of leftover height, the icon over 118 dp.
                if (remain > CommonUtils.dpToPx(46)) {
                    shouldShowLogoText = true
                }
                if (remain > CommonUtils.dpToPx(118)) {
                    shouldShowLogoImg = true
                }
                Glide.with(binding.activeImage).load(operation.image).into(binding.activeImage)
                // The promotion and countdown appear 400 ms later, via the handler that onDestroy
                // clears.
                handler.postDelayed(ShowSplashActiveRunnable(this, shouldShowLogoText, shouldShowLogoImg), 400L)
            } else {
                DeviceIdHelper.initialize(this)
                handler.postDelayed({ navigateNext("") }, 1000L)
            }
        }
        if (System.currentTimeMillis() - lastShowTime > refreshInterval) {
            // REPLACE drops a pending worker of the same name, so only one refresh is queued.
            WorkScheduler.mWorkManager.beginUniqueWork("SplashActWorker", ExistingWorkPolicy.REPLACE, WorkScheduler.createWorkRequest("SplashActWorker", null)).enqueue()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer, posted runnables and subscriptions so none calls navigateNext after
        // destruction.
        countDownTimer.cancel()
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
        viewModel.clearDisposables()
    }
}
