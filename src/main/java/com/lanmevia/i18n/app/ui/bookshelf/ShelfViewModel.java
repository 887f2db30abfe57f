package com.lanmevia.i18n.app.ui.bookshelf;

import androidx.lifecycle.p1_2;

import com.evbetor.app.injection.AppUtils;
import com.evbetor.app.injection.RepositoryProvider;
import com.elritix.data.BookDataRepository;

public final class ShelfViewModel extends p1_2 {
    public final io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();
    public final BookDataRepository repository = RepositoryProvider.provideChapterStore();

    public final io.reactivex.subjects.f_2 dataSubject = AppUtils.newBehaviorSubject("create(...)");
    /**
     * Carries integer action codes, such as 3 for edit mode and 11 for show-all.
     */
    public final io.reactivex.subjects.f_2 actionSubject = AppUtils.newBehaviorSubject("create(...)");

    public boolean canLoadMore = true;
    public boolean firstLoad = true;
    public boolean editMode;

    public boolean showAll;

    @Override
    public final void d() {
        // Disposes every subscription collected in disposables.
        disposables.e();
    }

    public final io.reactivex.internal.operators.observable.i_2 observeActions() {
        io.reactivex.subjects.f_2 subject = actionSubject;
        return AppUtils.wrapBehaviorSubject(subject, subject, "hide(...)");
    }

    // Emits action code 3 after edit mode changes.
    public final void toggleEditMode() {
        editMode = !editMode;
        // The flag is flipped before emitting, so observers reacting to code 3 read the new
        // editMode.
        actionSubject.onNext(3);
    }

    // Emits action code 11 after the show-all flag changes.
    public final void toggleShowAll() {
        showAll = !showAll;
        actionSubject.onNext(11);
    }
}
