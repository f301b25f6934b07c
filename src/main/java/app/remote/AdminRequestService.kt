/*
 * Builds the header map sent on admin calls, pairing the admin bearer token with fixed content and
 * device headers.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

class AdminRequestService(val api: ApiInterface) : ViewModelFactory() {
    fun buildAdminHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        // API.AMSAdminToken is read on each call, so the next map picks up a changed token.
        headers["Authorization"] = "Bearer ${API.AMSAdminToken}"
        headers["key"] = "YOUR_ADMIN_API_KEY"
        headers["Content-Type"] = "application/json"
        headers["X-App-Device-Type"] = "Android"
        return headers
    }
}
