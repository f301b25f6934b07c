/*
 * Holds the cart screen's data. loadCart reads the stored lines at once, while verifyCart,
 * getCountries, getRewards and getEffectiveDiscount each launch on viewModelScope and put the
 * Resource built by safeApiCall into their own LiveData. updateWishList stores nothing here and
 * hands its Resource to a callback instead. Calling the same method again replaces its earlier
 * value, so observers see only the latest answer.
 */
package app.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.AllCountriesRequest
import app.remote.RewardsRequest
import app.remote.ShopRepository
import app.remote.VerifyCartRequest
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CartProductItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.VerifyCartItems
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.VerifyCartItemsResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.VerifyCartLine
import com.galrerel.cherokee.index.citizen.co.za.network.models.rewards.EffectiveRewardsDiscountModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.wishlist.AddWishList
import com.galrerel.cherokee.index.citizen.co.za.network.models.rewards.RewardDiscountModel
import kotlinx.coroutines.launch

/** View model of the cart: the stored lines, the store's stock check, rewards and their discount. */
class CartViewModel(val repository: ShopRepository) : ViewModel() {
    val cartItems = MutableLiveData<MutableList<CartProductItem>>()
    val verifyCartResponse = MutableLiveData<Resource<VerifyCartItemsResponse>>()
    val rewardsResponse = MutableLiveData<Resource<*>>()
    val rewardDiscount = MutableLiveData<Resource<List<RewardDiscountModel>?>>()

    fun loadCart(context: Context) {
        // The value is set directly, so this must be called on the main thread.
        cartItems.value = ApiData.getInstance().getCartProducts(context)
    }

    fun verifyCart(url: String, products: List<CartProductItem>) = viewModelScope.launch {
        // The product id is sent as text and the variation id as it is. A quantity that is not
        // integer text, such as "2.5" or "", is sent as 1.
        val lines = products.map { VerifyCartLine(it.id.toString(), it.variationId, it.quantity.toIntOrNull() ?: 1) }
        verifyCartResponse.value = safeApiCall { VerifyCartRequest(repository, VerifyCartItems(lines), url)() as VerifyCartItemsResponse }
    }

    /** Adds [productId] to the wishlist or takes it off (the [url] decides); [done] gets the new wishlist. */
    fun updateWishList(url: String, auth: String, productId: String, done: (Resource<List<String?>?>) -> Unit) = viewModelScope.launch {
        // done runs in viewModelScope's coroutine on the main dispatcher after the call returns,
        // so the caller may touch views in it.
        done(safeApiCall { repository.apiInterface.addWishList(url, repository.getHeaders(auth), AddWishList(productId)) })
    }

    /** The store's countries, for the address forms of the checkout. */
    val countries = MutableLiveData<Resource<*>?>()

    /**
     * Countries are loaded only when asked for, and each call replaces the stored list.
     */
    fun getCountries(url: String) = viewModelScope.launch { countries.value = safeApiCall { AllCountriesRequest(repository, url)() } }

    fun getRewards(url: String) = viewModelScope.launch {
        rewardsResponse.value = safeApiCall { RewardsRequest(repository, url)() }
    }

    /** The discount the store gives for [points] (0: the whole balance) on [cartTotal]. */
    fun getEffectiveDiscount(url: String, auth: String?, points: Int, cartTotal: String) = viewModelScope.launch {
        // auth may be null and goes to getHeaders as it is. cartTotal is sent as text, unchanged.
        rewardDiscount.value = safeApiCall {
            repository.apiInterface.getEffectiveDiscount(url, repository.getHeaders(auth), EffectiveRewardsDiscountModel(points, cartTotal))
        }
    }
}
