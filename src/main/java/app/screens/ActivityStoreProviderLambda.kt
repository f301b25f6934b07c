/*
 * Returns, from the fragment's host activity, its view-model store when kind is 0, its default
 * creation extras when 1, and its provider factory otherwise.
 */
package app.screens

class ActivityStoreProviderLambda(private val fragment: HostFragment, private val kind: Int) : () -> Any {
    /**
     * requireActivity throws if the fragment is not attached when this runs.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {

                return fragment.requireActivity().viewModelStore
            }
            1 -> {

                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {

                return fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
