/*
 * On callback, reloads the stored user profile into the profile fragment and redraws it; the
 * Boolean argument is ignored.
 */
package app.screens

import com.galrerel.cherokee.index.citizen.co.za.network.ApiData

class UserProfileCallback(private val fragment: ProfileFragment) : (Boolean) -> Unit {
    override fun invoke(data: Boolean) {
        fragment.userProfile =
            ApiData.getInstance().getUserProfileData(fragment.requireContext())
        fragment.loadProfile()
    }
}
