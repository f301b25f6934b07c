/*
 * Fetches dashboard data for the token using the repository's argument-free headers.
 */
package app.remote

class GetAsyncDashboardCall(
    private val repo: ApiRepository,
    private val token: String
) {
    suspend operator fun invoke() =
        repo.api.getAsyncDashboard(token, repo.getHeaders())
}
