/*
 * Returns one piece of the host activity's view-model setup, chosen by index: 0 gives the store, 1
 * the default creation extras, and any other index the default factory.
 */
package app.screens

import androidx.fragment.app.Fragment

class ActivityViewModelSource(
    private val fragment: Fragment, private val sourceIndex: Int
) : () -> Any {
    /**
     * Each call fetches the activity again, so it must run while the fragment is attached.
     */
    override fun invoke(): Any {
        return when (sourceIndex) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }
            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
