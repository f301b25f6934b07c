/*
 * Deletes a user with token and deleteUserParams(id, password), without getHeaders.
 */
package app.remote

import base.ViewModelFactory

suspend fun UserAccountRepository.deleteUserRequest(
    token: String,
    id: String,
    password: String
) =
    apiService.deleteUser(
        token,
        ViewModelFactory.deleteUserParams(id, password),
    )
