/*
 * Drives the reader overlay: a top panel and bottom bar with chapter navigation, page seeking and
 * brightness, plus a format menu for theme, font size, line spacing, script, flip animation and
 * auto-subscribe. onFinishInflate binds the children and listeners. Format actions write to the
 * OptionConfig given by setSettingBuilder and then call notifyChanged; navigation, brightness,
 * flip animation and auto-subscribe go through the callback to the reader activity. The flags bit
 * set records which parts are showing; each hide clears its bit, and the whole view goes GONE only
 * when a hide animation ends with no bits left. setSettingBuilder must run before any format or
 * brightness click, since those read optionConfig.
 */
package group.deny.app.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import com.evbetor.app.common.config.FlipAnimation;
import com.evbetor.app.ui.authorization.LoginActivity;
import com.evbetor.app.ui.reader.endpage.EndPageActivity;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import group.deny.reader.config.OptionConfig;

import reader.account.data.session.UserSession;

import reader.domain.model.page.ChapterState;

import readerkit.app.config.theme.NightTheme;
import readerkit.app.config.theme.ReaderTheme;
import readerkit.app.view.controller.AutoSubscribeCallback;
import readerkit.app.view.controller.ReaderControllerCallback;
import readerkit.app.view.controller.ReaderViewModel;
import readerkit.app.view.controller.theme.CustomTheme;
import readerkit.app.view.controller.theme.ThemeFactory;

import elritix.io.component.widget.RadioGroupLayout;

