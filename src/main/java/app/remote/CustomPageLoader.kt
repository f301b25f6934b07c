/*
 * Fetches the custom page list for a path with the repository's headers. There is no connectivity
 * check and no caching.
 */
package app.remote

data class CustomPageLoader(val repository: CustomPageRepository,val path:String) {
    suspend operator fun invoke() = repository.getHeaders().let {
        repository.apiInterface.getCustomPageListData(path, it)
    }
}
