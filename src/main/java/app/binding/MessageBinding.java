/*
 * Binds a message header layout: bind finds the title and the read-all text view under the root,
 * in that order, and wraps them with the root cast to ConstraintLayout. If either is absent, it
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

import androidx.viewbinding.ViewBinding;

public final class MessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView messageTitle;
    public final AppCompatTextView readAllMessage;

    public MessageBinding(ConstraintLayout rootView, AppCompatTextView messageTitle, AppCompatTextView readAllMessage) {
        this.rootView = rootView;
        this.messageTitle = messageTitle;
        this.readAllMessage = readAllMessage;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MessageBinding bind(@NonNull View view) {
        // id starts at message_title and moves to read_all_message only after the title is found,
        // so a layout lacking both reports message_title.
        int id = R.id.message_title;
        AppCompatTextView messageTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.message_title);
        if (messageTitle != null) {
            id = R.id.read_all_message;
            AppCompatTextView readAllMessage = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.read_all_message);
            if (readAllMessage != null) {
                return new MessageBinding((ConstraintLayout) view, messageTitle, readAllMessage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
