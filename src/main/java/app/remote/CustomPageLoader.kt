package app.remote

/**
 * Network only: no connectivity check and no database fallback.
 */
data class CustomPageLoader(val repository: ContentRepository2,val path:String) {
    suspend operator fun invoke() = repository.createHeaders().let {
        repository.apiInterface.getCustomPageListData(path, it)
    }
}
