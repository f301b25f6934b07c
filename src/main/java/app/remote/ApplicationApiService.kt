/*
 * Exposes the given ApiInterface as api; the Application argument is not stored.
 */
package app.remote

import base.ViewModelFactory
import android.app.Application
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

class ApplicationApiService(
    apiInterface: ApiInterface,
    application: Application,
) : ViewModelFactory() {
    val api: ApiInterface = apiInterface
}
