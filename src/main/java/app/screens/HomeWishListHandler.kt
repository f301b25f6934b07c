/*
 * Receives the wish-list request result and hides the progress bar. On success, it stores the
 * returned list in the ApiData singleton and logs the value.
 */
package app.screens

import android.view.View
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import io.sentry.android.core.SentryLogcatAdapter
import java.util.ArrayList

class HomeWishListHandler(
    private val fragment: HomeFragment,
) : (Resource<Any>?) -> Unit {

    override fun invoke(it: Resource<Any>?) {
        // The progress bar is hidden on every call, including null and non-success results.
        fragment.binding.progressBar.visibility = View.GONE
        when (it) {
            is Resource.Success -> {
                ApiData.getInstance().setWishListData(
                    context = fragment.requireContext(), items = it.value as ArrayList<String>
                )
                SentryLogcatAdapter.e(HomeFragment::class.java.name, "it.value -------- " + it.value)
            }

            else -> {}
        }
    }

}
