package com.lanmevia.i18n.app.ui.bookshelf;

import androidx.lifecycle.ViewModel;

import com.evbetor.app.injection.RepositoryProvider;
import com.elritix.data.BookDataRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

public final class ShelfViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final BookDataRepository repository = RepositoryProvider.provideBookRepository();

    public final BehaviorSubject<Object> dataSubject = BehaviorSubject.create();
    /**
     * Carries integer action codes, such as 3 for edit mode and 11 for show-all.
     */
    public final BehaviorSubject<Integer> actionSubject = BehaviorSubject.create();

    public boolean canLoadMore = true;
    public boolean firstLoad = true;
    public boolean editMode;

    public boolean showAll;
    /** The shelf list sets this under the name singleBook: no book of its own on the shelf. */
    public boolean getSingleBook() {
        return canLoadMore;
    }

    public void setSingleBook(boolean singleBook) {
        canLoadMore = singleBook;
    }

    @Override
    protected final void onCleared() {
        // Disposes every subscription collected in disposables.
        disposables.clear();
    }

    public final Observable<Integer> observeActions() {
        return actionSubject.hide();
    }

    /** The history was emptied by a delete, so it counts as empty until it loads again. */
    public final void onReadLogCleared() {
        firstLoad = true;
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
