/*
 * For any fragment, kinds 0 and 3 yield the host activity's view model store, 1 and 4 its default
 * creation extras, and any other kind its provider factory.
 */
package app.screens

import androidx.fragment.app.Fragment

class ActivityViewModelStoreLambda(
    val fragment: Fragment,
    val kind: Int
) : () -> Any {

    override fun invoke() =
        when (kind) {
            0, 3 -> fragment.requireActivity().viewModelStore
            1, 4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
