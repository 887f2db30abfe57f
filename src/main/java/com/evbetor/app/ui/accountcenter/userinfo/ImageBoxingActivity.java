/*
 * Hosts the Boxing media picker in its own layout and returns the picked media to the caller. The
 * base class obtains the picker fragment from onCreateBoxingView, which reuses a tagged fragment
 * or adds a new one to content_layout. onCreate installs nav_top_bar as the action bar and then
 * sets the album title. onBoxingFinish returns the result intent with RESULT_OK and closes the
 * activity.
 */
package com.evbetor.app.ui.accountcenter.userinfo;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import com.bilibili.boxing.AbsBoxingActivity;
import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingViewFragment;
import com.lanmevia.i18n.app.R;

import java.util.ArrayList;
import java.util.List;

public class ImageBoxingActivity extends AbsBoxingActivity {
    private BoxingViewFragment boxingFragment;

    /**
     * In video mode the title gets a fixed video string and its compound drawables are removed. In
     * any other mode the fragment takes over the text view, so boxingFragment must already be set.
     */
    private void updateTitle(BoxingConfig config) {
        TextView textView = findViewById(R.id.pick_album_txt);
        BoxingConfig.Mode mode = config.getMode();
        if (mode == BoxingConfig.Mode.VIDEO) {
            textView.setText(R.string.boxing_video_title);
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            boxingFragment.setTitleTxt(textView);
        }
    }

    @Override
    public AbsBoxingViewFragment onCreateBoxingView(final ArrayList<BaseMedia> medias) {
        // Looking up the fragment by tag first means a recreated activity reuses the fragment
        // restored by the fragment manager instead of adding a second one. Only a newly created
        // fragment receives the initial medias as its selection.
        boxingFragment = (BoxingViewFragment) getSupportFragmentManager()
                .findFragmentByTag("com.bilibili.boxing_impl.ui.BoxingViewFragment");
        if (boxingFragment == null) {
            boxingFragment = (BoxingViewFragment) BoxingViewFragment.newInstance().setSelectedBundle(medias);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout,
                    boxingFragment, "com.bilibili.boxing_impl.ui.BoxingViewFragment").commit();
        }
        return boxingFragment;
    }

    @Override
    public void onBoxingFinish(Intent intent, List<BaseMedia> medias) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boxing_2);
        setupToolbar();
        updateTitle(getBoxingConfig());
    }

    private void setupToolbar() {
        Toolbar mViewToolbar = findViewById(R.id.nav_top_bar);
        setSupportActionBar(mViewToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The navigation arrow behaves like the system back key.
        mViewToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
