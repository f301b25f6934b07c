/*
 * Fetches the filter list with token and an argument-less getHeaders call.
 */
package app.remote

suspend fun ProductRepository.filterListFetch(token: String) =
    apiService.getFilterList(
        token,
        getHeaders()
    )
