package app.paging

import android.content.Context
import android.text.Html
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.exceptions.NetworkErrorException
import app.remote.ProductRepository
import app.remote.wishListFetchRequest
import app.screens.ProductListFragment
import app.utils.AppUtils
import app.callbacks.safeApiCall
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

private const val STARTING_PAGE_INDEX = 1

class ProductPagingSource(
    private val repository: ProductRepository, private val apiUrl: String,
    private val queryMap: HashMap<String, Any>, private val defaultData: DefaultData,
    private val listener: ProductListFragment, private val enableRating: Boolean,
    private val enableReviews: Boolean
) :
    PagingSource<Int, AMSPostListValue>() {

    private val searchKeyword: String = ""

    override fun getRefreshKey(state: PagingState<Int, AMSPostListValue>): Int? {
        // Refresh always restarts from the first page, whatever the scroll position, so a
        // refreshed list never keeps its place.
        return STARTING_PAGE_INDEX
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSPostListValue> {
        return try {
            val position = params.key ?: STARTING_PAGE_INDEX
            // These writes go into the caller's map, so the same map always carries the page of
            // the last load.
            queryMap["per_page"] = 20
            queryMap["page"] = position
            // The cart is read once per page, before the request. Each product's added-to-cart
            // flag and quantity come from the cart entry with the same id.
            val cartProducts = ApiData.getInstance().getCartProducts(listener.getRequestInfo().second as Context)

            val response = safeApiCall {
                    repository.wishListFetchRequest(
                            apiUrl, searchKeyword,
                            queryMap
                    )
            }

            when (response) {
                is Resource.Success -> {
                    val users = response.value
                    val products = mutableListOf<AMSPostListValue>()
                    val userList = mutableListOf<AMSPostListValue>()

                    users.forEach { product ->
                        var ams = AMSPostListValue()
                        ams.setItemTitle(product.name ?: product.title.rendered)
                        if (!product.images.isNullOrEmpty()) {
                            ams.setItemImageUrl(product.images!!.get(0).medium)
                        }
                        // A missing stock quantity becomes -1. An "outofstock" status then
                        // overrides it to 0 even when a quantity was sent.
                        ams.setStockQuantity(product.stock_quantity ?: -1)

                        if (product.stock_status == "outofstock") {
                            ams.setStockQuantity(0)
                        }

                        // Flags 0 gives legacy HTML parsing, so an entity-encoded symbol such as
                        // "&#36;" renders as "$".
                        ams.setCurrencySymbol(Html.fromHtml(defaultData.currency_symbol ?: "", 0).toString())
                        ams.setFeatured(product.featured)
                        ams.setType(product.type)
                        ams.setVariations(product.variations)
                        ams.setRatingCount(product.rating_count)
                        ams.setReviews(product.average_rating!!)
                        ams.setOnSale(product.on_sale)
                        ams.setItemId("${product.id}")
                        ams.setRenderAsWebView(defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool == 1)
                        ams.setShowWishList(AppUtils.isWishListEnabled() && defaultData.theme?.app_settings?.product_settings?.enable_wishlist_on_listing_page == 1)
                        val wishListItems = ApiData.getInstance().getWishListData(listener.getRequestInfo().second as Context)

                        val context = listener.getRequestInfo().second as Context
                        val loginStatus = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                                .getBoolean("isLoggedIn", false)

                        // Wishlist marks are shown only to logged-in users; otherwise every item
                        // reads as not wishlisted.
                        if (loginStatus) {
                            ams.setWishListed(wishListItems.contains("${product.id}"))
                        } else {
                            ams.setWishListed(false)
                        }


                        if (product.images != null) {
                            // With horizontal fit, the full image source is preferred and the
                            // medium size is the fallback; otherwise the order is reversed. Image
                            // order follows the product's.
                            if (defaultData.theme?.app_settings?.product_settings?.fit_image_horizontally == 1) {
                                product.images.forEach { image ->
                                    var imageSrc = image.src
                                    if (imageSrc.isEmpty()) {
                                        imageSrc = image.medium
                                    }

                                    ams.images.add(imageSrc)
                                }
                            } else {
                                product.images.forEach { image ->
                                    var imageMedium = image.medium
                                    if (imageMedium.isEmpty()) {
                                        imageMedium = image.src
                                    }

                                    ams.images.add(imageMedium)
                                }
                            }


                        }
                        if (product.on_sale == true) {
                            if (defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1) {
                                ams.setEnableDiscount(true)
                                ams.setDiscountPercentage("${product.ams_product_discount_percentage.toInt()}")

                                val discountBg = defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object
                                if (discountBg == null) {
                                    ams.setDiscountBadgeColor(defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour as String)
                                    ams.setDiscountTextColor(defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour as String)
                                } else {
                                    // The object form of the badge colour wins when it has
                                    // colours, using the first hex. Otherwise the plain string
                                    // settings are used.
                                    if (discountBg.app_data?.colors?.isNotEmpty() as Boolean) {
                                        ams.setDiscountBadgeColor(discountBg.app_data?.colors?.get(0)?.hex as String)
                                        ams.setDiscountTextColor(defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour_object?.app_data?.colors?.get(0)?.hex as String)

                                    } else {
                                        ams.setDiscountBadgeColor(defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour as String)
                                        ams.setDiscountTextColor(defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour as String)
                                    }
                                }

                            }

                        }
                        ams.setShowOutOfStock(defaultData.theme?.app_settings?.product_settings?.show_out_of_stock_bool!!)

                        // The currency symbol is stripped so these fields hold only the number,
                        // while the price set below keeps the formatted text.
                        ams.setPriceNum(AppUtils.getPriceAttributes(product, defaultData).first.replace(
                                AMSViewUtils.asHtmlString2(
                                        defaultData.currency_symbol
                                ), ""))
                        ams.setSalePriceNum(AppUtils.getPriceAttributes(product, defaultData).second.replace(
                                AMSViewUtils.asHtmlString2(
                                        defaultData.currency_symbol
                                ), ""))

                        val (priceValue, salePriceValue) = AppUtils.getPriceAttributes(product, defaultData)
                        val settingsData= ApiData.getInstance().getSettingsData(listener.getRequestInfo().second as Context)

                        val price = AppUtils.formatPrice(priceValue, settingsData,
                                AMSViewUtils.asHtmlString2(
                                        defaultData.currency_symbol
                                )
                        )
                        val salePrice = AppUtils.formatPrice(salePriceValue, settingsData,
                                AMSViewUtils.asHtmlString2(
                                        defaultData.currency_symbol
                                )
                        )

                        // An empty formatted price is stored as "0.0" rather than left blank.
                        if (price.isEmpty()) {
                            ams.setPrice("0.0")
                        } else {
                            ams.setPrice(price)
                        }
                        if (salePrice.isEmpty()) {
                            ams.setSalePrice("0.0")
                        } else {
                            ams.setSalePrice(salePrice)
                        }

                        // The first part of the request info is the stock date format; the second
                        // is the Context used here and above.
                        val stockDateFormat = listener.getRequestInfo().first as String
                        ams.setStockString(AppUtils.getStockInfo(listener.getRequestInfo().second as Context, product, stockDateFormat).first ?: "")
                        ams.setStockStatus(
                                AppUtils.getStockInfo(listener.getRequestInfo().second as Context, product,
                                        stockDateFormat).second as Boolean
                        )

                        ams.setShowDiscountPercentage(defaultData.theme?.app_settings?.product_settings?.show_discount_percentage_bool!!)
                        ams.setEnableRating(enableRating)
                        ams.setEnableReviews(enableReviews)
                        // When login and signup are disabled, add to cart is always off, whatever
                        // the listing setting says.
                        if (defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module == 1) {
                            ams.setEnableAddToCart(false)
                        } else {
                            ams.setEnableAddToCart(defaultData.theme?.app_settings?.product_settings?.show_add_to_cart_on_listing_page == 1)
                        }
                        ams.setShowCenterCropImages(defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_listing_page == 1)

                        ams.setImageShape("${defaultData.theme?.app_settings?.product_settings?.image_shape_on_listing_page}")
                        ams.setImageRatio("${defaultData.theme?.app_settings?.product_settings?.image_ratio_on_listing_page}")

                        ams.setStockValue(product.stock_quantity ?: -1)

                        val cartIndex = cartProducts.indexOfFirst { it.id == product.id }
                        ams.setAddedToCart(cartIndex >= 0)
                        if (cartIndex >= 0){
                            ams.setCartQuantity(cartProducts[cartIndex].quantity.toInt())
                        } else {
                            ams.setCartQuantity(0)
                        }

                        userList.add(ams)
                    }

                    listener.setEmptyState(users.isEmpty())
                    // The listener gets the raw response items, not the mapped list.
                    listener.setProducts(users)
                    products.addAll(userList)

                    LoadResult.Page(
                            data = products,
                            prevKey = if (position == STARTING_PAGE_INDEX) null else position - 1,
                            nextKey = if (users.isNotEmpty() && users.size >= 20) position + 1 else null
                    )
                }
                is Resource.Failure -> {
                    // Every failure marks the list empty. Only network failures also trigger the
                    // network error view and a NetworkErrorException.
                    listener.setEmptyState(true)
                    if (response.isNetworkError) {
                        listener.showNetworkError()
                        LoadResult.Error(NetworkErrorException())
                    } else {
                        LoadResult.Error(Exception("Please try again later"))
                    }
                }
            }
        } catch (e: Exception) {
            listener.setEmptyState(true)
            e.printStackTrace()
            // Any exception thrown while mapping, including a failed non-null assertion or cast on
            // a product or setting, turns the whole page into an error rather than skipping one
            // item.
            LoadResult.Error(e)
        }
    }
}
