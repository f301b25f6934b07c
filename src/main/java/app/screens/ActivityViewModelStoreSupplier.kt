/*
 * Returns the ViewModel store (selector 0), default creation extras (1) or default ViewModel
 * factory (any other value) of the activity hosting an EditProfileFragment.
 */
package app.screens

class ActivityViewModelStoreSupplier(private val activity: EditProfileFragment, private val selector: Int) : () -> Any {
    override fun invoke(): Any {
        return when (selector) {
            0 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so invoke this only while it is attached.
                activity.requireActivity().viewModelStore
            }

            1 -> {
                activity.requireActivity().defaultViewModelCreationExtras
            }

            else -> {
                activity.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
