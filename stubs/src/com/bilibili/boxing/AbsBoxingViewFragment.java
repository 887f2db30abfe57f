// Stand-in for bilibili Boxing (com.bilibili:boxing, not served here): the base of the fragment a
// picker activity shows; it keeps the media selected so far.
package com.bilibili.boxing;

import androidx.fragment.app.Fragment;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBoxingViewFragment extends Fragment {
    private ArrayList<BaseMedia> selectedMedias = new ArrayList<>();
    private AbsBoxingActivity presenter;

    public AbsBoxingViewFragment setSelectedBundle(ArrayList<BaseMedia> selected) {
        selectedMedias = selected != null ? selected : new ArrayList<>();
        return this;
    }

    public ArrayList<BaseMedia> getSelectedMedias() {
        return selectedMedias;
    }

    void setPresenter(AbsBoxingActivity presenter) {
        this.presenter = presenter;
    }

    /** Picks again from the system picker. */
    public void startPicking() {
        if (presenter != null) {
            presenter.startPicking();
        }
    }

    public void onFinish(List<BaseMedia> medias) {
        if (presenter != null) {
            android.content.Intent intent = new android.content.Intent();
            ArrayList<BaseMedia> result = new ArrayList<>(medias);
            intent.putParcelableArrayListExtra(Boxing.EXTRA_RESULT, result);
            presenter.onBoxingFinish(intent, result);
        }
    }
}
