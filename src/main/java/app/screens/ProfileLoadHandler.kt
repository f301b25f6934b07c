/*
 * Reloads the profile screen's login flag and saved user data from local storage, then refreshes
 * its views. The Boolean argument is never read.
 */
package app.screens

import android.content.Context
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData

internal class ProfileLoadHandler(
    private val owner: ProfileFragment,
) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        // The flag defaults to false when the preference has never been written, so that case
        // counts as logged out.
        owner.isLoggedIn = owner.requireContext()
            .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getBoolean("isLoggedIn", false)
        owner.loginData = ApiData.getInstance().getLoginData(owner.requireContext())
        owner.userProfile = ApiData.getInstance().getUserProfileData(owner.requireContext())
        // All three fields are set before these refresh calls, so the calls read the values just
        // loaded.
        owner.updateProfileViews()
        owner.refreshLoginState()
        owner.refreshRecentProducts()
    }
}
