/*
 * Binds a FrameLayout-rooted layout that must contain a RecyclerView with id record_list and a
 * NewStatusLayout with id record_status, throwing a NullPointerException that names whichever of
 * the two is missing first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

public final class RecordListBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The same object given to bind.
     */
    public final FrameLayout rootView;
    public final RecyclerView recordList;
    public final NewStatusLayout recordStatus;

    public RecordListBinding(
            FrameLayout rootView, RecyclerView recordList, NewStatusLayout recordStatus) {
        this.rootView = rootView;
        this.recordList = recordList;
        this.recordStatus = recordStatus;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordListBinding bind(@NonNull View rootView) {
        // Left at the id just tried, so the message names it; if record_list is missing,
        // record_status is never looked up.
        int id;
        missingId: {
            id = R.id.record_list;
            RecyclerView recordList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordList == null) {
                break missingId;
            }

            id = R.id.record_status;
            NewStatusLayout recordStatus = (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordStatus == null) {
                break missingId;
            }

            // Cast to FrameLayout only after both children are found; another root type throws a
            // ClassCastException here.
            return new RecordListBinding((FrameLayout) rootView, recordList, recordStatus);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
