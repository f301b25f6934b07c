/*
 * Handles a profile request result, where only a success changes anything. A success stores the
 * returned profile on the fragment, saves it as JSON when present and refreshes the views.
 */
package app.screens

import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.UserProfileData

internal class ProfileResourceHandler(
    private val owner: ProfileFragment,
) : Function1<Resource<*>?, Unit> {
    override fun invoke(resource: Resource<*>?) {
        // A null resource, a failure and a network state all leave the fragment as it was.
        when (resource) {
            null -> Unit
            is Resource.Failure, is Resource.Network -> Unit
            is Resource.Success -> {
                // The cast allows null, so a success with no value clears the fragment's profile.
                owner.userProfile = resource.value as UserProfileData?
                if (owner.userProfile != null) {
                    // Only a non-null profile is written, so the JSON saved earlier is kept after
                    // a null success.
                    ApiData.getInstance()
                        .setUserProfileData(owner.requireContext(), Gson().toJson(owner.userProfile))
                }
                // This runs even when the profile is null, so the views show the cleared profile.
                owner.updateProfileViews()
            }
        }
    }
}
