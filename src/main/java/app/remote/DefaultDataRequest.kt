/*
 * Fetches default data for dataKey through the data source's API, using its headers.
 */
package app.remote

class DefaultDataRequest(
    private val repository: ApiDataSource,
    private val dataKey: String
) {
    suspend operator fun invoke() =
        repository.api.getDefaultData(dataKey, repository.getHeaders())
}
