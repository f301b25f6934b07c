/*
 * Supplies one of the host activity's view-model parts, picked by kind, so a view model can be
 * scoped to the activity rather than to the fragment.
 */
package app.screens

internal class ActivityViewModelProvider(
    private val owner: ShippingDetailsFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Kind 0 gives the store and 1 gives the creation extras. Every other value gives the
        // factory.
        return when (kind) {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            else -> owner.requireActivity().defaultViewModelProviderFactory
        }
    }
}
