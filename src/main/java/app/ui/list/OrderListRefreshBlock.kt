package app.ui.list

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched in the orders list's scope (CallbackDispatcher 8): the orders load again from the first
 * page. The trailing argument is the unused continuation slot of the callers' coroutine-body form.
 */
class OrderListRefreshBlock(private val orders: OrderPagingAdapter, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        orders.refresh()
    }
}
