/*
 * Builds a fresh result from the CheckoutFragment's host activity on each call: the ViewModel
 * store for kind 0, the creation extras for kind 1, otherwise the default factory.
 */
package app.screens

/**
 * Host-activity selector for [CheckoutFragment] ViewModel construction.
 */
internal class HostActivityViewModelSupplier(
    private val owner: CheckoutFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            else -> owner.requireActivity().defaultViewModelProviderFactory
        }
    }

}
