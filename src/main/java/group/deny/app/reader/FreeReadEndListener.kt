package group.deny.app.reader

/**
 * Told by the reader's free-reading countdown that the time is over; the countdown then hides the
 * activity's chronometer.
 */
class FreeReadEndListener(val activity: ReaderActivity) : FreeReadChronometer.OnFinishListener
