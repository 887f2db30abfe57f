/*
 * Reader overlay that slides a top panel, bottom bar and page indicator in and out over the page,
 * and opens a format menu for font size, line spacing, theme, script, paragraph comments and voice
 * page turning. Two bits in visibilityFlags record what is open: 0x1 for the panels and 0x2 for
 * the format menu; toggle, the show and hide methods and the font button all read or change these
 * bits. Settings changes go into the shared SettingBuilder and then notifyObservers, while chapter
 * moves and preference writes go through the callback's ReaderActivity. setSettingBuilder must run
 * before any settings click or theme selection, since settingBuilder is lateinit.
 */
package group.deny.app.reader

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CheckedTextView
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.work.impl.model.openEndPage
import com.evbetor.app.common.config.FlipAnimation
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.SettingBuilder
import theme.ThemeFactory
import util.AppUtils
import elritix.io.component.widget.RadioGroupLayout
import app.widget.ThemeSelectListener

class PageControllerView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    View.OnClickListener, ThemeSelectListener {

    /**
     * Must be a ReaderPageCallbacks for the previous, next, paragraph and voice-turn clicks, which
     * cast it to reach the activity.
     */
    internal var callback: ReaderCallback? = null
    lateinit var topPanel: View
    lateinit var bottomBar: View
    lateinit var indexButton: View
    lateinit var previousButton: View
    lateinit var nextButton: View
    lateinit var fontButton: View
    lateinit var brightnessButton: AppCompatTextView
    lateinit var formatMenu: View
    /**
     * Id of the last accepted click; a second click with the same non-zero id is ignored until it
     * is cleared.
     */
    var lastClickedId = 0
    lateinit var progressSeekBar: AppCompatSeekBar
    lateinit var pageIndicator: TextView
    internal lateinit var settingBuilder: SettingBuilder
    lateinit var themeScroll: HorizontalScrollView
    /**
     * Theme lookup object that turns the names in THEME_BY_VIEW_ID into theme objects.
     */
    val instance = ThemeFactory
    lateinit var themeGroup: RadioGroupLayout
    lateinit var lineSpacingSmallerButton: View
    lateinit var lineSpacingNormalButton: View
    lateinit var lineSpacingLargeButton: View
    lateinit var traditionalChineseCheck: CheckedTextView
    lateinit var fontSmallerButton: View
    lateinit var fontLargerButton: View
    lateinit var brightnessSeekBar: AppCompatSeekBar
    lateinit var animationGroup: RadioGroupLayout
    /**
     * Bit 0x1 is set while the panels are shown and bit 0x2 while the format menu is open; both
     * can be set at once.
     */
    var visibilityFlags: Int = 0
        set(flags) {
            field = flags
        }
    lateinit var autoSubscribeSwitch: SwitchCompat
    lateinit var autoSubscribeGroup: Group
    lateinit var paragraphSwitch: SwitchCompat
    lateinit var voiceTurnSwitch: SwitchCompat
    /**
     * Posted 500 ms after each accepted click.
     */
    val resetClickTask = ReaderTask(this, 1)

    /** The id of the last clicked control; ReaderTask clears it to accept repeated clicks again. */
    var indicatorState: Int
        get() = lastClickedId
        set(value) {
            lastClickedId = value
        }

    /** The chapter's page positions as the page callbacks report them. */
    val seekBar: AppCompatSeekBar get() = progressSeekBar
    var maxPosition = 0
    var currentPosition = 0

    /** The seek bar's page while it is dragged, and the last page of the chapter. */
    var pendingCount: Int
        get() = currentPosition
        set(value) {
            currentPosition = value
        }
    val pendingState: Int get() = maxPosition

    /** Shows the panels when they are hidden, hides them (and the format menu) when shown. */
    fun toggle() {
        // The menu check comes first because hideBottomPanels also hides the panels. For example,
        // flags 3 closes both, flags 1 hides only the panels and flags 0 shows them.
        if ((visibilityFlags and 0x2) != 0) {
            hideBottomPanels()
        } else if ((visibilityFlags and 0x1) != 0) {
            hidePanels(true)
        } else {
            showPanels()
        }
    }

    private fun setFlag(flags: Int) {
        visibilityFlags = flags
    }

