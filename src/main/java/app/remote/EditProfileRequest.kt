/*
 * Edits the profile; userId goes into getHeaders, token and body pass through.
 */
package app.remote

suspend fun UserAccountRepository.editProfileRequest(
    token: String,
    userId: String,
    body: HashMap<String, String>
) =
    apiService.editUserProfile(
        token,
        getHeaders(userId),
        body
    )
