package com.lanmevia.i18n.app.ui.download;

import androidx.lifecycle.p1_2;

import com.evbetor.app.injection.AppUtils;
import com.evbetor.app.injection.RepositoryProvider;
import com.elritix.data.BookDataRepository;
import com.elritix.data.UserDataRepository;

import io.reactivex.internal.operators.flowable.p_2;

import java.util.concurrent.TimeUnit;

/**
 * Each instance is tied to one bookId and catalogSize, both fixed at construction and reused by
 * every repository call in loadDownloadData.
 */
public final class DownloadViewModel extends p1_2 {
    public final int bookId;
    public final int catalogSize;
    public final io.reactivex.subjects.c_2 progressSubject;
    public final io.reactivex.subjects.c_2 errorSubject;
    public final io.reactivex.subjects.c_2 toastSubject;
    public final io.reactivex.subjects.c_2 retrySubject;
    public final BookDataRepository downloadRepository;
    public final UserDataRepository userRepository;
    public final io.reactivex.subjects.f_2 downloadListSubject;
    public final io.reactivex.subjects.f_2 cacheListSubject;
    public final io.reactivex.subjects.f_2 balanceActionSubject;
    public final io.reactivex.subjects.c_2 chapterIdsSubject;
    public final io.reactivex.subjects.f_2 historySubject;
    public final io.reactivex.subjects.f_2 cachedIdsSubject;
    public final io.reactivex.disposables.a_2 disposables;

    /**
     * Fields typed c_2 come from newPublishSubject and fields typed f_2 from newBehaviorSubject; a
     * new subject should use the factory matching its declared type.
     */
    public DownloadViewModel(int bookId, int catalogSize) {
        this.bookId = bookId;
        this.catalogSize = catalogSize;
        this.disposables = new io.reactivex.disposables.a_2();
        this.progressSubject = AppUtils.newPublishSubject("create(...)");
        this.userRepository = RepositoryProvider.provideRecommendStore();
        this.downloadRepository = RepositoryProvider.provideChapterStore();
        this.downloadListSubject = AppUtils.newBehaviorSubject("create(...)");
        this.cacheListSubject = AppUtils.newBehaviorSubject("create(...)");
        this.balanceActionSubject = AppUtils.newBehaviorSubject("create(...)");
        this.chapterIdsSubject = AppUtils.newPublishSubject("create(...)");
        this.historySubject = AppUtils.newBehaviorSubject("create(...)");
        this.cachedIdsSubject = AppUtils.newBehaviorSubject("create(...)");
        this.errorSubject = AppUtils.newPublishSubject("create(...)");
        this.toastSubject = AppUtils.newPublishSubject("create(...)");
        this.retrySubject = AppUtils.newPublishSubject("create(...)");
    }

    @Override
    public final void d() {
        disposables.e();
    }

    public final void loadDownloadData() {
        // d() is the override above and also runs here first; every subscription made below is
        // added to the same disposables that d() passes to e().
        d();

        io.reactivex.disposables.b_2 requestUserInfoDisposable = new p_2(userRepository.rxUser(),
                new FlowableBookTestAdSwitch(12, new DownloadViewModel$requestUserInfo$disposable$1(this)),
                io.reactivex.internal.functions.b_2.d)
                .f();
        disposables.b(requestUserInfoDisposable);

        // Unlike the flowable and single chains around it, this one is built from the observable
        // operator package and started with g() rather than f().
        io.reactivex.disposables.b_2 observerBalanceActionDisposable = new io.reactivex.internal.operators.observable.p_2(
                balanceActionSubject.g(300L, TimeUnit.MILLISECONDS),
                new FlowableBookTestAdSwitch(11, new DownloadViewModel$observerBalanceAction$disposable$1(this)))
                .g();
        disposables.b(observerBalanceActionDisposable);

        // Two stages wrap getBookShelfAsync: the INSTANCE callback first, then the one holding
        // this; only the outer stage is subscribed.
        io.reactivex.disposables.b_2 selectedIdsDisposable = new io.reactivex.internal.operators.single.e_2(
                new io.reactivex.internal.operators.single.f_2(downloadRepository.getBookShelfAsync(bookId, false),
                        new FlowableBookTestAdSwitch(16, DownloadViewModel$getChapterIds$catalog$1.INSTANCE), 2),
                new FlowableBookTestAdSwitch(17, new DownloadViewModel$getChapterIds$catalog$2(this)), 1)
                .f();
        disposables.b(selectedIdsDisposable);

        // Uses catalogSize from the constructor, so repeated loads always request the same size.
        io.reactivex.disposables.b_2 chapterIdsDisposable = new io.reactivex.internal.operators.single.e_2(
                new io.reactivex.internal.operators.single.e_2(downloadRepository.getListChapterDownload(bookId, catalogSize),
                        new FlowableBookTestAdSwitch(14, new DownloadViewModel$getDownloadList$downloadList$1(this)), 1),
                new FlowableBookTestAdSwitch(15, new DownloadViewModel$getDownloadList$downloadList$2(this)), 0)
                .f();
        disposables.b(chapterIdsDisposable);

        io.reactivex.disposables.b_2 cachedChapterIdsDisposable = new p_2(downloadRepository.getCachedChapterIds(bookId),
                new FlowableBookTestAdSwitch(21, new DownloadViewModel$getCacheList$cachedChapterIds$1(this)),
                io.reactivex.internal.functions.b_2.d)
                .f();
        disposables.b(cachedChapterIdsDisposable);

        // None of the six subscriptions is kept in a field; disposables is the only reference to
        // them.
        io.reactivex.disposables.b_2 disposable = new p_2(downloadRepository.getBookExtension(bookId),
                new FlowableBookTestAdSwitch(10, new DownloadViewModel$getCacheList$disposable$1(this)),
                io.reactivex.internal.functions.b_2.d)
                .f();
        disposables.b(disposable);
    }
}
