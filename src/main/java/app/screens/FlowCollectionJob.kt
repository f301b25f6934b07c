package app.screens

/**
 * Collects the view model's flow into the owning fragment.
 */

class FlowCollectionJob(private val owner: PostDetailFragment) {
    /**
     * Suspends until the flow ends or the coroutine is cancelled.
     */
    suspend fun run() {
        owner.viewModel.flow.collect(PagingDataCollector(owner, 1))
    }
}
