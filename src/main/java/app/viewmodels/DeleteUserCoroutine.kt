package app.viewmodels

import kotlinx.coroutines.CoroutineScope

/** Sends the delete-account request of the signed-in user; the result lands in deleteUserResult. */
class DeleteUserCoroutine(
    private val viewModel: ChangePasswordState,
    private val url: String,
    private val userId: String,
    private val token: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteUser(url, userId, token)
}
