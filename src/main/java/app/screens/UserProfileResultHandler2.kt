/*
 * Handles a user-profile result. On success it stores the profile as JSON through ApiData and,
 * when present, the wishlist as well. A null or any non-success result logs an error tag through
 * the Sentry logcat adapter.
 */
package app.screens

import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.UserProfileData
import io.sentry.android.core.SentryLogcatAdapter

class UserProfileResultHandler2(private val fragment: ProductDetailsFragment) :
    (Resource<UserProfileData>?) -> Unit {
    override fun invoke(p1: Resource<UserProfileData>?) {
        if (p1 is Resource.Success) {
            ApiData.getInstance().setUserProfileData(
                fragment.requireContext(),
                Gson().toJson(p1.value)
            )
            // The wishlist is written only when it is non-null, so a profile without one leaves
            // the stored wishlist unchanged.
            p1.value.ams_wishlist?.let {
                ApiData.getInstance().setWishListData(
                    fragment.requireContext(),
                    it
                )
            }
        } else {
            // Reached for a null result as well as for failure and network results.
            SentryLogcatAdapter.e("------------>", "UserProfileError")
        }
    }
}
