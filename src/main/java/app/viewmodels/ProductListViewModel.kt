/*
 * Backs the product list screens: a cached paged product flow, wishlist add and remove, wishlist
 * products, filters, the user profile and the in-app purchase order result. Each request launches
 * in viewModelScope and writes a safeApiCall Resource to its own LiveData. fetchWishListProducts
 * chains two requests, first the wishlist ids and then the products with those ids, and it keeps
 * only the newest run.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.callbacks.safeApiCall
import app.paging.ProductPagingSource
import app.remote.ProductRepository
import app.remote.filterListFetch
import com.galrerel.cherokee.index.citizen.co.za.network.models.filterSort.FilterResponse
import app.screens.ProductListFragment
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.wishlist.AddWishList
import com.obvomex.baselibrary.custompost.AMSPostListValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** View model of the product lists. */
class ProductListViewModel(val repository: ProductRepository) : ViewModel() {
    /** Results of adding to and removing from the wishlist: the wishlist's product ids. */
    val wishListAdded = MutableLiveData<Resource<*>>()
    val wishListRemoved = MutableLiveData<Resource<*>>()
    val userProfile = MutableLiveData<Resource<*>>()
    val filters = MutableLiveData<Resource<List<FilterResponse>?>>()
    /** The products of the wishlist screen. */
    val wishListProducts = MutableLiveData<Resource<List<Value>>>()
    /** The in-app purchase order created for the list's product. */
    val iapOrder = MutableLiveData<Resource<*>>()

    /** The products of [url] with [query] (search, on_sale, category, order ...), 20 a page. */
    fun products(
        fragment: ProductListFragment, url: String, query: HashMap<String, Any>, defaultData: DefaultData,
    ): Flow<PagingData<AMSPostListValue>> = Pager(PagingConfig(pageSize = 20)) {
        // Paging calls this factory for each new source, so every source shares the caller's query
        // map; changes made to that map show up on the next refresh.
        ProductPagingSource(repository, url, query, defaultData, fragment, true, true)
    }.flow.cachedIn(viewModelScope)

    fun updateWishList(url: String, auth: String, productId: String, add: Boolean) = viewModelScope.launch {
        // Adding and removing send the same addWishList request; add only decides which LiveData
        // receives the result.
        val result = safeApiCall { repository.apiService.addWishList(url, repository.getHeaders(auth), AddWishList(productId)) }
        (if (add) wishListAdded else wishListRemoved).value = result
    }

    fun fetchFilters(url: String) = viewModelScope.launch {
        filters.value = safeApiCall { repository.filterListFetch(url) }
    }

    fun fetchUserProfile(url: String, auth: String) = viewModelScope.launch {
        userProfile.value = safeApiCall { repository.apiService.getUserProfile(url, repository.getHeaders(auth)) }
    }

    /**
     * This holds the running wishlist load, so the next call can cancel it.
     */
    private var wishListLoad: Job? = null

    /** The wishlist's ids, then their products; a newer load cancels one still running, so no older answer comes last. */
    fun fetchWishListProducts(wishListUrl: String, productsUrl: String, auth: String) {
        wishListLoad?.cancel()
        wishListLoad = viewModelScope.launch {
            // The first request returns the wishlist's product ids, which may include nulls.
            val ids = safeApiCall { repository.apiService.getWishList(wishListUrl, repository.getHeaders(auth)) }
            // An empty or all-null id list gives Success(emptyList()) with no second request; a
            // Failure passes through, and any other Resource kind becomes Resource.Network.
            val products = when (ids) {
                is Resource.Success -> if (ids.value.filterNotNull().isEmpty()) Resource.Success(emptyList()) else safeApiCall {
                    // For ids [12, null, 40], include is "12,40"; per_page 100 caps one answer at
                    // 100 products, and a null body becomes an empty list.
                    repository.apiService.getNewProduct(productsUrl, repository.getHeaders(), hashMapOf("include" to ids.value.filterNotNull().joinToString(","), "per_page" to 100)).orEmpty()
                }
                is Resource.Failure -> ids
                else -> Resource.Network
            }
            // Publishing is skipped if a newer load cancelled this job after its last request
            // returned.
            if (isActive) wishListProducts.value = products
        }
    }
}
