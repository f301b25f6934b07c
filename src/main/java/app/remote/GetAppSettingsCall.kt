/*
 * Fetches app settings for apId, sending the repository's argument-free headers.
 */
package app.remote

class GetAppSettingsCall(
    private val repo: ApiRepository,
    private val apId: String
) {
    suspend operator fun invoke() =
        repo.api.getAppSettings(apId, repo.getHeaders())
}
