/*
 * Handles the wishlist answer for one cart line. On success it saves the returned ids and sets the
 * star icon. Otherwise it shows a toast, but only while the cart screen is still attached.
 */
package app.screens

import android.widget.ImageView
import android.widget.Toast
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource

/** A cart line's wishlist answer: the new wishlist is stored and [icon] shows it listed (1) or not (0). */
class ImageToggler(private val icon: ImageView, private val fragment: CartFragment, private val listed: Int) : (Resource<List<String?>?>) -> Unit {
    override fun invoke(result: Resource<List<String?>?>) {
        if (result is Resource.Success) {
            // Null ids in the answer are dropped before saving.
            ApiData.getInstance().setWishListData(fragment.requireContext(), result.value.orEmpty().filterNotNull())
            // The star follows listed, the state that was asked for, not the saved list.
            icon.setImageResource(if (listed == 1) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
            icon.isSelected = listed == 1
        } else if (fragment.isAdded) {
            Toast.makeText(fragment.requireContext(), R.string.something_went_wrong_please_try_again, Toast.LENGTH_SHORT).show()
        }
    }
}
