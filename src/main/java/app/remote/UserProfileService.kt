/*
 * Wraps the given ApiInterface as api for user profile calls.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

class UserProfileService(apiInterface: ApiInterface) : ViewModelFactory() {
    val api: ApiInterface = apiInterface
}
