// Stand-in for bilibili Boxing's image preview screen (com.bilibili:boxing-impl, not served here):
// pages through the given images, titled "position/total"; Boxing.EXTRA_SELECTED_MEDIA holds them
// and EXTRA_START_POS the first page.
package com.bilibili.boxing_impl.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.io.File;
import java.util.ArrayList;

public class BoxingViewActivity extends AppCompatActivity {
    public static final String EXTRA_START_POS = "com.bilibili.boxing_impl.ui.BoxingViewActivity.start_pos";

    private final ArrayList<BaseMedia> images = new ArrayList<>();
    private ImageMedia currentImage;
    private ViewPager pager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<BaseMedia> given = getIntent().getParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA);
        if (given != null) {
            images.addAll(given);
        }
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new ImagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        setContentView(pager);
        int start = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_START_POS, 0), images.size() - 1));
        pager.setCurrentItem(start, false);
        showPosition(start);
    }

    public ArrayList<BaseMedia> getImages() {
        return images;
    }

    @Nullable
    public ImageMedia getCurrentImage() {
        return currentImage;
    }

    private void showPosition(int position) {
        if (position < 0 || position >= images.size()) {
            return;
        }
        setTitle((position + 1) + "/" + images.size());
        BaseMedia media = images.get(position);
        currentImage = media instanceof ImageMedia ? (ImageMedia) media : null;
        invalidateOptionsMenu();
    }

    private final class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = images.get(position).getPath();
            if (path != null) {
                // In this stub the picture is decoded by ImageView.setImageURI, unlike Boxing's
                // own preview screen, which hands it to the image loader the app registers with
                // Boxing.
                view.setImageURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
