/*
 * Returns one of the host activity's view-model objects, chosen by a selector fixed at
 * construction: the view-model store, the default creation extras or the default provider factory.
 */
package app.screens

class ActivityStoreProvider(
    private val fragment: PaymentPageFragment,
    private val selector: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Selectors repeat in threes: 0, 3 and 6 give the store, 1, 4 and 7 give the extras, and
        // 2, 5 and any other value give the factory. Each branch calls requireActivity, so a call
        // made while the fragment is detached throws.
        return when (selector) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }

            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }

            2 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }

            3 -> {
                fragment.requireActivity().viewModelStore
            }

            4 -> {fragment.requireActivity().defaultViewModelCreationExtras
        }

            5 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }

            6 -> {
                fragment.requireActivity().viewModelStore
            }

            7 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }

            else -> { fragment.requireActivity().defaultViewModelProviderFactory
        }
        }
    }
}
