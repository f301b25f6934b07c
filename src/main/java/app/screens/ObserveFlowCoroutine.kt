/*
 * Suspends while collecting the post detail view model's state flow into a StateCollector.
 */
package app.screens

class ObserveFlowCoroutine(private val fragment: PostDetailFragment) {
    suspend fun observe() {
        val viewModel = fragment.viewModel
        viewModel.stateFlow.collect(StateCollector(fragment, 1))
    }
}
