/*
 * Fetches the async dashboard for dashboardKey through the data source's API, using its headers.
 */
package app.remote

class AsyncDashboardRequest(
    private val repository: ApiDataSource,
    private val dashboardKey: String
) {
    suspend operator fun invoke() =
        repository.api.getAsyncDashboard(dashboardKey, repository.getHeaders())
}
