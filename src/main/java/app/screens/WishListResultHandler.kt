/*
 * Handles the result of a wishlist request on the product list screen. The progress bar is hidden
 * for every result. On success the returned list of strings is stored through the ApiData
 * singleton and a tracking event is sent. On failure an error toast is shown, and any other result
 * only hides the bar.
 */
package app.screens

import android.view.View
import android.widget.Toast
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductListComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource

class WishListResultHandler(val fragment: ProductListFragment) : Function1<Any?, Unit> {
    override fun invoke(resource: Any?) {
        (fragment.binding as FragmentProductListComposeBinding).progressBar.visibility = View.GONE
        if (resource is Resource.Success<*>) {
            ApiData.Companion.getInstance()
                .setWishListData(fragment.requireContext(), resource.value as ArrayList<String>)
            fragment.tracker.track("ProductListFragment")
        } else if (resource is Resource.Failure) {
            val string = fragment.getString(R.string.something_went_wrong_please_try_again)
            // requireContext throws when the fragment is detached, so the toast is shown only
            // while it is attached.
            if (fragment.isAdded) {
                Toast.makeText(fragment.requireContext(), string, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
