/*
 * Returns one of the login fragment's host-activity view-model objects: selector 0 gives the
 * store, 1 gives the default creation extras, and any other value gives the default provider
 * factory.
 */
package app.screens

class ViewModelProviderLambda(
    private val fragment: LoginFragment,
    private val selector: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (selector) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }

            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }

            else -> { fragment.requireActivity().defaultViewModelProviderFactory
        }
        }
    }
}
