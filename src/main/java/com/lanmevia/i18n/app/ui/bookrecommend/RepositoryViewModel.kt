/*
 * Wraps a UserDataRepository in a DisposableHolder subclass built with 0.
 */
package com.lanmevia.i18n.app.ui.bookrecommend

import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

class RepositoryViewModel(val repository: UserDataRepository, type: Int) : DisposableHolder(0)
