package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.t_2;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.x0_2;

import app.handler.MainHandlerCallback;

public final class TaskDispatcher implements TaskExecutor {
    public final x0_2 coroutineDispatcher;
    public final t_2 executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MainHandlerCallback mainThreadCallback = new MainHandlerCallback(this, 1);

    public TaskDispatcher(ExecutorService executorService) {
        // One wrapped executor backs both direct task submission and the coroutine dispatcher, so
        // both share the given thread pool.
        t_2 wrappedExecutor = new t_2(executorService);
        this.executor = wrappedExecutor;
        this.coroutineDispatcher = new x0_2(wrappedExecutor);
    }
}
