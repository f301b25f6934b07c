package base

import com.galrerel.cherokee.index.citizen.co.za.network.API

/** The base of every repository: the headers each store request carries. */
abstract class ViewModelFactory {

    /** auth: the signed-in user's "token_type access_token", sent as Authorization. */
    fun getHeaders(auth: String? = null): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["X-App-Device-Type"] = "Android"
        headers["client_id"] = API.AMS_CLIENT_ID
        headers["client_secret"] = API.AMS_CLIENT_SECRET
        if (!auth.isNullOrEmpty()) headers["Authorization"] = auth
        return headers
    }

    companion object {
        /** Headers of a delete-account request: the user's id and auth. */
        fun deleteUserParams(id: String, auth: String): HashMap<String, String> =
            object : ViewModelFactory() {}.getHeaders(auth).apply { put("user_id", id) }
    }
}
