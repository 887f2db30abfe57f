package com.lanmevia.i18n.app.ui.bookshelf.shelf;

import app.model.BookDetail;
import java.util.Objects;

public final class CheckedExtensionState {

    public BookDetail extension;
    public boolean checked = false;
    public boolean selectable;

    public CheckedExtensionState() {
    }

    public CheckedExtensionState(BookDetail extension) {
        this.extension = extension;
    }

    /** The row's book; the lists also call it detail. */
    public final BookDetail getDetail() {
        return extension;
    }

    /** Selectable rows are the recommended books the shelf mixes in. */
    public final boolean isRecommend() {
        return selectable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckedExtensionState)) {
            return false;
        }
        // Equality compares extension, checked and selectable, so states for different books
        // do not compare equal.
        CheckedExtensionState other = (CheckedExtensionState) obj;
        return this.checked == other.checked
                && this.selectable == other.selectable
                && Objects.equals(this.extension, other.extension);
    }

    @Override
    public final int hashCode() {
        // Kept consistent with equals, which compares extension, checked and selectable.
        return Objects.hash(this.extension, this.checked, this.selectable);
    }

    @Override
    public final String toString() {
        return "CheckedExtension(checked=" + this.checked + ')';
    }
}
