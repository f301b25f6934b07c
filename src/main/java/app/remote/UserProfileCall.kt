/*
 * Fetches a user's profile with headers built from the given token.
 */
package app.remote

class UserProfileCall(
    private val service: UserProfileService,
    private val userId: String,
    private val token: String,
) {
    suspend fun call() = service.api.getUserProfile(userId, service.getHeaders(token))
}
