package app.screens

import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentDefaultErrorBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInventory
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

class DefaultDataObserver(val fragment: DefaultErrorFragment) : Function1<Resource<DefaultData?>?, Unit> {
    override fun invoke(it: Resource<DefaultData?>?): Unit {
        // A null emission is ignored and leaves the refresh indicator as it is.
        if (it != null) {
            when (it) {
                is Resource.Success -> {
                    // The flag is set before processing and only on success. A failure never
                    // clears it here.
                    ApiInventory.IS_BASE_V2_ENABLED = true
                    fragment.processDefaultData(it.value as DefaultData)
                }
                else -> {
                    (fragment.getBinding() as FragmentDefaultErrorBinding).swipeRefresh.isRefreshing = false
                    System.out.println("-----------DefaultError------------")
                }
            }
        }
    }
}
