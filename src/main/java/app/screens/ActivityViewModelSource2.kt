/*
 * Returns one of the host activity's view-model pieces chosen by mode: 0 gives its ViewModelStore,
 * 1 its default CreationExtras, and any other value its default ViewModelProvider.Factory.
 */
package app.screens

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelSource2(val fragment: GalleryFragment, val mode: Int) : Function0<Any> {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity, so invoke only while it is.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val viewModelStore: ViewModelStore = fragment.requireActivity().viewModelStore
                viewModelStore
            }
            1 -> {
                val defaultViewModelCreationExtras: CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
                defaultViewModelCreationExtras
            }
            else -> {
                val defaultViewModelProviderFactory: ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
                defaultViewModelProviderFactory
            }
        }
    }
}
