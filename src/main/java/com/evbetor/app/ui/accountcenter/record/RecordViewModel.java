/*
 * Loads three kinds of paged account records from the remote API and publishes each page through
 * RxJava subjects. Reward logs and cost details are converted into month-sectioned Record rows,
 * while subscription records are passed on unchanged. Every load reports COMPLETE, EMPTY or ERROR
 * on statusSubject, and on failure also sends an error description to errorSubject; views read the
 * state through stateObservable. The monthKeys set is shared by all loads on one instance, so a
 * month header appears only the first time that month is seen. Each subscription is registered
 * through addDisposable.
 */
package com.evbetor.app.ui.accountcenter.record;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.evbetor.app.common.config.PageState;
import com.elritix.data.transform.ExceptionTransform;

import core.platform.android.services.common.internal.utils.DateUtils;
import core.store.data.CostDetailMapper;
import core.store.data.CostListMapper;
import core.store.data.RecordDataRepository;
import core.store.data.RewardLogMapper;
import core.store.domain.model.CostDetail;
import core.store.domain.model.RewardItem;
import core.store.domain.model.SubscribeRecordItem;
import core.store.domain.repository.RecordRepository;
import core.ui.base.viewmodel.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class RecordViewModel extends BaseViewModel {
    public final RecordRepository repository;
    /**
     * LinkedHashSet keeps labels in the order first seen. No method here clears it, so reloading
     * page 1 on the same instance adds no headers for months already recorded.
     */
    public Set<String> monthKeys = new LinkedHashSet<>();
    /**
     * The BehaviorSubjects replay their latest value to late subscribers, whereas errorSubject, a
     * PublishSubject, delivers errors only to observers subscribed at that moment.
     */
    public BehaviorSubject<List<Record>> rewardRecords;
    public BehaviorSubject<List<Record>> chapterRecords;
    public BehaviorSubject<List<SubscribeRecordItem>> subscribeRecords;
    public PublishSubject<String> errorSubject;
    public BehaviorSubject<PageState> statusSubject;

    public RecordViewModel(RecordRepository repository) {
        super();
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
        BehaviorSubject<List<Record>> rewards = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(rewards, "BehaviorSubject.create()");
        this.rewardRecords = rewards;
        BehaviorSubject<List<Record>> chapters = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(chapters, "BehaviorSubject.create()");
        this.chapterRecords = chapters;
        BehaviorSubject<List<SubscribeRecordItem>> subscribes = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subscribes, "BehaviorSubject.create()");
        this.subscribeRecords = subscribes;
        PublishSubject<String> errors = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(errors, "PublishSubject.create()");
        this.errorSubject = errors;
        BehaviorSubject<PageState> states = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(states, "BehaviorSubject.create()");
        this.statusSubject = states;
    }

    // Labels a timestamp (in seconds) by its "yyyy-MM" month, or as the current month.
    public final String toMonthLabel(long date) {
        // Timestamps arrive in seconds, while formatDatetime is fed milliseconds (compare the
        // currentTimeMillis call), so 1,600,000,000 s becomes 1,600,000,000,000 ms before
        // formatting.
        String formatDatetime = DateUtils.formatDatetime(date * 1000L, "yyyy-MM");
        Intrinsics.checkExpressionValueIsNotNull(formatDatetime, "DateUtils.formatDatetime(date*1000L, \"yyyy-MM\")");
        String formatDatetime2 = DateUtils.formatDatetime(System.currentTimeMillis(), "yyyy-MM");
        Intrinsics.checkExpressionValueIsNotNull(formatDatetime2, "DateUtils.formatDatetime\u2026tTimeMillis(), \"yyyy-MM\")");
        // The returned string also serves as the monthKeys entry, so every item in the current
        // month shares the one fixed label and older months are keyed by their "yyyy-MM" text.
        return DateUtils.isSameMonth((Object) formatDatetime, (Object) formatDatetime2) ? "本月" : formatDatetime;
    }

    public final Observable<PageState> stateObservable() {
        BehaviorSubject<PageState> mStatusSubject = this.statusSubject;
        // hide() exposes the states as a plain Observable, so callers can observe but cannot push
        // values into statusSubject.
        Observable<PageState> hide = mStatusSubject.hide();
        Intrinsics.checkExpressionValueIsNotNull(hide, "mStatusSubject.hide()");
        return hide;
    }

    public final void loadReward(int page) {
        // The repository is cast to RecordDataRepository to reach the API provider directly, so
        // any other RecordRepository implementation would fail with ClassCastException here.
        // Rewards are requested 15 per page, and ExceptionTransform is applied before
        // RewardLogMapper converts the response to domain items.
        Single map = ((RecordDataRepository) this.repository).store.remoteSource.apiProvider.api()
                .getRewardLog(page, 15)
                .compose(ExceptionTransform.Companion.singleTransformer())
                .map(RewardLogMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "store.getRemote().listRe\u2026t.map { it.toDomain() } }");
        // filter turns the Single into a Maybe. An empty page publishes EMPTY and completes
        // without reaching the success consumer, so rewardRecords keeps its previous list. The
        // status is set inside the predicate, so COMPLETE is emitted before the records.
        Disposable reward = map.filter(new Predicate() {
            @Override
            public boolean test(Object it) {
                List list = (List) it;
                Intrinsics.checkParameterIsNotNull(list, "it");
                if (!list.isEmpty()) {
                    RecordViewModel.this.statusSubject.onNext(PageState.COMPLETE);
                } else {
                    RecordViewModel.this.statusSubject.onNext(PageState.EMPTY);
                }
                return !list.isEmpty();
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
                List list = (List) obj;
                List<Record> arrayList = new ArrayList<>();
                // Example: items from this month, this month and an earlier month yield
                // [header(current-month label), item, item, header("yyyy-MM"), item]. A later page
                // whose first item is in the earlier month starts with no header.
                for (RewardItem rewardItem : (List<RewardItem>) list) {
                    String monthLabel = RecordViewModel.this.toMonthLabel(rewardItem.date);
                    if (!RecordViewModel.this.monthKeys.contains(monthLabel)) {
                        RecordViewModel.this.monthKeys.add(monthLabel);
                        arrayList.add(new Record(true, monthLabel));
                    }
                    arrayList.add(new Record(rewardItem));
                }
                // Only this page's rows are emitted, not a running total, so the observer must
                // append them to what it already shows.
                RecordViewModel.this.rewardRecords.onNext(arrayList);
            }
        }, new Consumer() {
            @Override
            public void accept(Object obj) {
                // The failure is turned into a description by DateUtils.resolveError and sent to
                // errorSubject first; ERROR is published after it.
                Throwable th = (Throwable) obj;
                PublishSubject<String> errorSubject = RecordViewModel.this.errorSubject;
                Intrinsics.checkExpressionValueIsNotNull(th, "it");
                errorSubject.onNext(DateUtils.resolveError(th).getDesc());
                RecordViewModel.this.statusSubject.onNext(PageState.ERROR);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(reward, "reward");
        // Registering the disposable with the base class ties the request to the view model's
        // lifetime rather than leaving it unreferenced.
        addDisposable(reward);
    }

    public final void loadCostDetail(int page, int userId) {
        // The user id comes before the page number in this call, and the page size is 16, unlike
        // the 15 used for rewards.
        Single map = ((RecordDataRepository) this.repository).store.remoteSource.apiProvider.api()
                .getUserCostDetail(userId, page, 16)
                .compose(ExceptionTransform.Companion.singleTransformer())
                .map(CostDetailMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "store.getRemote().getUse\u2026t.map { it.toDomain() } }");
        // Same empty-page rule as loadReward: EMPTY is published and chapterRecords is left
        // untouched.
        Disposable chapterSubscribe = map.filter(new Predicate() {
            @Override
            public boolean test(Object it) {
                List list = (List) it;
                Intrinsics.checkParameterIsNotNull(list, "it");
                if (!list.isEmpty()) {
                    RecordViewModel.this.statusSubject.onNext(PageState.COMPLETE);
                } else {
                    RecordViewModel.this.statusSubject.onNext(PageState.EMPTY);
                }
                return !list.isEmpty();
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
                List list = (List) obj;
                List<Record> arrayList = new ArrayList<>();
                // Cost details are grouped by their ts field through the same monthKeys set that
                // loadReward uses, so a month already headed in a reward load on this instance
                // gets no header here.
                for (CostDetail costDetail : (List<CostDetail>) list) {
                    String monthLabel = RecordViewModel.this.toMonthLabel(costDetail.ts);
                    if (!RecordViewModel.this.monthKeys.contains(monthLabel)) {
                        RecordViewModel.this.monthKeys.add(monthLabel);
                        arrayList.add(new Record(true, monthLabel));
                    }
                    arrayList.add(new Record(costDetail));
                }
                RecordViewModel.this.chapterRecords.onNext(arrayList);
            }
        }, new Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable th = (Throwable) obj;
                PublishSubject<String> errorSubject = RecordViewModel.this.errorSubject;
                Intrinsics.checkExpressionValueIsNotNull(th, "it");
                errorSubject.onNext(DateUtils.resolveError(th).getDesc());
                RecordViewModel.this.statusSubject.onNext(PageState.ERROR);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(chapterSubscribe, "chapterSubscribe");
        addDisposable(chapterSubscribe);
    }

    public final void loadSubscribe(int page) {
        // Subscription records are requested 16 per page and mapped by CostListMapper, with no
        // month grouping.
        Single map = ((RecordDataRepository) this.repository).store.remoteSource.apiProvider.api()
                .getUserCostList(page, 16)
                .compose(ExceptionTransform.Companion.singleTransformer())
                .map(CostListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "store.getRemote().getUse\u2026t.map { it.toDomain() } }");
        Disposable subscribe = map.filter(new Predicate() {
            @Override
            public boolean test(Object subscribeRecords) {
                List list = (List) subscribeRecords;
                Intrinsics.checkParameterIsNotNull(list, "subscribeRecords");
                if (!list.isEmpty()) {
                    RecordViewModel.this.statusSubject.onNext(PageState.COMPLETE);
                } else {
                    RecordViewModel.this.statusSubject.onNext(PageState.EMPTY);
                }
                return !list.isEmpty();
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
                List list = (List) obj;
                // The mapped list is forwarded unchanged; the filter has already ensured it is not
                // empty.
                RecordViewModel.this.subscribeRecords.onNext(list);
            }
        }, new Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable th = (Throwable) obj;
                PublishSubject<String> errorSubject = RecordViewModel.this.errorSubject;
                Intrinsics.checkExpressionValueIsNotNull(th, "it");
                errorSubject.onNext(DateUtils.resolveError(th).getDesc());
                RecordViewModel.this.statusSubject.onNext(PageState.ERROR);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe");
        addDisposable(subscribe);
    }

    /**
     * A list row for the sectioned adapter: either a header carrying a month label, or a content
     * row wrapping a RewardItem or CostDetail.
     */
    public static final class Record extends SectionEntity<Object> {
        public Record(Object obj) {
            super(obj);
            Intrinsics.checkParameterIsNotNull(obj, "any");
        }

        /**
         * Every call site here passes true, marking the row as a section header whose text is the
         * month label.
         */
        public Record(boolean z, String str) {
            super(z, str);
            Intrinsics.checkParameterIsNotNull(str, "header");
        }
    }
}
