package com.evbetor.app.injection

object UserManager {
    /**
     * The signed-in user held by the core store, or null when nobody is signed in.
     */
    @JvmStatic
    fun getUserInfo() = RepositoryProvider.coreStore.user
}
