/*
 * Handles a profile response: on success it stores the value as JSON through ApiData, otherwise it
 * hides the progress bar, and either way it then calls onProfileUpdated on the fragment.
 */
package app.screens

import android.view.View
import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentAdditionalFieldBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource

class AdditionalFieldProfileCallback(
    val fragment: AdditionalFieldFragment
) : (Resource<*>?) -> Unit {

    override fun invoke(it: Resource<*>?) {
        // A null resource is ignored entirely, so onProfileUpdated is not called for it.
        if (it == null) return
        when (it) {
            is Resource.Success -> {
                ApiData.instance.setUserProfileData(
                    fragment.requireContext(),
                    Gson().toJson(it.value)
                )
            }
            else -> {
                (fragment.getBinding() as FragmentAdditionalFieldBinding).progressBar.visibility = View.GONE
            }
        }
        fragment.onProfileUpdated()
    }
}
