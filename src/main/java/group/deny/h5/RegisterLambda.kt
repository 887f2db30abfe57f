/*
 * Ignores its Int and pushes true into H5ConfigManager.loadSubject.
 */
package group.deny.h5

internal object RegisterLambda : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        H5ConfigManager.loadSubject.onNext(true)
    }
}