public class PageControllerView2 extends RelativeLayout
        implements View.OnClickListener, RadioGroupLayout.OnCheckedChangeListener {
    /**
     * Maps each theme radio button id to the theme name passed to ThemeFactory.create.
     * setSettingBuilder also searches it by value to pick the checked button.
     */
    public static SparseArray<String> themeNameById = new SparseArray<>();
    public OptionConfig optionConfig;
    /**
     * Zero-based page position last reported by the progress seek bar; onStopTrackingTouch jumps
     * to it.
     */
    public int progress;
    /**
     * Highest page index. It is the seek bar maximum, and plus one it is the page count in the
     * drag preview label.
     */
    public int maxProgress;
    public View topPanel;
    public View bottomBar;
    public View indexButton;
    public View previousButton;
    public AppCompatSeekBar progressSeekBar;
    public View nextButton;
    public View fontButton;
    public AppCompatTextView brightnessText;
    public View formatMenu;
    public TextView indicatorText;
    public AppCompatSeekBar brightnessSeekBar;
    public RadioGroupLayout themeGroup;
    public HorizontalScrollView themeScroll;

    public View lineSpacingNormalButton;
    public View lineSpacingLargeButton;
    public View lineSpacingSmallButton;
    public View fontLargerButton;
    public View fontSmallerButton;
    public CheckedTextView traditionalToggle;
    public RadioGroupLayout animationGroup;

    public SwitchCompat autoSubscribeSwitch;
    public Group autoSubscribeGroup;

    /**
     * Theme restored when the brightness button leaves night mode. It is set from the config and
     * again each time night mode is entered.
     */
    public ReaderTheme savedOption;
    public ThemeFactory themeConverter = new ThemeFactory();

    /**
     * Bit set of visible parts: 0x01 for the top panel and bottom bar, 0x02 for the format menu.
     * Zero means the whole overlay may be hidden.
     */
    public int flags = 0;

    /**
     * Declared as the empty Callback type but cast to ReaderControllerCallback or
     * AutoSubscribeCallback where used. The object passed to setCallback must be an instance of
     * the cast type, or those listeners throw ClassCastException.
     */
    public Callback callback;

    /**
     * Id of the button most recently accepted by onClick; a repeat click on that id is dropped
     * until clickResetTask clears it.
     */
    public int lastClickedId;
    // Clears the last clicked id so the same button reacts again after the debounce delay.
    public Runnable clickResetTask = () -> lastClickedId = 0;

    static {
        themeNameById.put(R.id.format_menu_theme_default, "theme.1");
        themeNameById.put(R.id.format_menu_theme_1, "theme.2");
        themeNameById.put(R.id.format_menu_theme_2, "theme.3");
        themeNameById.put(R.id.format_menu_theme_3, "theme.4");
        themeNameById.put(R.id.format_menu_theme_4, "theme.5");
        themeNameById.put(R.id.format_menu_theme_5, "default.night");
        themeNameById.put(R.id.format_menu_theme_6, "theme.gray");
        themeNameById.put(R.id.format_menu_theme_7, "theme.pink");
    }

    public PageControllerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageControllerView2(Context context) {
        super(context);
    }

    public PageControllerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        topPanel = findViewById(R.id.reader_top_panel);
        bottomBar = findViewById(R.id.reader_controller_bottom_bar);

        indexButton = findViewById(R.id.reader_controller_index);
        previousButton = findViewById(R.id.reader_controller_previous);
        progressSeekBar = (AppCompatSeekBar) findViewById(R.id.reader_controller_progress);

        nextButton = findViewById(R.id.reader_controller_next);
        fontButton = findViewById(R.id.reader_controller_font);
        brightnessText = (AppCompatTextView) findViewById(R.id.reader_controller_brightness);
        formatMenu = findViewById(R.id.format_menu_view);
        indicatorText = (TextView) findViewById(R.id.reader_controller_indicator);
        brightnessSeekBar = (AppCompatSeekBar) findViewById(R.id.reader_controller_brightness_value);
        themeGroup = (RadioGroupLayout) findViewById(R.id.format_menu_theme_group);
        themeScroll = (HorizontalScrollView) findViewById(R.id.format_menu_theme);
        lineSpacingNormalButton = findViewById(R.id.format_menu_line_spacing_normal);
        lineSpacingLargeButton = findViewById(R.id.format_menu_line_spacing_large);
        lineSpacingSmallButton = findViewById(R.id.format_menu_line_spacing_smaller);
        fontLargerButton = findViewById(R.id.format_menu_font_larger);
        fontSmallerButton = findViewById(R.id.format_menu_font_smaller);
        traditionalToggle = (CheckedTextView) findViewById(R.id.format_menu_font_SOrT);
        animationGroup = (RadioGroupLayout) findViewById(R.id.format_menu_animation_group);
        autoSubscribeSwitch = (SwitchCompat) findViewById(R.id.format_menu_auto_subscribe);
        autoSubscribeGroup = (Group) findViewById(R.id.format_menu_auto_subscribe_group);
        indexButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        brightnessText.setOnClickListener(this);

        themeGroup.setOnCheckedChangeListener(this);
        lineSpacingNormalButton.setOnClickListener(this);
        lineSpacingLargeButton.setOnClickListener(this);
        lineSpacingSmallButton.setOnClickListener(this);
        fontLargerButton.setOnClickListener(this);
        fontSmallerButton.setOnClickListener(this);
        traditionalToggle.setOnClickListener(this);

        // The checked child's position in the group is sent as the flip animation index.
        // setFlipAnimation maps FlipAnimation ordinals to the same positions, so the radio
        // children must stay in enum order.
        animationGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (callback != null) {
                View view = group.findViewById(checkedId);
                int index = group.indexOfChild(view);
                ((ReaderControllerCallback) callback).setFlipAnimation(index);
            }
        });
        autoSubscribeSwitch.setOnCheckedChangeListener((s, isChecked) -> {
            // Turning the switch off also disables it, and only setAutoSubscribe(true) enables it
            // again.
            autoSubscribeSwitch.setEnabled(isChecked);
            if (callback != null) {
                ((AutoSubscribeCallback) callback).setAutoSubscribe(isChecked);
            }
        });

        // Starts the brightness bar at the system screen brightness, or at 0 when the setting is
        // missing. Its change listener is attached further down, so this setProgress is not
        // forwarded to the activity.
        ContentResolver resolver = getContext().getContentResolver();
        int brightness;
        try {
            brightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException ignored) {
            brightness = 0;
        }
        brightnessSeekBar.setProgress(brightness);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is recorded on every change, including calls from setPageProgress, but
                // the preview label is rewritten only while the user drags. Example: progress 4
                // with maxProgress 9 shows 5/10.
                PageControllerView2.this.progress = progress;
                if (callback != null && fromUser) {
                    int current = PageControllerView2.this.progress;
                    int total = PageControllerView2.this.maxProgress;
                    ReaderActivity.getControllerView(((ReaderControllerCallback) callback).activity)
                            .setPageIndicator(String.valueOf(current + 1) + "/" + (total + 1));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (callback != null) {
                    int current = PageControllerView2.this.progress;
                    ReaderControllerCallback readerCallback = (ReaderControllerCallback) callback;
                    // On release the reader jumps to the chosen page. The drag preview is then
                    // replaced by the presenter's own indicator for the current state.
                    ReaderActivity.getReaderView(readerCallback.activity).gotoPage(current);
                    ChapterState state = ReaderActivity.getPresenter(readerCallback.activity).getCurrentState();
                    ReaderActivity.getControllerView(readerCallback.activity).setPageIndicator(state.pageIndicator);
                }
            }
        });
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (callback != null) {
                    // Once a callback exists, every change, including programmatic ones, is sent
                    // to the activity as the new screen brightness.
                    ReaderActivity.setScreenBrightness(((ReaderControllerCallback) callback).activity, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Binds the format menu to the config: the script toggle, the brightness button label and
     * icon, and the checked theme button.
     */
    public void setSettingBuilder(OptionConfig builder) {
        optionConfig = builder;
        traditionalToggle.setChecked(optionConfig.lang == OptionConfig.LANG.ZH_TW);
        if (optionConfig.theme.isNight()) {
            brightnessText.setText("\u65e5\u95f4");
            setDayIcon();
        } else {
            setNightIcon();
        }

        // Seeds the theme restored when leaving night mode. If the config is already in night
        // mode, the brightness toggle falls back to the default theme instead.
        savedOption = optionConfig.theme;

        // A name that is not found gives -1. This is clamped to 0, which selects the key at index
        // 0, the smallest id, because SparseArray keeps its keys sorted.
        int index = themeNameById.indexOfValue(savedOption.getName());
        themeGroup.setChecked(themeNameById.keyAt(Math.max(0, index)));
        themeGroup.scrollToChecked(themeScroll);
    }

    public void hideControls(boolean isHideBehindView) {
        // Clears bit 0x01 whatever its prior state: with flags 3, (3|1)^1 = 2; with flags 2,
        // (2|1)^1 = 2.
        flags = (flags | 0x01) ^ 0x01;

        AnimatorSet set = new AnimatorSet();
        // Each panel slides from its current offset to its own measured height off screen, the top
        // one up and the bottom one down. Meanwhile the indicator fades out and collapses
        // vertically.
        ObjectAnimator top = ObjectAnimator.ofFloat(topPanel,
                "translationY", topPanel.getTranslationY(), -topPanel.getMeasuredHeight());
        ObjectAnimator bottom = ObjectAnimator.ofFloat(bottomBar,
                "translationY", bottomBar.getTranslationY(), bottomBar.getMeasuredHeight());

        ObjectAnimator textAlpha = ObjectAnimator.ofFloat(indicatorText,
                "alpha", indicatorText.getAlpha(), 0.0f);

        ObjectAnimator textScale = ObjectAnimator.ofFloat(indicatorText,
                "scaleY", indicatorText.getScaleY(), 0.0f);
        set.playTogether(top, bottom, textAlpha, textScale);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bottomBar.setVisibility(GONE);
                topPanel.setVisibility(GONE);
                indicatorText.setVisibility(GONE);
                if (isStateClear(PageControllerView2.this)) {
                    setVisibility(GONE);
                }
            }
        });

        set.setDuration(300);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();

        // Only hideAll passes true; the font button passes false, so this root view call is
        // skipped while the format menu opens.
        if (isHideBehindView) {
            h.j.a.c.e.l.x.c.b(getRootView());
        }
    }

    public void hideFormatMenu() {
        // Clears bit 0x02 the same way hideControls clears 0x01, whatever its prior state.
        flags = (flags | 0x02) ^ 0x02;
        ObjectAnimator anim = ObjectAnimator.ofFloat(formatMenu,
                "translationY", 0, formatMenu.getMeasuredHeight());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                formatMenu.setVisibility(GONE);
                // The root view call runs only when this hide leaves no flags set.
                if (isStateClear(PageControllerView2.this)) {
                    setVisibility(GONE);
                    h.j.a.c.e.l.x.c.b(getRootView());
                }
            }
        });
        anim.setDuration(300);
        anim.start();
    }

    public void hideAll() {
        // Both bits are cleared at once, before either 300 ms animation ends, so each end handler
        // finds the state clear and hides the view.
        hideFormatMenu();
        hideControls(true);
    }

    public void showControls() {
        // The view and its children must be VISIBLE before animating, because a previous hide left
        // them GONE.
        setVisibility(VISIBLE);
        bottomBar.setVisibility(VISIBLE);
        topPanel.setVisibility(VISIBLE);
        indicatorText.setVisibility(VISIBLE);
        addFlag(0x01);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator top = ObjectAnimator.ofFloat(topPanel,
                "translationY", topPanel.getTranslationY(), 0);
        ObjectAnimator bottom = ObjectAnimator.ofFloat(bottomBar,
                "translationY", bottomBar.getTranslationY(), 0);
        ObjectAnimator textAlpha = ObjectAnimator.ofFloat(indicatorText,
                "alpha", indicatorText.getAlpha(), 1.0f);

        ObjectAnimator textScale = ObjectAnimator.ofFloat(indicatorText,
                "scaleY", indicatorText.getScaleY(), 1.0f);

        set.playTogether(top, bottom, textAlpha, textScale);
        set.setDuration(300);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();

        View contentView = getRootView();
        // Keeps the layout stable and fullscreen while clearing the hide-navigation and fullscreen
        // flags, so the system bars reappear without the content being relaid out. The change is
        // applied only on API 19 and above.
        int oldFlags = contentView.getSystemUiVisibility();
        int newFlags = oldFlags |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        newFlags &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        newFlags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= 19) {
            contentView.setSystemUiVisibility(newFlags);
        }
    }

    public void showFormatMenu() {
        formatMenu.setVisibility(VISIBLE);
        addFlag(0x02);
        ObjectAnimator anim = ObjectAnimator.ofFloat(formatMenu,
                "translationY", formatMenu.getHeight(), 0);
        anim.setDuration(300);
        anim.start();
    }

    public boolean isAnyPanelShown() {
        // True while either flag bit is set, including while a show or hide animation is still
        // running.
        return flags != 0;
    }

    public static boolean isStateClear(PageControllerView2 view) {
        return view.flags == 0;
    }

    @Override
    public void onClick(View v) {
        int clickedId = v.getId();
        // Debounce: a second click on the same id is ignored until clickResetTask runs 500 ms
        // later. Ids of zero or below are never debounced, and a click on a different id is
        // accepted and replaces the stored id.
        if (lastClickedId > 0 && lastClickedId == clickedId) {
            return;
        }
        lastClickedId = clickedId;
        postDelayed(clickResetTask, 500);
        if (clickedId == R.id.reader_controller_previous) {
            if (callback != null) {
                ReaderControllerCallback readerCallback = (ReaderControllerCallback) callback;
                ChapterState previous = ReaderActivity.getPresenter(readerCallback.activity).getCurrentState().previous;
                // With no previous chapter, only a hint is shown and nothing is loaded.
                if (previous == null) {
                    Activity context = readerCallback.activity;
                    String hint = context.getString(R.string.read_chapter_start_hint);
                    h.j.a.c.e.l.x.c.a((Context) context, (CharSequence) hint);
                } else if (previous.accessType == 1 && UserSession.getUserId() == 0) {
                    LoginActivity.start(readerCallback.activity);
                } else {
                    // Otherwise the activity shows loading, resets to page 0 and asks the view
                    // model to open that chapter id with 0L and false.
                    readerCallback.activity.showLoading(true);
                    ReaderActivity activity = readerCallback.activity;
                    activity.mPageIndex = 0;
                    activity.mChapterId = previous.chapterId;
                    ReaderViewModel viewModel = activity.mViewModel;
                    viewModel.openChapter(activity.mChapterId, 0L, false);
                }
            }
        } else if (clickedId == R.id.reader_controller_index) {
            // The overlay is hidden first. The index work waits 300 ms, the length of the hide
            // animations, before the drawer opens.
            hideAll();
            if (callback != null) {
                postDelayed(() -> {
                    ReaderControllerCallback readerCallback = (ReaderControllerCallback) callback;
                    // Loads the chapter index only when the adapter is empty, then refreshes the
                    // list and selects the row for the current chapter id.
                    if (ReaderActivity.getIndexAdapter(readerCallback.activity).isEmpty()) {
                        ReaderActivity.getPresenter(readerCallback.activity).loadChapterIndex(false);
                    }
                    ReaderActivity.getIndexAdapter(readerCallback.activity).notifyDataSetChanged();
                    int chapterId = ReaderActivity.getPresenter(readerCallback.activity).getCurrentState().chapterId;
                    int position = readerCallback.activity.getChapterIndexPosition(chapterId);
                    ListView indexView = readerCallback.activity.mIndexView;
                    indexView.setSelection(position);
                    ReaderActivity.getDrawerLayout(readerCallback.activity).openDrawer(8388611);
                }, 300);
            }
        } else if (clickedId == R.id.reader_controller_next) {
            if (callback != null) {
                ReaderControllerCallback readerCallback = (ReaderControllerCallback) callback;
                ChapterState next = ReaderActivity.getPresenter(readerCallback.activity).getCurrentState().next;
                // Past the last chapter, the end page opens for the book id. A message is also
                // shown whose text depends on whether the book detail's status equals 2.
                if (next == null) {
                    EndPageActivity.Companion endPage = EndPageActivity.Companion;
                    ReaderActivity activity = readerCallback.activity;
                    endPage.start(activity, activity.mBookId);
                    Activity context = readerCallback.activity;
                    String message;
                    if (ReaderActivity.getBookDetail(readerCallback.activity).book.status == 2) {
                        message = context.getString(R.string.message_finish_book_reading);
                    } else {
                        message = context.getString(R.string.message_in_progress_book);
                    }
                    h.j.a.c.e.l.x.c.a((Context) context, (CharSequence) message);
                } else if (next.accessType == 1 && UserSession.getUserId() == 0) {
                    LoginActivity.start(readerCallback.activity);
                } else {
                    readerCallback.activity.showLoading(true);
                    ReaderActivity activity = readerCallback.activity;
                    activity.mPageIndex = 0;
                    activity.mChapterId = next.chapterId;
                    ReaderViewModel viewModel = activity.mViewModel;
                    viewModel.openChapter(activity.mChapterId, 0L, false);
                }
            }
        } else if (clickedId == R.id.reader_controller_font) {
            // The order matters. hideControls clears 0x01 before showFormatMenu sets 0x02, so
            // flags is not zero when the controls' hide animation ends, and the view stays
            // visible.
            hideControls(false);
            showFormatMenu();
        } else if (clickedId == R.id.reader_controller_brightness) {
            // Toggles night mode. Entering it saves the current theme. Leaving it applies a fresh
            // CustomTheme if the saved theme is a CustomTheme, the default theme if the saved one
            // is itself night, and otherwise the saved theme.
            if (!optionConfig.theme.isNight()) {
                savedOption = optionConfig.theme;
                optionConfig.setTheme(new NightTheme());
                setDayIcon();
            } else {
                if (savedOption instanceof CustomTheme) {
                    optionConfig.setTheme(new CustomTheme());
                } else if (savedOption.isNight()) {
                    optionConfig.setTheme(themeConverter.create(themeNameById.get(R.id.format_menu_theme_default)));
                } else {
                    optionConfig.setTheme(savedOption);
                }
                setNightIcon();
            }
            optionConfig.notifyChanged();
        } else if (clickedId == R.id.format_menu_font_larger) {
            int fontSize = optionConfig.getFontSize();
            fontSmallerButton.setEnabled(true);
            // The check uses the size before this step. Once fontSize + 1 reaches x1.a(30) the
            // larger button is disabled, but this click still adds x1.b(2.0F).
            if (fontSize + 1 >= x1.a(30)) {
                fontLargerButton.setEnabled(false);
            }
            optionConfig.setFontSize((int) (x1.b(2.0F) + fontSize));
            optionConfig.notifyChanged();
        } else if (clickedId == R.id.format_menu_font_smaller) {
            int fontSize = optionConfig.getFontSize();
            fontLargerButton.setEnabled(true);
            // Mirrors the larger branch: the smaller button is disabled once the size before this
            // click is at or below x1.a(14), and this click still subtracts.
            if (fontSize <= x1.a(14)) {
                fontSmallerButton.setEnabled(false);
            }

            optionConfig.setFontSize((int) (fontSize - x1.b(2.0F)));
            optionConfig.notifyChanged();
        } else if (clickedId == R.id.format_menu_line_spacing_smaller) {
            // The three spacing buttons set fixed values rather than stepping from the current
            // one.
            optionConfig.setLineSpacing(x1.a(6));
            optionConfig.notifyChanged();
        } else if (clickedId == R.id.format_menu_line_spacing_normal) {
            optionConfig.setLineSpacing(x1.a(8));
            optionConfig.notifyChanged();
        } else if (clickedId == R.id.format_menu_line_spacing_large) {
            optionConfig.setLineSpacing(x1.a(12));
            optionConfig.notifyChanged();
        } else if (clickedId == R.id.format_menu_font_SOrT) {
            // Only ZH_CN switches to ZH_TW; any other language switches to ZH_CN.
            if (optionConfig.lang == OptionConfig.LANG.ZH_CN) {
                optionConfig.setLang(OptionConfig.LANG.ZH_TW);
                traditionalToggle.setChecked(true);
            } else {
                optionConfig.setLang(OptionConfig.LANG.ZH_CN);
                traditionalToggle.setChecked(false);
            }
            optionConfig.notifyChanged();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always reports the touch as handled, so events never pass through the overlay to the
        // page beneath, even when no child consumes them.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // On every layout change the panels are placed fully off screen and the indicator
        // collapsed. This is the start state that showControls animates from.
        if (changed) {
            topPanel.setTranslationY(-topPanel.getHeight());
            bottomBar.setTranslationY(bottomBar.getHeight());
            indicatorText.setScaleY(0.0f);
            indicatorText.setAlpha(0.0f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release that reaches the overlay itself, not consumed by a child, closes every panel.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideAll();
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setPageIndicator(String indicator) {
        indicatorText.setText(indicator);
    }

    public void setPageProgress(int progress, int maxProgress) {
        // The maximum is set before the progress so the new progress is not clamped to the old
        // maximum.
        this.maxProgress = maxProgress;
        this.progress = progress;
        progressSeekBar.setMax(maxProgress);
        progressSeekBar.setProgress(progress);
    }

    public void setFlipAnimation(FlipAnimation animation) {
        // The enum ordinal picks the radio child by position; a child without an id leaves the
        // group unchanged.
        int id = animationGroup.getChildAt(animation.ordinal()).getId();
        if (id != View.NO_ID) {
            animationGroup.setChecked(id);
        }
    }

    public void setAutoSubscribe(boolean auto) {
        // The enabled state follows the value, matching what the switch listener does.
        autoSubscribeSwitch.setEnabled(auto);
        autoSubscribeSwitch.setChecked(auto);
    }

    public void setAutoSubscribeShow(boolean show) {
        autoSubscribeGroup.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Puts the ic_night drawable above the label, bounded to a square with side x1.a(24). A
     * drawable without bounds would not be drawn by setCompoundDrawables.
     */
    public final void setNightIcon() {
        brightnessText.setText("\u591c\u95f4");
        Drawable nightModeDrawable = getResources().getDrawable(R.drawable.ic_night);
        int width = x1.a(24);
        nightModeDrawable.setBounds(0, 0, width, width);
        brightnessText.setCompoundDrawables(null, nightModeDrawable, null, null);
    }

    /**
     * Same as setNightIcon but with the ic_light drawable.
     */
    public final void setDayIcon() {
        brightnessText.setText("\u65e5\u95f4");
        Drawable nightModeDrawable = getResources().getDrawable(R.drawable.ic_light);
        int width = x1.a(24);
        nightModeDrawable.setBounds(0, 0, width, width);
        brightnessText.setCompoundDrawables(null, nightModeDrawable, null, null);
    }

    private void setFlag(int flag) {
        this.flags = flag;
    }

    /**
     * Sets the given bits and leaves the others unchanged.
     */
    public final void addFlag(int flag) {
        this.flags |= flag;
    }

    @Override
    public void onCheckedChanged(RadioGroupLayout radioGroupLayout, int checkedId) {
        // Any theme button applies its mapped theme and always shows the night icon, even when the
        // mapped theme is the night one.
        optionConfig.setTheme(themeConverter.create(themeNameById.get(checkedId)));
        setNightIcon();
        optionConfig.notifyChanged();
    }

    public interface Callback {
    }
}
