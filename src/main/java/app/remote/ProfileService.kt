/*
 * Wraps the given ApiInterface as api for profile-related calls.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

class ProfileService(apiInterface: ApiInterface) : ViewModelFactory() {
    val api: ApiInterface = apiInterface
}
