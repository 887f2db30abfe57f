package com.evbetor.app.ui.common.fragment

import com.evbetor.app.injection.RepositoryProvider
import h.a.a.a.BaseViewModel
import repository.UserDataSource

/** The act page's user: fetched through [repository], read from [userStore]. */
class ActViewModel(val repository: UserDataSource) : BaseViewModel() {
    val userStore = RepositoryProvider
}
