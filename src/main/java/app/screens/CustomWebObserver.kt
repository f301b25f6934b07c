/*
 * Loads the link from a custom web-view API response into the fragment's web view once the call
 * succeeds. Null, loading and failure results change nothing.
 */
package app.screens

import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCustomWebBinding
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.customApi.webview.CustomApiWebview

class CustomWebObserver(
    private val customWebFragment: WebViewFragment
) : (Resource<*>?) -> Unit {
    override fun invoke(value: Resource<*>?) {
        // let runs even for null, and the when below sends null to its empty branch.
        value.let { handleExercisesResponse(it) }
    }

    private fun handleExercisesResponse(
        response: Resource<*>?
    ) {
        when (response) {
            is Resource.Success<*> -> {
                val binding = customWebFragment.binding as FragmentCustomWebBinding
                val customApiWebview = response.value as CustomApiWebview
                binding.customWebview.loadWebUrl(customApiWebview.link)
            }
            else -> {}
        }
    }
}
