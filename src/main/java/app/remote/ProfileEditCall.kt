/*
 * Edits a user's profile with token headers and the given field map.
 */
package app.remote

class ProfileEditCall(
    private val service: ProfileService,
    private val userId: String,
    private val token: String,
    private val fields: HashMap<String, String>,
) {
    suspend fun call() = service.api.editUserProfile(userId, service.getHeaders(token), fields)
}