    /**
     * Handles a check in the theme radio group: the checked view id is mapped to a theme name,
     * then to a theme object, which is stored in the builder before observers are told.
     */
    override fun onThemeSelected(layout: RadioGroupLayout, viewId: Int) {
        val builder = settingBuilder
        val themeName = THEME_BY_VIEW_ID[viewId]
        val theme = instance.getTheme(themeName)
        // remember the day theme before switching to a night theme
        if (theme.isNightMode && !builder.theme.isNightMode) {
            // The brightness click later reads this name back to return to the same day theme.
            builder.typefaceName = builder.theme.fontName
        }
        builder.theme = theme
        // Bit 8 is OR-ed in so any bits already pending in changeFlags stay set.
        builder.changeFlags = builder.changeFlags or 8
        settingBuilder.notifyObservers()
    }

    /**
     * Labels the button with the night mode and its icon. setCompoundDrawables draws using the
     * drawable's own bounds, so the 24 dp bounds must be set first.
     */
    fun showNightMode() {
        brightnessButton.text = "夜间"
        val d = resources.getDrawable(R.drawable.ic_night)
        val wh = AppUtils.roundDpToPx(24)
        d.setBounds(0, 0, wh, wh)
        brightnessButton.setCompoundDrawables(null, d, null, null)
    }

    fun showDayMode() {
        brightnessButton.text = "日间"
        val resources = resources
        val d = resources.getDrawable(R.drawable.ic_light)
        val wh = AppUtils.roundDpToPx(24)
        d.setBounds(0, 0, wh, wh)
        brightnessButton.setCompoundDrawables(null, d, null, null)
    }

    fun hideBottomPanels() {
        // Infix or and xor run left to right, so this clears bit 0x2: flags 3 becomes 3 or 2 = 3,
        // then 3 xor 2 = 1.
        setFlag(visibilityFlags or 0x2 xor 0x2)
        val menuView = formatMenu
        // Slides the menu down from its resting place by its measured height over 300 ms; the
        // listener with mode 1 handles the end of the slide.
        val animator = ObjectAnimator.ofFloat(
            menuView,
            "translationY",
            *floatArrayOf(0.0f, menuView.measuredHeight.toFloat())
        )
        animator.addListener(ReaderTaskAnimListener(this, 1))
        animator.duration = 300L
        animator.start()
        // Also hides the panels, so closing the menu closes the whole overlay.
        hidePanels(true)
    }

