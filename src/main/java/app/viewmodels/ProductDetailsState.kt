/*
 * Holds the product details screen's state: the product, its loaded variations, the attribute
 * options the user picked, and LiveData for details, variations, reviews and wishlist results.
 * Most requests launch in viewModelScope, but fetchVariations suspends in the caller's coroutine.
 * checkVariation compares selectedAttributes with variationData, so it gives a match only after
 * the product is set and its variations are loaded.
 */
package app.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.callbacks.safeApiCall
import app.paging.RelatedProductsPagingSource
import app.remote.ProductDetailsRepository
import app.remote.GetProductDetailsCall
import app.remote.GetProductReviewsCall
import app.remote.GetProductVariationsCall
import app.screens.ProductDetailsFragment
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviews.ReviewData
import com.galrerel.cherokee.index.citizen.co.za.network.models.wishlist.AddWishList
import com.obvomex.baselibrary.custompost.AMSPostListValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** View model of the product details. */
class ProductDetailsState(val repository: ProductDetailsRepository) : ViewModel() {
    /**
     * The screen sets this field; reading it through currentProduct or checkVariation before
     * assignment throws UninitializedPropertyAccessException, so callers check
     * isProductInitialized first.
     */
    lateinit var product: Value
    /** The variations of a variable product, once loaded. */
    var variationData: ArrayList<Value> = ArrayList()
    /** The picked attribute values: attribute name to option. */
    val selectedAttributes = ArrayList<Pair<String, String>>()
    val productDetails = MutableLiveData<Resource<Value?>>()
    val variations = MutableLiveData<Resource<List<Value>?>>()
    val reviews = MutableLiveData<Resource<ReviewData?>>()
    val wishList = MutableLiveData<Resource<List<String?>?>>()
    lateinit var relatedProductPagingData: Flow<PagingData<AMSPostListValue>>

    fun isProductInitialized() = ::product.isInitialized

    fun currentProduct(): Value = product

    fun fetchProductDetails(url: String) = viewModelScope.launch {
        productDetails.value = safeApiCall { GetProductDetailsCall(repository, url)() }
    }

    /**
     * This function is not launched here, so the caller's coroutine must run on the main thread,
     * because variations.value is set directly.
     */
    suspend fun fetchVariations(url: String) {
        val result = safeApiCall { GetProductVariationsCall(repository, url)() }
        // Only a Success replaces variationData, and a null list becomes empty; on a failure the
        // previous variations stay in place for checkVariation.
        if (result is Resource.Success) variationData = ArrayList(result.value.orEmpty())
        variations.value = result
    }

    fun fetchReviews(url: String, productId: Long) = viewModelScope.launch {
        reviews.value = safeApiCall { GetProductReviewsCall(repository, url, hashMapOf("product" to productId))() }
    }

    /** Related products, 20 a page, from the products [query] selects. */
    fun loadRelatedProducts(fragment: ProductDetailsFragment, url: String, query: HashMap<String, Any>, defaultData: DefaultData) {
        // Unlike the other pagers in these view models, this flow is not cachedIn(viewModelScope),
        // so each new collection loads again from the first page.
        relatedProductPagingData = Pager(PagingConfig(pageSize = 20)) {
            RelatedProductsPagingSource(repository, url, query, defaultData, fragment, true, true)
        }.flow
    }

    /** Adds or removes [productId] on the signed-in user's wishlist ([auth] "token_type token"). */
    fun updateWishList(url: String, auth: String, productId: String) = viewModelScope.launch {
        wishList.value = safeApiCall { repository.api.addWishList(url, repository.getHeaders(auth), AddWishList(productId)) }
    }

    /**
     * The variation whose attributes are all the picked values: true with it once every
     * variation attribute of the product is picked and one variation has them all.
     */
    fun checkVariation(context: Context): Pair<Boolean, Value?> {
        // needed counts the product's attributes flagged as variation; with Color and Size flagged
        // it is 2.
        val needed = product.attributes.orEmpty().count { it.variation }
        // The check compares list size, not distinct names, so it assumes one pair per attribute;
        // with one pick out of two it returns (false, null).
        if (selectedAttributes.size < needed) return Pair(false, null)
        // Takes the first variation that holds every picked name/option pair; (Color, Red) and
        // (Size, M) match a variation with those options even if it has more attributes.
        val match = variationData.firstOrNull { variation ->
            selectedAttributes.all { (name, option) ->
                variation.attributes.orEmpty().any { it.name.toString() == name && it.option == option }
            }
        }
        return Pair(match != null, match)
    }
}
