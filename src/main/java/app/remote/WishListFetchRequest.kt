package app.remote

import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

/**
 * One page of products of [url] with [queryMap]; [auth] (a search keyword or the user's
 * "token_type token") goes in the headers. [callback] is not used.
 */
class WishListFetchRequest(
    private val repository: ProductRepository,
    private val url: String,
    private val auth: String,
    private val queryMap: HashMap<String, Any>,
    private val callback: Any? = null,
) {
    suspend operator fun invoke(): List<Value> =
        repository.apiService.getNewProduct(url, repository.getHeaders(auth), queryMap).orEmpty()
}