    /**
     * Children still get the event, but returning true means the overlay takes every touch, so
     * nothing behind it sees one.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        super.dispatchTouchEvent(ev)
        return true
    }

    /**
     * Clears bit 0x1 and animates from the views' current values, so a hide that starts mid-show
     * carries on without a jump. The flag only controls the full-screen UI call; the animation
     * always runs.
     */
    fun hidePanels(animated: Boolean = true) {
        setFlag(visibilityFlags or 0x1 xor 0x1)
        val animatorSet = AnimatorSet()
        val topPanel = topPanel
        // Top panel moves up by its height and the bottom bar down by its height, which puts both
        // just off screen.
        val animator1 = ObjectAnimator.ofFloat(topPanel, "translationY", topPanel.translationY, -topPanel.measuredHeight.toFloat())
        val animator2 = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.translationY, bottomBar.measuredHeight.toFloat())
        val animator3 = ObjectAnimator.ofFloat(
            pageIndicator,
            "alpha",
            pageIndicator.alpha,
            0.0f
        )
        val animator4 = ObjectAnimator.ofFloat(pageIndicator, "scaleY", pageIndicator.scaleY, 0.0f)
        animatorSet.playTogether(animator1, animator2, animator3, animator4)
        // The listener with mode 0 runs when the hide animation ends.
        animatorSet.addListener(ReaderTaskAnimListener(this, 0))
        animatorSet.duration = 300L
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()
        if (animated) {
            CommonUtils.setFullScreenUi(rootView)
        }
    }

    fun showPanels() {
        // Visibility is set before animating, in case the views were hidden, so the slide-in can
        // be seen.
        visibility = View.VISIBLE
        bottomBar.visibility = View.VISIBLE
        topPanel.visibility = View.VISIBLE
        pageIndicator.visibility = View.VISIBLE
        // Sets bit 0x1 and keeps any menu bit.
        setFlag(visibilityFlags or 0x1)
        val animatorSet = AnimatorSet()
        val topPanel = topPanel
        // Animates every view back to its rest state (translation 0, alpha 1, scale 1), starting
        // from where it is now.
        val animator1 = ObjectAnimator.ofFloat(topPanel, "translationY", topPanel.translationY, 0.0f)
        val animator2 = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.translationY, 0.0f)
        val animator3 = ObjectAnimator.ofFloat(pageIndicator, "alpha", pageIndicator.alpha, 1.0f)
        val animator4 = ObjectAnimator.ofFloat(pageIndicator, "scaleY", pageIndicator.scaleY, 1.0f)
        animatorSet.playTogether(animator1, animator2, animator3, animator4)
        animatorSet.duration = 300L
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()
        val decorView = rootView
        val ui = decorView.systemUiVisibility
        // stable fullscreen layout, with status and navigation bars shown again
        decorView.systemUiVisibility = (ui or 0x500) and 6.inv()
    }

    /**
     * Runs every button click in the overlay and format menu, once each, after a shared check that
     * drops repeated clicks.
     */
    override fun onClick(view: View) {
        val clickedId = view.id
        // A repeat tap on the same control within the reset window is tracked for analytics and
        // otherwise ignored; taps on different controls always pass.
        if (lastClickedId > 0 && lastClickedId == clickedId) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        lastClickedId = clickedId
        this@PageControllerView.postDelayed(resetClickTask, 500L)

        /**
         * region page controller view.
         */
        if (clickedId == R.id.reader_controller_previous) {
            // The previous chapter comes from the view model's current chapter. At the first
            // chapter a hint is shown; a VIP chapter with a signed-out user (id 0) opens login;
            // otherwise the loading view is shown and that chapter is loaded.
            callback?.let {  callback ->
                val activity = (callback as ReaderPageCallbacks).activity
                val chapter = activity.mViewModel.currentChapter().prevChapter
                if (chapter == null) {
                    val message = activity.getString(R.string.read_chapter_start_hint)
                    CommonUtils.showToast(activity, message)
                } else if (chapter.vip == 1 && RepositoryProvider.getUserId() == 0) {
                    LoginIntents.launchIntent(activity, "reader")
                } else {
                    activity.setLoadingVisible(true)
                    activity.navigationMode = 0
                    activity.currentChapterId = chapter.id
                    activity.mViewModel.loadCurrentChapter(false, chapter.id, 0L)
                }
            }
        }
        if (clickedId == R.id.reader_controller_index) {
            // The index action is posted 300 ms later, matching the hide animation's duration, and
            // only when a callback exists.
            hideBottomPanels()
            if (callback != null) {
                this@PageControllerView.postDelayed(ReaderTask(this, 0), 300L)
            }
        }
        if (clickedId == R.id.reader_controller_next) {
            // Same flow as previous, except the end of the book opens the end page and shows one
            // of two messages based on the book's status.
            callback?.let {  callback ->
                val activity = (callback as ReaderPageCallbacks).activity
                val chapter = activity.mViewModel.currentChapter().nextChapter
                if (chapter == null) {
                    openEndPage(activity, activity.bookId)
                    // status 2 means the book is finished
                    if (activity.mBook.book.status == 2) {
                        val message = activity.getString(R.string.message_finish_book_reading)
                        CommonUtils.showToast(activity, message)
                    } else {
                        val message = activity.getString(R.string.message_in_progress_book)
                        CommonUtils.showToast(activity, message)
                    }
                } else if (chapter.vip == 1 && RepositoryProvider.getUserId() == 0) {
                    LoginIntents.launchIntent(activity, "reader")
                } else {
                    activity.setLoadingVisible(true)
                    activity.navigationMode = 0
                    activity.currentChapterId = chapter.id
                    activity.mViewModel.loadCurrentChapter(false, chapter.id, 0L)
                }
            }
        }
        if (clickedId == R.id.reader_controller_font) {
            // Passing false hides the panels without the full-screen UI call, and bit 0x1 is
            // cleared while bit 0x2 is set below. The menu then slides up from its own height to
            // 0.
            hidePanels(false)
            formatMenu.visibility = View.VISIBLE
            setFlag(visibilityFlags or 0x2)
            val menuView = formatMenu
            val animator = ObjectAnimator.ofFloat(
                menuView,
                "translationY",
                *floatArrayOf(menuView.height.toFloat(), 0.0f)
            )
            animator.duration = 300L
            animator.start()
        }
        // Switches between day and night by checking the matching theme view in themeGroup; the
        // button is relabelled to offer the other mode. This branch does its own tracking and
        // returns early, so the tracking call at the end of onClick is skipped.
        if (clickedId == R.id.reader_controller_brightness) {
            val builder = settingBuilder
            var theme = "default.night"
            if (!builder.theme.isNightMode) {
                theme = "default.night"
                showDayMode()
            } else {
                // Holds the day theme name that onThemeSelected saved before the last switch to
                // night; empty when the reader opened in night mode, then the default day theme.
                theme = builder.typefaceName.ifEmpty { "theme.1" }
                showNightMode()
            }
            // Reverse lookup by theme name; each entry whose value equals the name is checked.
            for (i in 0 until THEME_BY_VIEW_ID.size()) {
                if (THEME_BY_VIEW_ID.valueAt(i).equals(theme)) {
                    themeGroup.setChecked(THEME_BY_VIEW_ID.keyAt(i))
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }

        /**
         * region format menu view.
         */
        if (clickedId == R.id.format_menu_font_larger) {
            val builder = settingBuilder
            val fontSize = builder.primaryFontSize
            fontSmallerButton.isEnabled = true
            // The larger button is disabled once 1 + size reaches the 30 dp limit, but this click
            // still adds the 2 sp step. For example, size 59 with a limit of 60 gives 1 + 59 >=
            // 60, so the button turns off and the size goes up once more.
            if (1 + fontSize >= AppUtils.roundDpToPx(30)) {
                fontLargerButton.isEnabled = false
            }
            builder.setPrimaryFontSize(((AppUtils.spToPx(2.0f) + fontSize).toInt()))
            settingBuilder.notifyObservers()
        } else if (clickedId == R.id.format_menu_font_smaller) {
            val builder = settingBuilder
            val fontSize = builder.primaryFontSize
            fontLargerButton.isEnabled = true
            // Same pattern downward: at or below the 14 dp floor the button is disabled, and this
            // click still subtracts the step.
            if (fontSize <= AppUtils.roundDpToPx(14)) {
                fontSmallerButton.isEnabled = false
            }
            builder.setPrimaryFontSize(((fontSize - AppUtils.spToPx(2.0f)).toInt()))
            settingBuilder.notifyObservers()
        } else if (clickedId == R.id.format_menu_line_spacing_large) {
            // The three spacing buttons set fixed extras of 12, 8 and 6 dp, so spacing is replaced
            // and not stepped.
            settingBuilder.setLineSpaceExtra(AppUtils.roundDpToPx(12))
            settingBuilder.notifyObservers()
        } else if (clickedId == R.id.format_menu_line_spacing_normal) {
            settingBuilder.setLineSpaceExtra(AppUtils.roundDpToPx(8))
            settingBuilder.notifyObservers()
        } else if (clickedId == R.id.format_menu_line_spacing_smaller) {
            settingBuilder.setLineSpaceExtra(AppUtils.roundDpToPx(6))
            settingBuilder.notifyObservers()
        } else if (clickedId == R.id.format_menu_font_SOrT) {
            val builder = settingBuilder
            val lang = builder.lang
            val zhCN = OptionConfig.LANG.zh_CN
            // An identity check: only zh_CN switches to zh_TW, and any other value goes back to
            // zh_CN.
            if (lang === zhCN) {
                builder.setLang(OptionConfig.LANG.zh_TW)
                traditionalChineseCheck.isChecked = true
            } else {
                builder.setLang(zhCN)
                traditionalChineseCheck.isChecked = false
            }
            settingBuilder.notifyObservers()
        } else if (clickedId == R.id.format_menu_paragraph) {
            val callback = callback
            val checked = paragraphSwitch.isChecked
            val activity: ReaderActivity = (callback as ReaderPageCallbacks).activity
            val configRepository = activity.mViewModel.configRepository
            // The choice is saved under "show_paragraph_comments", then applied to each loaded
            // chapter (current, next and previous) so pages turned to next also match. Only the
            // current page is redrawn.
            configRepository.localSource.preferences.setBoolean("show_paragraph_comments", checked)
            val pageView = activity.mPageView
            val currentChapter = pageView.currentChapter
            if (currentChapter != null) {
                currentChapter.showComments = checked
            }
            val nextChapter = pageView.nextChapter
            if (nextChapter != null) {
                nextChapter.showComments = checked
            }
            val prevChapter = pageView.prevChapter
            if (prevChapter != null) {
                prevChapter.showComments = checked
            }
            pageView.redrawCurrent()

        } else if (clickedId == R.id.format_menu_voice_turn) {
            val callback = callback
            val voiceTurn = voiceTurnSwitch.isChecked
            val readActivity: ReaderActivity = (callback as ReaderPageCallbacks).activity
            val configRepository = readActivity.mViewModel.configRepository
            // The voice page-turn choice is only stored under "open_turn_pages"; nothing here
            // applies it at once.
            configRepository.localSource.preferences.setBoolean("open_turn_pages", voiceTurn)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Binds the child views by id and registers this view as click listener for the buttons and
     * switches. The two radio groups and the auto-subscribe switch get their own listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        this.topPanel = findViewById(R.id.reader_top_panel)
        this.bottomBar = findViewById(R.id.reader_controller_bottom_bar)
        this.indexButton = findViewById(R.id.reader_controller_index)
        this.previousButton = findViewById(R.id.reader_controller_previous)
        this.progressSeekBar = findViewById(R.id.reader_controller_progress)
        this.nextButton = findViewById(R.id.reader_controller_next)
        this.fontButton = findViewById(R.id.reader_controller_font)
        this.brightnessButton = findViewById(R.id.reader_controller_brightness)
        this.formatMenu = findViewById(R.id.format_menu_view)
        this.pageIndicator = findViewById(R.id.reader_controller_indicator)
        this.brightnessSeekBar = findViewById(R.id.reader_controller_brightness_value)
        this.themeGroup = findViewById(R.id.format_menu_theme_group)
        this.themeScroll = findViewById(R.id.format_menu_theme)
        this.lineSpacingNormalButton = findViewById(R.id.format_menu_line_spacing_normal)
        this.lineSpacingLargeButton = findViewById(R.id.format_menu_line_spacing_large)
        this.lineSpacingSmallerButton = findViewById(R.id.format_menu_line_spacing_smaller)
        this.fontLargerButton = findViewById(R.id.format_menu_font_larger)
        this.fontSmallerButton = findViewById(R.id.format_menu_font_smaller)
        this.traditionalChineseCheck = findViewById(R.id.format_menu_font_SOrT)
        this.animationGroup = findViewById(R.id.format_menu_animation_group)
        this.autoSubscribeSwitch = findViewById(R.id.format_menu_auto_subscribe)
        this.autoSubscribeGroup = findViewById(R.id.format_menu_auto_subscribe_group)
        this.paragraphSwitch = findViewById(R.id.format_menu_paragraph)
        this.voiceTurnSwitch = findViewById(R.id.format_menu_voice_turn)

        indexButton.setOnClickListener(this)
        previousButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        fontButton.setOnClickListener(this)
        brightnessButton.setOnClickListener(this)
        themeGroup.setOnCheckedChangeListener(this)
        lineSpacingNormalButton.setOnClickListener(this)
        lineSpacingLargeButton.setOnClickListener(this)
        lineSpacingSmallerButton.setOnClickListener(this)
        fontLargerButton.setOnClickListener(this)
        fontSmallerButton.setOnClickListener(this)
        traditionalChineseCheck.setOnClickListener(this)
        paragraphSwitch.setOnClickListener(this)
        voiceTurnSwitch.setOnClickListener(this)
        animationGroup.setOnCheckedChangeListener(FlipAnimationListener(this))
        autoSubscribeSwitch.setOnCheckedChangeListener(ToggleCheckListener(this))

        var brightness = 0
        try {
            // If the system has no brightness setting, the exception is caught and the seek bar
            // starts at 0.
            brightness = Settings.System.getInt(this.context.contentResolver, "screen_brightness")
        } catch (e: Settings.SettingNotFoundException) {}
        brightnessSeekBar.progress = brightness
        // The same listener class serves both seek bars, with mode 0 for chapter progress and mode
        // 1 for brightness.
        progressSeekBar.setOnSeekBarChangeListener(ProgressListener(this, 0))
        brightnessSeekBar.setOnSeekBarChangeListener(ProgressListener(this, 1))
    }

    /**
     * When the bounds change, the panels are moved off screen and the indicator is collapsed. The
     * overlay starts hidden and showPanels has a start point, but visibilityFlags is left as it
     * was.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            this.topPanel.translationY = (-this.topPanel.height).toFloat()
            this.bottomBar.translationY = this.bottomBar.height.toFloat()
            this.pageIndicator.scaleY = 0.0f
            this.pageIndicator.alpha = 0.0f
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Lifting a finger on the bare overlay closes the format menu
        // and the panels; a null event throws at this cast.
        if ((event as MotionEvent).action == MotionEvent.ACTION_UP) {
            hideBottomPanels()
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Sets the switch state; its change listener is attached in onFinishInflate.
     */
    fun setAutoSubscribe(flag: Boolean) {
        autoSubscribeSwitch.isChecked = flag
    }

    fun setAutoSubscribeShow(flag: Boolean) {
        autoSubscribeGroup.visibility = if (flag) View.VISIBLE else View.GONE
    }

    fun setCallback(callback: ReaderCallback?) {
        this.callback = callback
    }

    fun setFlipAnimation(animation: FlipAnimation) {
        // The enum's ordinal is used as a child index, so the group's children must follow the
        // FlipAnimation order and there must be more children than the ordinal. A child with id -1
        // is not checked.
        val id = animationGroup.getChildAt(animation.ordinal).id
        if (id != -1) {
            animationGroup.setChecked(id)
        }
    }

    fun setPageIndicator(text: String) {
        pageIndicator.text = text
    }

    /**
     * Syncs the controls with the builder: the script check mark, the brightness label (offering
     * the other mode) and the checked theme view.
     */
    fun setSettingBuilder(builder: SettingBuilder) {
        settingBuilder = builder
        val check = traditionalChineseCheck
        val lang = builder.lang
        check.isChecked = lang === OptionConfig.LANG.zh_TW
        if (settingBuilder.theme.isNightMode) {
            // showDayMode sets the same label again, together with its icon.
            brightnessButton.text = "日间"
            showDayMode()
        } else {
            showNightMode()
        }
        val themeName = settingBuilder.theme.fontName
        // Looks up the view id whose theme name equals the theme's fontName.
        val viewIndex = THEME_BY_VIEW_ID.indexOfValue(themeName)
        val viewId = THEME_BY_VIEW_ID.keyAt(viewIndex)
        themeGroup.setChecked(viewId)
        // Posted so the scroll happens after layout, when checkedView.left is known.
        themeGroup.post {
            // keep the checked theme visible in the horizontal list
            val checkedView = themeGroup.findViewById<View>(viewId)
            if (checkedView != null) {
                themeScroll.smoothScrollTo(checkedView.left, 0)
            }
        }
    }

    fun setShowParagraphComments(flag: Boolean?) {
        // The flag must not be null; !! throws on null.
        paragraphSwitch.isChecked = flag!!
    }

    fun setVoiceTurn(flag: Boolean?) {
        voiceTurnSwitch.isChecked = flag!!
    }

    companion object {

        @JvmField
        val THEME_BY_VIEW_ID = SparseArray<String>()
        init {
            THEME_BY_VIEW_ID.put(R.id.format_menu_theme_default, "theme.1")
            THEME_BY_VIEW_ID.put(R.id.format_menu_theme_1, "theme.2")
            THEME_BY_VIEW_ID.put(R.id.format_menu_theme_2, "theme.3")
            THEME_BY_VIEW_ID.put(R.id.format_menu_theme_3, "theme.4")
            THEME_BY_VIEW_ID.put(R.id.format_menu_theme_4, "theme.5")
            THEME_BY_VIEW_ID.put(R.id.format_menu_theme_5, "default.night")
            THEME_BY_VIEW_ID.put(R.id.format_menu_theme_6, "theme.gray")
            THEME_BY_VIEW_ID.put(R.id.format_menu_theme_7, "theme.pink")
        }
    }
}
