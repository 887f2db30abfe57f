/*
 * On each run, turns the time since the activity's lastActiveTime into whole seconds, resets
 * lastActiveTime to now, and passes the seconds with the view model to a saveReadingTime block.
 */
package group.deny.app.reader;

import java.util.TimerTask;

public final class ReadingTimeTask extends TimerTask {
    public final ReaderActivity activity;


    public ReadingTimeTask(ReaderActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        long lastActiveTime = this.activity.lastActiveTime;
        long elapsed = now - lastActiveTime;
        // Integer division truncates: 2,999 ms gives 2.
        int seconds = (int) (elapsed / 1000L);
        this.activity.lastActiveTime = System.currentTimeMillis();
        ReadingTimeViewModel model = (ReadingTimeViewModel) activity.viewModelDelegate.getValue();
        kotlinx.coroutines.b0_2.o(androidx.lifecycle.f0_2.h(model), null, null,
                new TimeReportingViewModel$saveReadingTime$1(model, seconds, true, null), 3);
    }

}
