/*
 * Runs the settings screen: rows for the update check, auto-subscribe, page-flip animation, About
 * and two cache clears, plus switches for system font and push. onCreate builds a SettingViewModel
 * over a SettingDataRepository from ServiceLocator.store. It asks the view model for the book and
 * image cache sizes and subscribes to its appVersion, bookCache and imageCache streams to fill the
 * labels. Flip animation and system font are read from and written to Preferences. Most
 * subscriptions are collected in disposables, which onDestroy disposes.
 */
package com.evbetor.app.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.book.data.SettingDataRepository;
import app.book.data.Store;
import app.book.domain.model.AppVersion;
import app.reader.core.BaseActivity;
import app.reader.core.injection.ServiceLocator;
import app.reader.core.resource.Resource;
import app.reader.core.resource.ResourceState;
import app.reader.core.settings.Preferences;
import app.reader.core.widget.LoadingDialog;

import butterknife.ButterKnife;

import com.evbetor.app.common.config.FlipAnimation;
import com.evbetor.app.view.FlipAnimationDialog;
import com.lanmevia.i18n.app.R;

import h.j.a.c.e.l.x.c;

import java.util.concurrent.TimeUnit;

import w0.c.b0.c.AndroidSchedulers;
import w0.c.c0.CompositeDisposable;
import w0.c.c0.Disposable;
import w0.c.i0.Schedulers;
import w0.c.q;

public class SettingActivity extends BaseActivity {

    public Toolbar mToolbar;

    public ProgressBar mCheckUpdateProgress;

    public View mUpdate;

    public View mAutoSubscribe;

    public View mClearImageCache;

    public View mClearBookCahce;

    public SwitchCompat mSystemFont;

    public View mAbout;

    public View mFlipAnimation;

    public SwitchCompat mReceivePush;

    public TextView mImageCacheSize;

    public TextView mBookCacheSize;

    public TextView mFlipValue;

    public SettingViewModel viewModel;

    public CompositeDisposable disposables = new CompositeDisposable();

    public FlipAnimationDialog flipAnimationDialog;

    public static void start(Context context) {
        h.b.b.a.a.a(context, SettingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_act);
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.setting);
        setSupportActionBar(mToolbar);
        getSupportActionBar().c(true);
        // The view model has to exist before the cache requests and the stream subscriptions
        // below, which use it.
        Store store = ServiceLocator.store;
        SettingDataRepository repository =
                new SettingDataRepository(store);
        viewModel = new SettingViewModel(repository);

        // size of book cache
        viewModel.requestBookCache(getFilesDir());
        // size of image cache
        viewModel.requestImageCache(h.e.a.c.b(this));

        // Tapping update shows the progress bar; the appVersion chain below hides it again when a
        // result arrives.
        Disposable updateDisposable =
                c.a(mUpdate)
                        .a(400L, TimeUnit.MILLISECONDS)
                        .b(
                                o ->
                                        mCheckUpdateProgress.setVisibility(
                                                View.VISIBLE))
                        .c(
                                o ->
                                        c.a(
                                                getApplicationContext(),
                                                (CharSequence) "当前已是最新版本"));
        disposables.c(updateDisposable);

        Disposable autoSubscribeDisposable =
                c.a(mAutoSubscribe)
                        .a(400L, TimeUnit.MILLISECONDS)
                        .c(o -> SubscribeSettingActivity.start(this));
        disposables.c(autoSubscribeDisposable);

        Disposable flipDisposable =
                c.a(mFlipAnimation)
                        .a(400L, TimeUnit.MILLISECONDS)
                        .c(o -> flipAnimationDialog.show());
        disposables.c(flipDisposable);

        Disposable aboutDisposable =
                c.a(mAbout)
                        .a(400L, TimeUnit.MILLISECONDS)
                        .c(o -> AboutActivity.start(this));
        disposables.c(aboutDisposable);

        // Both clear rows first show a confirmation through c.a with a message and the method to
        // run; clearImageCache or clearBookCache then does the work.
        c.a(mClearImageCache)
                .a(400L, TimeUnit.MILLISECONDS)
                .c(
                        o ->
                                c.a(
                                        this,
                                        getString(R.string.dialog_text_clear_cache),
                                        this::clearImageCache));

        c.a(mClearBookCahce)
                .a(400L, TimeUnit.MILLISECONDS)
                .c(
                        o ->
                                c.a(
                                        this,
                                        "确定要删除所有已缓存的书籍和章节数据吗？",
                                        this::clearBookCache));

