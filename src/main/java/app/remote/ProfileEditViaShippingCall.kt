/*
 * Edits a user's profile like ProfileEditCall, but through ShippingService's api and token
 * headers.
 */
package app.remote

class ProfileEditViaShippingCall(
    private val service: ShippingService,
    private val userId: String,
    private val token: String,
    private val fields: HashMap<String, String>,
) {
    suspend fun call() = service.api.editUserProfile(userId, service.getHeaders(token), fields)
}
