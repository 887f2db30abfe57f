/*
 * Holds a chapter-store repository and a subject. At construction it links saveSubject through
 * three stages, each wrapping a TimeReportingViewModel$actionReport$disposable function in an
 * RxLambdaAdapter with codes 23, 24 and 25. The object returned by the last stage's d() goes to
 * disposables.b, and the overridden d() calls disposables.e() on that same container.
 */
package group.deny.app.reader;

import androidx.lifecycle.p1_2;
import androidx.lifecycle.s0_2;

import com.evbetor.app.injection.AppUtils;
import com.evbetor.app.injection.RepositoryProvider;
import com.elritix.data.BookDataRepository;

public final class ReadingTimeViewModel extends p1_2 {
    public final BookDataRepository repository = RepositoryProvider.provideChapterStore();
    public final s0_2 savedState = new s0_2();
    public final io.reactivex.subjects.f_2 saveSubject = AppUtils.newBehaviorSubject("create(...)");
    public final io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();

    public ReadingTimeViewModel() {
        // The first function is a shared INSTANCE, unlike the other two, which are built per model
        // with this.
        final TimeReportingViewModel$actionReport$disposable$1 mapFunction = TimeReportingViewModel$actionReport$disposable$1.INSTANCE;
        io.reactivex.internal.operators.observable.m0_2 mapped = new io.reactivex.internal.operators.observable.m0_2(
                this.saveSubject, new RxLambdaAdapter(23, mapFunction), 1);

        final TimeReportingViewModel$actionReport$disposable$2 errorHandler = new TimeReportingViewModel$actionReport$disposable$2(this);
        io.reactivex.internal.operators.observable.o_2 handled = new io.reactivex.internal.operators.observable.o_2(
                mapped, new RxLambdaAdapter(24, errorHandler), 1);

        final TimeReportingViewModel$actionReport$disposable$3 completeFunction = new TimeReportingViewModel$actionReport$disposable$3(this);
        this.disposables.b(new io.reactivex.internal.operators.observable.k_2(handled,
                new RxLambdaAdapter(25, completeFunction),
                io.reactivex.internal.functions.b_2.d,
                io.reactivex.internal.functions.b_2.c).d());
    }

    @Override
    public final void d() {
        this.disposables.e();
    }
}
