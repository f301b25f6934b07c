/*
 * Supplies the fragment's hosting activity's view-model store, default creation extras or default
 * provider factory as a zero-argument function, chosen by kind.
 */
package app.screens

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelLambda(val owner: AdditionalFieldFragment, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Kinds 0 and 3 return the store, 1 and 4 the extras, and 2 or any other value the
        // factory; requireActivity throws if the fragment is not attached.
        when(kind){
            0 -> {
            return owner.requireActivity().viewModelStore
            }
            1 -> {
                return owner.requireActivity().getDefaultViewModelCreationExtras()
            }
            2 -> {
                return owner.requireActivity().getDefaultViewModelProviderFactory()
            }
            3 -> {
                return owner.requireActivity().viewModelStore
            }
            4 -> {
                return owner.requireActivity().getDefaultViewModelCreationExtras()
            }
            else -> {
                return owner.requireActivity().getDefaultViewModelProviderFactory()
            }
        }
    }
}
