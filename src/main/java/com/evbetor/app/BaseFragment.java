/*
 * Base for fragments that keep an optional map cache, emptied each time the fragment's view is
 * destroyed; the map stays null until something assigns it.
 */
package com.evbetor.app;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {
    public HashMap cache;

    public void clearCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
