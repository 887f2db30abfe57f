package com.lanmevia.i18n.app.ui.bookshelf.shelf;

import app.model.BookDetail;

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
        // Equality uses only checked, so states with different extensions or selectable values
        // compare equal.
        return this.checked == ((CheckedExtensionState) obj).checked;
    }

    @Override
    public final int hashCode() {
        // Kept consistent with equals, which also compares only checked.
        return Boolean.hashCode(this.checked);
    }

    @Override
    public final String toString() {
        return "CheckedExtension(checked=" + this.checked + ')';
    }
}
