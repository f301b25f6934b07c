/*
 * Coroutine block that suspends while it collects the owner's OrderDetailsViewModel dataFlow into
 * a PagingDataCollector, until the flow ends or the scope is cancelled.
 */
package app.screens

import app.viewmodels.OrderDetailsViewModel
import kotlinx.coroutines.CoroutineScope

class DashboardCollectorJob(
    private val owner: AboutFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = (owner.getViewModel() as OrderDetailsViewModel)
        viewModel.dataFlow.collect(PagingDataCollector(owner as app.callbacks.BaseFragment<*, *, *>, 2))
    }
}
