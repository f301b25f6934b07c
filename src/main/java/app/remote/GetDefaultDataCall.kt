/*
 * Fetches default data for apId with headers from getHeaders() called without arguments.
 */
package app.remote

class GetDefaultDataCall(
    private val repo: ApiRepository,
    private val apId: String
) {
    suspend operator fun invoke() =
        repo.api.getDefaultData(apId, repo.getHeaders())
}
