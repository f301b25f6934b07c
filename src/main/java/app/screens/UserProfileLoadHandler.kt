/*
 * Handles a user-profile response for ProductListFragment. The tracker is notified for every
 * result. A success is stored in ApiData as Gson JSON, and its ams_wishlist, when present, is
 * stored as the wishlist. Any other result, including null, is logged as an error through Sentry's
 * logcat adapter.
 */
package app.screens

import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.UserProfileData
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Callback for [ProductListFragment] user-profile responses: notifies the tracker, caches the
 * profile JSON and wishlist into ApiData, or logs an error otherwise.
 */
internal class UserProfileLoadHandler(private val fragment: ProductListFragment) :
    Function1<Resource<*>?, Unit>{
    override fun invoke( it: Resource<*>?) {
        fragment.tracker.track("ProductListFragment")
        if (it is Resource.Success<*>) {
            ApiData.Companion.instance
                .setUserProfileData(
                    fragment.requireContext(),
                    Gson().toJson(
                        (it as Resource.Success<*>).value
                    )
                )
            // The value is cast to UserProfileData only after the JSON is saved, so a value of
            // another type throws here with the profile already stored.
            val wishListData = ((it as Resource.Success<*>).value as UserProfileData).ams_wishlist
            if (wishListData != null) {
                ApiData.Companion.instance
                    .setWishListData(
                        fragment.requireContext(),
                        wishListData
                    )
            }
        } else {
            SentryLogcatAdapter.e("203------------>", "UserProfileError")
        }
    }


}
