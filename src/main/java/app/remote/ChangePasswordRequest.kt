/*
 * Requests a password change; userId goes to getHeaders, token is passed separately.
 */
package app.remote

suspend fun UserAccountRepository.changePasswordRequest(
    token: String,
    userId: String,
    body: HashMap<String, String>
) =
    apiService.changePassword(
        token,
        getHeaders(userId),
        body
    )
