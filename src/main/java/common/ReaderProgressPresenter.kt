package common

import app.model.ReadLog
import group.deny.app.reader.ReaderActivity
import listener.ReaderProgressListener

/**
 * The reading-progress prompt of a reader: accepting it opens the logged chapter at the logged
 * position.
 */
class ReaderProgressPresenter(activity: ReaderActivity, kind: Int, readLog: ReadLog) :
    ReaderProgressListener(kind, activity, readLog)
