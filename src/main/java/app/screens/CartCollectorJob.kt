/*
 * Suspends while collecting the view model's dataFlow into a PagingDataCollector built with the
 * fragment and 3; the fragment's viewModel must be a PageListViewModel.
 */
package app.screens

import app.viewmodels.PageListViewModel

import kotlinx.coroutines.CoroutineScope

class CartCollectorJob(private val fragment: PageListFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shared = (fragment.viewModel as PageListViewModel).dataFlow
        val collector = PagingDataCollector(fragment, 3)
        shared.collect(collector)
    }
}
