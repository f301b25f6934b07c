package app.screens

import android.view.View
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows the admin's apps on the "my apps" screen, fetched again for each search text, until another
 * loader takes over. An admin token the server refuses logs the admin out.
 */
open class ListViewLoader(private val fragment: MyAppsFragment, private val continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.loadJob?.cancel()
        viewModel.loadJob = scope.coroutineContext[Job]
        viewModel.queryFlow.collectLatest { query ->
            val result = viewModel.fetchApps(query)
            fragment.binding.rlProgressBar.visibility = View.GONE
            val response = (result as? Resource.Success)?.value
            when {
                response?.code() == 401 -> fragment.onLoginError()
                response?.isSuccessful == true -> fragment.binding.amsMyApp.updateAppList(response.body()?.data.orEmpty())
                else -> viewModel.listener?.showError((result as? Resource.Failure)?.errorBody?.message ?: response?.message().orEmpty())
            }
        }
    }
}

/** The same apps shown as a grid. */
class GridViewLoader(fragment: MyAppsFragment, continuation: Continuation<*>?) : ListViewLoader(fragment, continuation)
