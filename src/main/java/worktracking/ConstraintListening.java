package worktracking;

import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.WorkConstraintsTrackerKt;
import androidx.work.impl.model.WorkSpec;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

/**
 * WorkManager's listen(tracker, spec, dispatcher, listener): starts tracking the constraints of a
 * work spec and reports their state to the listener until the returned job is cancelled. (A Java
 * call, since the Kotlin top-level function's facade is not visible to Kotlin code here.)
 */
public final class ConstraintListening {
    private ConstraintListening() {
    }

    public static Job listen(WorkConstraintsTracker tracker, WorkSpec spec, CoroutineDispatcher dispatcher,
            OnConstraintsStateChangedListener listener) {
        return WorkConstraintsTrackerKt.listen(tracker, spec, dispatcher, listener);
    }
}
