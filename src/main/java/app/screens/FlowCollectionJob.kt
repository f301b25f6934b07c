package app.screens

import app.viewmodels.ProfileStateFlow

/**
 * Collects the view model's flow into the owning fragment.
 */

class FlowCollectionJob(private val owner: PostDetailFragment) {
    /**
     * Suspends until the flow ends or the coroutine is cancelled. The cast throws if viewModel is
     * not a ProfileStateFlow.
     */
    suspend fun run() {
        (owner.viewModel as ProfileStateFlow).flow.collect(PagingDataCollector(owner, 1))
    }
}
