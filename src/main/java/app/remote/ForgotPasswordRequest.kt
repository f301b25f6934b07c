/*
 * Sends a forgot-password request whose body is a single map entry keyed email.
 */
package app.remote

suspend fun AccountRepository.forgotPasswordRequest(
    token: String,
    email: String
) =
    apiService.forgotPassword(
        token,
        getHeaders(),
        HashMap<String, String>().apply { put("email", email) }
    )
