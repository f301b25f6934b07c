package app.screens

import app.callbacks.BaseFragment
import app.viewmodels.CustomPageViewModel

class OrderStateCollector(val host: BaseFragment<*, *, *>) {
    /**
     * Suspends while collecting; the cast throws unless the host's view model is an
     * CustomPageViewModel.
     */
    suspend fun collect() {
        (host.getViewModel() as CustomPageViewModel).pagingData.collect(PagingDataCollector(host, 0))
    }
}
