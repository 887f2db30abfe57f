package com.lanmevia.i18n.app;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Prints the stack trace. An error that ends the main thread is then handed to the previous default
     * handler, as the app can't go on without that thread; other threads' errors are only printed.
     */
    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        int initState = EvbetorApp.INIT_STATE;
        throwable.printStackTrace();
        if (thread == android.os.Looper.getMainLooper().getThread() && previousHandler != null && previousHandler != this) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
