package com.evbetor.app.injection

import com.elritix.data.RecommendDataRepository

/**
 * Repository lookups by role, over the stores that RepositoryProvider wires.
 */
object Injection {
    @JvmStatic
    fun provideRecommendRepository(): RecommendDataRepository = RepositoryProvider.provideRecommendRepository()
}
