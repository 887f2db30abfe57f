/*
 * Converts an AuthModel with toAuthUser(6) and hands the result to saveUser on a LocalProvider
 * built from the repository's database holder.
 */
package com.elritix.data

import androidx.work.impl.model.toAuthUser
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.model.AuthModel

internal class EmailLoginSaver(private val repository: AuthDataRepository) : (AuthModel) -> Unit {
    override fun invoke(it: AuthModel) {
        LocalProvider(repository.store.database.holder).saveUser(it.toAuthUser(6))
    }
}
