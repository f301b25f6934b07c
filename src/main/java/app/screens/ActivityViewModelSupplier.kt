/*
 * Returns, by selector, the store, creation extras or default factory of the activity hosting a
 * ProductListFragment, for activity-scoped ViewModels.
 */
package app.screens

class ActivityViewModelSupplier(private val activity: ProductListFragment, private val selector: Int) : () -> Any {
    override fun invoke(): Any {
        return when (selector) {
            // Selectors form three groups: 0, 3 and 6 give the store, 1, 4 and 7 the extras, and
            // any other value, such as 2 or 5, the factory.
            0, 3, 6 -> {
                activity.requireActivity().viewModelStore
            }

            1, 4, 7 -> {
                activity.requireActivity().defaultViewModelCreationExtras
            }

            else -> {
                activity.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
