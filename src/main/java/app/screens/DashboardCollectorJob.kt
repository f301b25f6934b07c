package app.screens

import app.viewmodels.CheckoutViewModel
import kotlinx.coroutines.CoroutineScope

class DashboardCollectorJob(
    private val owner: CheckoutFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = (owner.getViewModel() as CheckoutViewModel)
        viewModel.dataFlow.collect(PagingDataCollector(owner as app.callbacks.BaseFragment<*, *, *>, 2))
    }
}
