package app.screens

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

/** A product on the wishlist. */
typealias WishListItem = Value

/** The wishlist screen's items: the products loaded so far and what the list shows. */
class ReviewViewModel : ViewModel() {
    class Items {
        val pageItems: MutableList<WishListItem> = ArrayList()
        val allItems: MutableList<WishListItem> = ArrayList()
        val items = MutableLiveData<List<WishListItem>>()
    }

    private val items = Items()

    fun cart(): Items = items

    /** The products the list shows: those the store still sells under a name. */
    fun mapItems(list: List<WishListItem>): List<WishListItem> = list.filter { !it.name.isNullOrEmpty() }
}
