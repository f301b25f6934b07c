package app.viewmodels

import app.callbacks.safeApiCall
import kotlinx.coroutines.CoroutineScope

/** Posts the product list's in-app purchase order; the store's answer goes to iapOrder. */
class CreateIapOrderTask(
    private val viewModel: ProductListViewModel,
    private val url: String,
    private val body: HashMap<String, Any?>,
    private val token: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        viewModel.iapOrder.value = safeApiCall { repository.apiService.createOrder(url, repository.getHeaders(token), body) }
    }
}

/** Posts the profile screen's in-app purchase order through [viewModel]. */
class PostIapOrderLambda(
    private val viewModel: CheckoutViewModel,
    private val url: String,
    private val body: HashMap<String, Any?>,
    private val token: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.postOrder(url, body, token)
    }
}
