/*
 * Fetches init data for initKey through the data source's API, using its headers.
 */
package app.remote

class InitDataRequest(
    private val repository: ApiDataSource,
    private val initKey: String
) {
    suspend operator fun invoke() =
        repository.api.getInitData(initKey, repository.getHeaders())
}
