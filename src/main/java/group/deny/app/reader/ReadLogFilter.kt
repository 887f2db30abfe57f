/*
 * Accepts a read log only when its chapterId is above zero.
 */
package group.deny.app.reader

import app.model.ReadLog

internal object ReadLogFilter : (ReadLog) -> Boolean {
    override fun invoke(readLog: ReadLog): Boolean = readLog.chapterId > 0
}
