/*
 * Handles a wishlist response for ProductListFragment. The progress bar is hidden for every
 * result. A success stores the value in ApiData as the wishlist and sends a track event. A failure
 * shows a short error toast.
 */
package app.screens

import android.view.View
import android.widget.Toast
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductListComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource

/**
 * Callback for [ProductListFragment] wishlist responses: hides the progress bar, caches the
 * wishlist and notifies the tracker, or shows an error toast on failure.
 */
internal class ProductListLoadHandler(private val fragment: ProductListFragment) :
    (Resource<*>?) -> Unit {
    /**
     * The progress bar is hidden before the type checks, so it is also hidden for a null resource
     * or any other kind, which then does nothing more.
     */
    override fun invoke(it: Resource<*>?) {
        (fragment.binding as FragmentProductListComposeBinding).progressBar.visibility = View.GONE
        if (it is Resource.Success<*>) {
            // The value is cast to ArrayList<String>, so a null value throws at the non-null
            // assertion.
            ApiData.instance.setWishListData(
                fragment.requireContext(),
                (it.value as ArrayList<String>?)!!
            )
            fragment.tracker.track("ProductListFragment")
        } else if (it is Resource.Failure) {
            val errorMsg = fragment.getString(R.string.error_something_went_wrong)
            // The isAdded check comes before requireContext, which throws on a detached fragment.
            if (fragment.isAdded) Toast.makeText(
                fragment.requireContext(),
                errorMsg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
