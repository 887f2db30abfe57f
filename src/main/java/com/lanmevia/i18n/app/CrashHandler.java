package com.lanmevia.i18n.app;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Only prints the stack trace. It neither rethrows nor hands off to another handler.
     */
    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        int initState = EvbetorApp.INIT_STATE;
        throwable.printStackTrace();
    }
}