        // The progress bar is hidden first, then handleVersionCheck judges the result.
        Disposable versionDisposable =
                h.b.b.a.a.a(
                                viewModel.appVersion
                                        .a(), "mAppVersion.hide()")
                        .b(o -> mCheckUpdateProgress.setVisibility(View.GONE))
                        .b(this::handleVersionCheck)
                        .e();
        disposables.c(versionDisposable);

        Disposable bookCacheDisposable =
                h.b.b.a.a.a(
                                viewModel.bookCache
                                        .a(), "mBookCache.hide()")
                        .b(
                                size -> {
                                    mBookCacheSize.setText(size);
                                })
                        .e();

        disposables.c(bookCacheDisposable);

        Disposable imageCacheDisposable =
                h.b.b.a.a.a(
                                viewModel.imageCache
                                        .a(), "mImageCache.hide()")
                        .b(
                                size -> {
                                    mImageCacheSize.setText(size);
                                })
                        .e();

        disposables.c(imageCacheDisposable);

        // globals settings
        FlipAnimation flip =
                Preferences.getFlipAnimation();
        mFlipValue.setText(flip.getDesc());
        // The dialog is created after the click wiring above, which works because the flip row
        // reads flipAnimationDialog only when tapped.
        flipAnimationDialog = new FlipAnimationDialog(this, flip);

        // The switch is set before its listener is attached below, so restoring the stored value
        // does not write it back to Preferences.
        mSystemFont.setChecked(Preferences.isUseSystemFont());

        flipAnimationDialog.resultListener =
                (DialogInterface dialog, int pos) -> {
                    // pos indexes FlipAnimation.values(), so the dialog's choices must follow the
                    // enum's declaration order; pos 1 picks the second constant.
                    FlipAnimation selected = FlipAnimation.values()[pos];
                    mFlipValue.setText(selected.getDesc());
                    Preferences.setFlipAnimation(
                            selected);
                };

        mReceivePush.setOnCheckedChangeListener((buttonView, isChecked) -> {});

        mSystemFont.setOnCheckedChangeListener(
                (buttonView, isChecked) ->
                        Preferences.setUseSystemFont(isChecked));
    }

    /**
     * Only the Success and Error states are handled; any other state does nothing.
     */
    public final void handleVersionCheck(Resource<AppVersion> res) {
        if (res.state instanceof ResourceState.Success) {
            int serverVersion = res.data.versionCode;
            PackageManager pm = this.getPackageManager();
            // Stays 0 if the package lookup fails, so any server version above 0 then counts as
            // newer and no message is shown.
            int currentVersion = 0;
            try {
                PackageInfo pi =
                        pm.getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
                currentVersion = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // An equal or lower server version means up to date: server 42 with 42 installed shows
            // the message, while server 43 shows nothing.
            if (serverVersion <= currentVersion) {
                c.a(
                        getApplicationContext(),
                        (CharSequence) "当前已是最新版本");
            }
        } else if (res.state instanceof ResourceState.Error) {
            c.a(
                    getApplicationContext(),
                    (CharSequence) "获取版本信息失败");
        }
    }

    public final void clearImageCache() {
        // The clear runs inside a q.a callable that returns true, and the label is set to 0KB
        // right away, before that work has finished.
        q.a(
                () -> {
                    h.e.a.c.a((Context) this).a();
                    return true;
                })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .e();
        mImageCacheSize.setText("0KB");
    }

    public final void clearBookCache() {
        // The dialog stays up until the clearCache chain's callbacks dismiss it and reset the
        // label.
        final LoadingDialog loading = new LoadingDialog(this);
        loading.message = "正在清除书籍数据";
        loading.show();
        viewModel.clearCache(getFilesDir())
                .a(AndroidSchedulers.mainThread())
                .b(v -> loading.dismiss())
                .b(s -> mBookCacheSize.setText("0KB"))
                .e();
    }

    @Override
    public void onDestroy() {
        // Disposing before super releases the collected subscriptions, whose lambdas hold this
        // activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults takes the denied branch; a grant retries the update check by
        // clicking mUpdate.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mUpdate.performClick();
        } else {
            c.a(
                    getApplicationContext(), (CharSequence) getString(R.string.message_need_permission));
        }
    }
}
