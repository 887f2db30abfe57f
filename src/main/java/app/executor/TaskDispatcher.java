/*
 * Implements WorkManager's TaskExecutor on top of a caller-supplied ExecutorService. Background
 * work goes through one SerialExecutorImpl wrapper, which is exposed both directly and as a
 * coroutine dispatcher, so both paths feed the same serial queue. Main-thread work is posted to a
 * Handler bound to the main looper.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class TaskDispatcher implements TaskExecutor {
    public final CoroutineDispatcher coroutineDispatcher;
    public final SerialExecutorImpl executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainThreadCallback = runnable -> mainHandler.post(runnable);

    public TaskDispatcher(ExecutorService executorService) {
        SerialExecutorImpl wrappedExecutor = new SerialExecutorImpl(executorService);
        this.executor = wrappedExecutor;
        // The dispatcher is built from the serial wrapper, not the raw service, so coroutine tasks
        // keep the same one-at-a-time ordering.
        this.coroutineDispatcher = ExecutorsKt.from(wrappedExecutor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return this.mainThreadCallback;
    }

    @Override
    public SerialExecutorImpl getSerialTaskExecutor() {
        return this.executor;
    }

    @Override
    public CoroutineDispatcher getTaskCoroutineDispatcher() {
        return this.coroutineDispatcher;
    }
}
