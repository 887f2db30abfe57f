/*
 * Binds a layout rooted at a NestedScrollView whose children include two LinearLayout sections
 * that are checked but not stored. bind looks up eight ids in order, keeps six of the views plus
 * the cast root, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

import elritix.io.component.widget.FlowLayout;

public final class SearchHintBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The view given to bind, cast to NestedScrollView; getRoot returns it.
     */
    public final NestedScrollView rootView;
    public final LinearLayout searchHintHistory;
    /**
     * searchHintHotContainer and searchHistoryContainer share the FlowLayout type, so swapping
     * their ids in the layout would not fail here; only the id decides which field gets which
     * view.
     */
    public final FlowLayout searchHintHotContainer;
    public final RecyclerView searchHintRecommendList;
    public final TextView searchHintRecommendListTitle;
    public final TextView searchHistoryClear;
    public final FlowLayout searchHistoryContainer;

    /**
     * Stores the arguments with no checks, in the order bind found them.
     */
    public SearchHintBinding(
            NestedScrollView rootView,
            LinearLayout searchHintHistory,
            FlowLayout searchHintHotContainer,
            RecyclerView searchHintRecommendList,
            TextView searchHintRecommendListTitle,
            TextView searchHistoryClear,
            FlowLayout searchHistoryContainer) {
        this.rootView = rootView;
        this.searchHintHistory = searchHintHistory;
        this.searchHintHotContainer = searchHintHotContainer;
        this.searchHintRecommendList = searchHintRecommendList;
        this.searchHintRecommendListTitle = searchHintRecommendListTitle;
        this.searchHistoryClear = searchHistoryClear;
        this.searchHistoryContainer = searchHistoryContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHintBinding bind(@NonNull View rootView) {
        // Set before each lookup and read only by the throw, where it names the failed id.
        int id;
        missingId: {
            id = R.id.search_hint_history;
            // The cast trusts the found view to be a LinearLayout; a view of another class with
            // this id fails with a ClassCastException instead of the missing-view message.
            LinearLayout searchHintHistory = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchHintHistory == null) {
                break missingId;
            }

            // Required by the layout, but not kept in the binding
            id = R.id.search_hint_hot;
            LinearLayout searchHintHot = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchHintHot == null) {
                break missingId;
            }

            // Found after search_hint_hot, so when both are absent the search_hint_hot id is the
            // one reported.
            id = R.id.search_hint_hot_container;
            FlowLayout searchHintHotContainer = (FlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchHintHotContainer == null) {
                break missingId;
            }

            // Required by the layout, but not kept in the binding
            id = R.id.search_hint_recommend;
            LinearLayout searchHintRecommend = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchHintRecommend == null) {
                break missingId;
            }

            id = R.id.search_hint_recommend_list;
            RecyclerView searchHintRecommendList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchHintRecommendList == null) {
                break missingId;
            }

            id = R.id.search_hint_recommend_list_title;
            TextView searchHintRecommendListTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchHintRecommendListTitle == null) {
                break missingId;
            }

            id = R.id.search_history_clear;
            TextView searchHistoryClear = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryClear == null) {
                break missingId;
            }

            id = R.id.search_history_container;
            FlowLayout searchHistoryContainer = (FlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryContainer == null) {
                break missingId;
            }

            // Reached only once all eight ids resolve; the root cast happens here, after the
            // children.
            return new SearchHintBinding((NestedScrollView) rootView, searchHintHistory, searchHintHotContainer,
                    searchHintRecommendList, searchHintRecommendListTitle, searchHistoryClear, searchHistoryContainer);
        }
        // Example: if search_history_clear is absent, the first six lookups pass, id equals that
        // constant, and search_history_container is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
