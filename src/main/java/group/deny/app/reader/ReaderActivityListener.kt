package group.deny.app.reader

import com.evbetor.app.ui.subscribe.BatchSubscribeFragment

/** The reader as the batch-subscribe sheet's listener: cancelling the sheet may close it. */
class ReaderActivityListener(val readerActivity: ReaderActivity) : BatchSubscribeFragment.Listener
