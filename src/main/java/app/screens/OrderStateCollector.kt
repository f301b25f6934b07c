package app.screens

import app.callbacks.BaseFragment
import app.viewmodels.OrderStateViewModel

class OrderStateCollector(val host: BaseFragment<*, *, *>) {
    /**
     * Suspends while collecting; the cast throws unless the host's view model is an
     * OrderStateViewModel.
     */
    suspend fun collect() {
        (host.getViewModel() as OrderStateViewModel).pagingData.collect(PagingDataCollector(host, 0))
    }
}
