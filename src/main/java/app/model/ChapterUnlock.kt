/*
 * Carries an unlock result: status, chapter detail, optional hint and balance, price, whether an
 * unlock actually happened, and length.
 */
package app.model

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint

data class ChapterUnlock(val success: Boolean, val code: Int, val desc: String, val content: ChapterDetail, val hint: ChapterUnlockHint?, val actualUnlock: Boolean, val unlockPrice: Int, val balance: Balance?, val length: Int)
