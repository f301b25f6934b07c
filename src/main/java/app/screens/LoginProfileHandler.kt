/*
 * Observes the profile fetched after login. On success it stores the profile as JSON in ApiData,
 * then any wishlist and bookmarks, and finally calls wpLogin with the auth-cookie endpoint and the
 * login token. On failure it hides the progress bar and toasts an error while the fragment is
 * attached. Null results and other states are ignored.
 */
package app.screens

import android.view.View
import android.widget.Toast
import app.viewmodels.LoginViewModel
import app.viewmodels.ProfileStateHolder
import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.UserProfileData

internal class LoginProfileHandler(private val fragment: LoginFragment) : Function1<Resource<UserProfileData>?, Unit> {
    override fun invoke(it: Resource<UserProfileData>?) {
        // A null resource does nothing.
        it?.let { resource ->
            when (resource) {
                is Resource.Success -> {
                    // Storage comes first so that it finishes before wpLogin starts. wpLogin's URL
                    // uses !!, so a missing cookie endpoint throws.
                    ApiData.getInstance().setUserProfileData(
                        fragment.requireContext(),
                        Gson().toJson(resource.value)
                    )

                    // The profile state holder is refreshed with an empty string only when a
                    // wishlist arrives.
                    resource.value.ams_wishlist?.let { wishlist ->
                        ApiData.getInstance().setWishListData(
                            fragment.requireContext(),
                            wishlist
                        )
                        (fragment.stateHolder.value as ProfileStateHolder).update("")
                    }

                    // Bookmarks are stored only when present. An absent list leaves the earlier
                    // stored value untouched.
                    resource.value.ams_bookmarks?.let { bookmarks ->
                        ApiData.getInstance().setBookmarkData(
                            fragment.requireContext(),
                            bookmarks
                        )
                    }

                    (fragment.viewModel() as LoginViewModel).wpLogin(
                        fragment.defaultData.api_version_info?.api_ams_wc_get_user_auth_cookies?.apiUrl!!,
                        fragment.loginData.token_type + " " + fragment.loginData.access_token
                    )

                }
                is Resource.Failure -> {

                    // The progress bar is hidden only in this branch.
                    fragment.binding().progressBar.visibility = View.GONE

                    if (fragment.isAdded) {
                        // Falls back to the generic string when the error body or its message is
                        // null.
                        val message = resource.errorBody?.message
                            ?: fragment.getString(R.string.something_went_wrong)
                        Toast.makeText(
                            fragment.requireContext(), message, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                else -> {}
            }
        }

    }
}
