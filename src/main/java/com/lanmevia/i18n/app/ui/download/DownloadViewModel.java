package com.lanmevia.i18n.app.ui.download;

import androidx.lifecycle.ViewModel;

import com.evbetor.app.injection.RepositoryProvider;
import com.elritix.common.exception.ResolvedErrorException;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.data.BookDataRepository;
import com.elritix.data.UserDataRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.model.AudioChapter;
import app.model.BookExtension;
import app.model.User;
import domain.ChapterDownloadList;
import kotlin.Pair;

/**
 * Each instance is tied to one bookId and catalogSize, both fixed at construction and reused by
 * every repository call in loadDownloadData.
 */
public final class DownloadViewModel extends ViewModel {
    public final int bookId;
    public final int catalogSize;
    /** Each finished unlock of chapters. */
    public final PublishSubject<Object> progressSubject = PublishSubject.create();
    /** Failures as an error code and description. */
    public final PublishSubject<Pair<Integer, String>> errorSubject = PublishSubject.create();
    /** Failures of the chapter list load. */
    public final PublishSubject<Throwable> errorListSubject = PublishSubject.create();
    /** Whether an unlock was started. */
    public final PublishSubject<Boolean> subscribeSubject = PublishSubject.create();
    public final BookDataRepository downloadRepository;
    public final UserDataRepository userRepository;
    /** The downloadable chapter ranges and the special balance. */
    public final BehaviorSubject<ChapterDownloadList> downloadListSubject = BehaviorSubject.create();
    /** Each value asks for the balance again (throttled). */
    public final BehaviorSubject<Integer> balanceActionSubject = BehaviorSubject.create();
    /** The ids of the book's chapters, in catalog order. */
    public final BehaviorSubject<List<Integer>> chapterIdsSubject = BehaviorSubject.create();
    /** The ids of the chapters already downloaded, as strings. */
    public final BehaviorSubject<Set<String>> cacheIdsSubject = BehaviorSubject.create();
    public final BehaviorSubject<User> userSubject = BehaviorSubject.create();
    public final BehaviorSubject<BookExtension> bookExtensionSubject = BehaviorSubject.create();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public DownloadViewModel(int bookId, int catalogSize) {
        this.bookId = bookId;
        this.catalogSize = catalogSize;
        this.userRepository = RepositoryProvider.provideUserRepository();
        this.downloadRepository = RepositoryProvider.provideBookRepository();
    }

    @Override
    protected final void onCleared() {
        disposables.clear();
    }

    public final void loadDownloadData() {
        // Every earlier subscription is dropped first, so repeated loads do not stack up.
        disposables.clear();

        disposables.add(userRepository.rxUser().subscribe(userSubject::onNext, Throwable::printStackTrace));

        disposables.add(balanceActionSubject.throttleFirst(300L, TimeUnit.MILLISECONDS)
                .flatMapCompletable(ignored -> userRepository.updateUserBalance().onErrorComplete())
                .subscribe());

        disposables.add(downloadRepository.getBookShelfAsync(bookId, false)
                .map(chapters -> {
                    List<Integer> ids = new ArrayList<>();
                    for (AudioChapter chapter : chapters) {
                        ids.add(chapter.id);
                    }
                    return ids;
                })
                .subscribe(chapterIdsSubject::onNext, Throwable::printStackTrace));

        // catalogSize holds the first chapter of the page, so repeated loads list the same range.
        disposables.add(downloadRepository.getListChapterDownload(bookId, catalogSize)
                .subscribe(downloadListSubject::onNext, errorListSubject::onNext));

        queryCaches();

        disposables.add(downloadRepository.getBookExtension(bookId)
                .subscribe(bookExtensionSubject::onNext, Throwable::printStackTrace));
    }

    /** Reads again which of the book's chapters are downloaded. */
    public final void queryCaches() {
        disposables.add(downloadRepository.getCachedChapterIds(bookId)
                .map(ids -> {
                    Set<String> set = new HashSet<>();
                    for (int id : ids) {
                        set.add(String.valueOf(id));
                    }
                    return set;
                })
                .subscribe(cacheIdsSubject::onNext, Throwable::printStackTrace));
    }

    /** Unlocks [count] chapters starting at [chapterId]. */
    public final void subscribeChapters(int count, int chapterId) {
        subscribeSubject.onNext(true);
        disposables.add(downloadRepository.getCoreStore().getNetwork().getApi()
                .subscribeChapter(bookId, count, 1, chapterId)
                .compose(ExceptionTransform.INSTANCE.<Object>transformer())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> progressSubject.onNext(result), error -> {
                    ResolvedErrorException resolved = ExceptionTransform.INSTANCE.resolveError(error);
                    errorSubject.onNext(new Pair<>(resolved.getCode(), resolved.getDesc()));
                }));
    }

    /** Puts the book on the shelf; signed-in users also push it to the cloud shelf. */
    public final void addToLibrary() {
        disposables.add(io.reactivex.Completable.fromAction(() -> downloadRepository.markChapterDownloaded(bookId))
                .subscribeOn(Schedulers.io())
                .andThen(RepositoryProvider.getUserId() > 0
                        ? downloadRepository.pushCloudShelf(new int[]{bookId}, new int[0])
                        : io.reactivex.Completable.complete())
                .onErrorComplete()
                .subscribe());
    }
}
