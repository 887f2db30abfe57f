/*
 * Holds typed references to the views of the book detail layout so callers reach each one without
 * their own lookups. inflate builds the layout with LayoutInflater and hands the new root to bind.
 * bind looks up each required child by id in a fixed order and stops at the first one that is
 * absent. Only when all are found does it build the binding around the root, cast to
 * ConstraintLayout. Fields are final, so getRoot returns the same root on every call.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanmevia.i18n.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView actionBookCatelog;
    public final TextView actionBookDelete;
    public final TextView actionBookDetail;
    public final TextView bookCategory;
    public final AppCompatImageView bookCover;
    public final TextView bookLatestReading;
    public final TextView bookSerialStatus;
    public final TextView bookTitle;
    public final View divider;
    public final View dividerThin1;
    public final View dividerThin2;
    public final Group groupBookInfo;
    public final TextView readNow;
    public final View topPanel;

    /**
     * Stores each argument as given, with no null check. bind is the path that ensures every
     * reference is non-null, so a direct caller of this constructor must supply that itself.
     */
    public BookDetailBinding(ConstraintLayout rootView, TextView actionBookCatelog, TextView actionBookDelete, TextView actionBookDetail, TextView bookCategory, AppCompatImageView bookCover, TextView bookLatestReading, TextView bookSerialStatus, TextView bookTitle, View divider, View dividerThin1, View dividerThin2, Group groupBookInfo, TextView readNow, View topPanel) {
        this.rootView = rootView;
        this.actionBookCatelog = actionBookCatelog;
        this.actionBookDelete = actionBookDelete;
        this.actionBookDetail = actionBookDetail;
        this.bookCategory = bookCategory;
        this.bookCover = bookCover;
        this.bookLatestReading = bookLatestReading;
        this.bookSerialStatus = bookSerialStatus;
        this.bookTitle = bookTitle;
        this.divider = divider;
        this.dividerThin1 = dividerThin1;
        this.dividerThin2 = dividerThin2;
        this.groupBookInfo = groupBookInfo;
        this.readNow = readNow;
        this.topPanel = topPanel;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the returned root is
        // detached and the caller adds getRoot() to its container. bind then runs on that fresh
        // tree, and a missing id there surfaces as bind's NullPointerException.
        return bind(inflater.inflate(R.layout.layout_book_detail, null, false));
    }

    @NonNull
    public static BookDetailBinding bind(@NonNull View view) {
        View divider;
        View dividerThin1;
        View dividerThin2;
        // id always holds the id of the lookup in progress, so when a lookup returns null and
        // control falls out of the nesting, the exception below names that view. Example: if every
        // view up to book_serial_status exists but book_title does not, id equals R.id.book_title
        // at the throw.
        int id = R.id.action_book_catelog;
        TextView actionBookCatelog = (TextView) ViewBindings.findChildViewById(view, R.id.action_book_catelog);
        if (actionBookCatelog != null) {
            id = R.id.action_book_delete;
            TextView actionBookDelete = (TextView) ViewBindings.findChildViewById(view, R.id.action_book_delete);
            if (actionBookDelete != null) {
                id = R.id.action_book_detail;
                TextView actionBookDetail = (TextView) ViewBindings.findChildViewById(view, R.id.action_book_detail);
                if (actionBookDetail != null) {
                    id = R.id.book_category;
                    TextView bookCategory = (TextView) ViewBindings.findChildViewById(view, R.id.book_category);
                    if (bookCategory != null) {
                        id = R.id.book_cover;
                        AppCompatImageView bookCover = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.book_cover);
                        if (bookCover != null) {
                            id = R.id.book_cover_card;
                            // The cover card only has to exist; its reference is dropped, so a
                            // layout without it fails here even though no field depends on it.
                            if (((CardView) ViewBindings.findChildViewById(view, R.id.book_cover_card)) != null) {
                                id = R.id.book_latest_reading;
                                TextView bookLatestReading = (TextView) ViewBindings.findChildViewById(view, R.id.book_latest_reading);
                                if (bookLatestReading != null) {
                                    id = R.id.book_serial_status;
                                    TextView bookSerialStatus = (TextView) ViewBindings.findChildViewById(view, R.id.book_serial_status);
                                    if (bookSerialStatus != null) {
                                        id = R.id.book_title;
                                        TextView bookTitle = (TextView) ViewBindings.findChildViewById(view, R.id.book_title);
                                        // Inside this one condition, id is reassigned just before
                                        // each of the three divider lookups, and && stops at the
                                        // first null, so id still names the divider that is
                                        // missing. divider, dividerThin1 and dividerThin2 are
                                        // assigned only when the whole condition holds.
                                        if (bookTitle != null && (divider = ViewBindings.findChildViewById(view, (id = R.id.divider))) != null && (dividerThin1 = ViewBindings.findChildViewById(view, (id = R.id.divider_thin_1))) != null && (dividerThin2 = ViewBindings.findChildViewById(view, (id = R.id.divider_thin_2))) != null) {
                                            id = R.id.group_book_info;
                                            Group groupBookInfo = (Group) ViewBindings.findChildViewById(view, R.id.group_book_info);
                                            if (groupBookInfo != null) {
                                                id = R.id.read_now;
                                                TextView readNow = (TextView) ViewBindings.findChildViewById(view, R.id.read_now);
                                                if (readNow != null) {
                                                    id = R.id.top_panel;
                                                    View topPanel = ViewBindings.findChildViewById(view, R.id.top_panel);
                                                    if (topPanel != null) {
                                                        // The root is cast, not looked up. A root that is
                                                        // not a ConstraintLayout throws ClassCastException
                                                        // here, after every child was found.
                                                        return new BookDetailBinding((ConstraintLayout) view, actionBookCatelog, actionBookDelete, actionBookDetail, bookCategory, bookCover, bookLatestReading, bookSerialStatus, bookTitle, divider, dividerThin1, dividerThin2, groupBookInfo, readNow, topPanel);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any null lookup. getResourceName turns the integer id into the full resource
        // name, so the message ends in something like id/book_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
