/*
 * Fetches app settings for settingsKey through the data source's API, using its headers.
 */
package app.remote

class AppSettingsRequest(
    private val repository: ApiDataSource,
    private val settingsKey: String
) {
    suspend operator fun invoke() =
        repository.api.getAppSettings(settingsKey, repository.getHeaders())
}
