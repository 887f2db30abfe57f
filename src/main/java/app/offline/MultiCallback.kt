package app.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * The view-model lookup behind app.holder.ObjectHolder: a ViewModelProvider over the given store,
 * factory and creation extras. A model is kept in the store under its key, so asking again with
 * the same key returns the same instance.
 */
class MultiCallback(
    store: ViewModelStore,
    factory: ViewModelProvider.Factory,
    extras: CreationExtras
) {
    private val provider = ViewModelProvider(store, factory, extras)

    fun getViewModel(modelClass: KClass<*>, key: String): ViewModel {
        @Suppress("UNCHECKED_CAST")
        return provider.get(key, (modelClass as KClass<ViewModel>).java)
    }
}
