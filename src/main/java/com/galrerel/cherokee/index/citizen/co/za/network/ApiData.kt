/*
 * Persists store state as JSON strings under fixed keys in one private SharedPreferences file, and
 * keeps a few session values only in memory. Setters serialize their argument with the shared Gson
 * and write it by key. Getters go through read, which turns a missing key or unparsable JSON into
 * null before each getter applies its own fallback. Lists such as the cart are changed by loading
 * the whole list, modifying it and storing it again. All screens share one instance through the
 * companion.
 */
package com.galrerel.cherokee.index.citizen.co.za.network

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.text.font.FontFamily
import androidx.fragment.app.Fragment
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CartProductItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.MetaDataField
import com.galrerel.cherokee.index.citizen.co.za.network.models.countries.CountryDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.AppMonetizationDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.LoginData
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.ProductItems
import com.galrerel.cherokee.index.citizen.co.za.network.models.payments.PaymentMethodResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsData
import com.galrerel.cherokee.index.citizen.co.za.network.models.shipping.ShippingMethodResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Billing
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Shipping
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.UserProfileData
import com.google.gson.Gson
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The app's state about the store, kept as JSON in the CMS_SHARED_PREFERENCES file so it outlives
 * the process: default data, login and profile, cart, wishlist, bookmarks, settings, countries,
 * local addresses; and the checkout flags of this session.
 */
class ApiData {
    private val gson = Gson()

    /**
     * In-memory copy of the default data. setDefaultData and getDefaultData refresh it, and
     * showPublishDateListing reads it, giving 0 while it is still null.
     */
    var defaultData: DefaultData? = null
    var lastUsedFragment: Fragment? = null
    /** The product a pull-to-refresh of the product details reloads. */
    lateinit var selectedProduct: Value

    /**
     * Reading selectedProduct before it is assigned throws UninitializedPropertyAccessException,
     * so callers check here first.
     */
    fun isSelectedProductInitialized() = ::selectedProduct.isInitialized

    /** The child rows a category list hands to the subcategory list it opens. */
    var aMSSubCategoryList: List<AMSPageListValue> = ArrayList()

    /**
     * The property setter is renamed on the JVM because setDifferentShippingAddress below would
     * otherwise have the same signature and fail to compile.
     */
    @set:JvmName("assignDifferentShippingAddress")
    var differentShippingAddress = false

    @set:JvmName("assignSameBillingAndShippingAddress")
    var sameBillingAndShippingAddress = false

    @set:JvmName("assignShippingDisabled")
    var shippingDisabled = false

    /**
     * These setters only assign the flags, which live in memory and start false in each process.
     */
    fun setDifferentShippingAddress(value: Boolean) { differentShippingAddress = value }
    fun setSameBillingAndShippingAddress(value: Boolean) { sameBillingAndShippingAddress = value }
    fun setShippingDisabled(value: Boolean) { shippingDisabled = value }
    fun getIsShippingDisabled(): Boolean = shippingDisabled

    /** 1 when post lists show the publish date. */
    val showPublishDateListing: Int
        get() = defaultData?.theme?.app_settings?.post_settings?.show_publish_date_for_listing ?: 0

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    private fun put(context: Context, key: String, json: String?) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after a put sees the new value.
        prefs(context).edit().putString(key, json).apply()
    }

    /**
     * Returns null when the key is absent, when Gson throws on malformed or mismatched JSON, or
     * when the stored text is the JSON literal null.
     */
    private fun <T> read(context: Context, key: String, type: Type): T? {
        val json = prefs(context).getString(key, null) ?: return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type, so ArrayList<CartProductItem>
     * parses into CartProductItem objects rather than maps. Making the function inline with a
     * reified T is what lets T be captured at each call site.
     */
    private inline fun <reified T> read(context: Context, key: String): T? =
        read(context, key, object : TypeToken<T>() {}.type)

    /**
     * The raw text is saved before parsing, and the parse has no try, so malformed JSON throws to
     * the caller after it has already been stored.
     */
    fun setDefaultData(context: Context, json: String) {
        put(context, "default_data", json)
        defaultData = gson.fromJson(json, DefaultData::class.java)
    }

    /**
     * Never returns null: missing or unreadable data gives an empty DefaultData, and whichever
     * value results also replaces the cached field.
     */
    fun getDefaultData(context: Context): DefaultData =
        (read<DefaultData>(context, "default_data") ?: DefaultData()).also { defaultData = it }

    /**
     * True only when the flag is exactly 1; a null anywhere in the chain gives false. It checks
     * the argument, not the cached field.
     */
    fun isBlogWebviewEnabled(defaultData: DefaultData?): Boolean =
        defaultData?.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool == 1

    fun setLoginData(context: Context, json: String) = put(context, "login_data", json)
    fun getLoginData(context: Context): LoginData? = read(context, "login_data")
    fun isUserLoggedIn(context: Context): Boolean = prefs(context).getBoolean("isLoggedIn", false)

    fun setUserProfileData(context: Context, json: String) = put(context, "user_profile_data", json)
    fun getUserProfileData(context: Context): UserProfileData? = read(context, "user_profile_data")

    fun setAuthCookies(context: Context, json: String) = put(context, "auth_cookies", json)

    fun setSettingsData(context: Context, json: String) = put(context, "settings_data", json)
    fun getSettingsData(context: Context): SettingsData? = read(context, "settings_data")

    /**
     * Each call parses a fresh list, and changing that list does nothing until it is passed to
     * setCartProducts.
     */
    fun getCartProducts(context: Context): MutableList<CartProductItem> =
        read<ArrayList<CartProductItem>>(context, "cart_products") ?: ArrayList()

    /**
     * Sets the quantity on every line with that product id, whatever its variation: lines (5,
     * variation a) and (5, variation b) both get the new value.
     */
    fun setCartQuantityWithId(context: Context, id: Long, quantity: String) {
        val cart = getCartProducts(context)
        cart.filter { it.id == id }.forEach { it.quantity = quantity }
        put(context, "cart_products", gson.toJson(cart))
    }

    fun setCartProducts(context: Context, products: List<CartProductItem>) =
        put(context, "cart_products", gson.toJson(products))

    /** Puts [item] in the cart; the same product and variation already there gets its quantity added. */
    fun addToCart(context: Context, item: CartProductItem) {
        val cart = getCartProducts(context)
        // A line matches only when both id and variationId are equal; two null variation ids count
        // as equal.
        val same = cart.firstOrNull { it.id == item.id && it.variationId == item.variationId }
        // Quantities are strings that are added as numbers: an existing 2 plus an incoming 3 gives
        // 5. Text that is not a number counts as 0 on the existing line and as 1 on the new item.
        if (same != null) same.quantity = ((same.quantity.toIntOrNull() ?: 0) + (item.quantity.toIntOrNull() ?: 1)).toString()
        else cart.add(item)
        setCartProducts(context, cart)
    }

    fun setProductLines(context: Context, lines: List<ProductItems>) =
        put(context, "product_lines", gson.toJson(lines))

    fun getRecentlyViewedProducts(context: Context): ArrayList<Value> =
        read(context, "recently_viewed_products") ?: ArrayList()

    fun setRecentlyViewedProducts(context: Context, products: List<Value>) =
        put(context, "recently_viewed_products", gson.toJson(products))

    fun setWishListData(context: Context, items: List<Any?>) = put(context, "wishlist_data", gson.toJson(items))
    /**
     * Items can be written from any type but are read back as strings. A stored number comes back
     * as its text, while a stored object makes parsing fail, so an empty list is returned.
     */
    fun getWishListData(context: Context): ArrayList<String> = read(context, "wishlist_data") ?: ArrayList()

    fun setBookmarkData(context: Context, ids: List<Long>) = put(context, "bookmark_data", gson.toJson(ids))
    fun getBookmarkData(context: Context): ArrayList<Long> = read(context, "bookmark_data") ?: ArrayList()

    /** Keeps the bookmarked post ids (the map's keys). */
    fun saveBookmarkList(bookmarks: HashMap<Long, Any>, context: Context) =
        setBookmarkData(context, ArrayList(bookmarks.keys))

    fun setCountries(context: Context, countries: List<Any?>) = put(context, "countries", gson.toJson(countries))
    fun getAllCountries(context: Context): List<CountryDataItem> = read(context, "countries") ?: ArrayList()
    fun getAllBillingCountries(context: Context): List<CountryDataItem> = getAllCountries(context)

    fun storeLocalBillingData(context: Context, billing: Billing?) = put(context, "local_billing_data", gson.toJson(billing))
    fun getLocalBillingData(context: Context): Billing? = read(context, "local_billing_data")
    fun storeLocalShippingData(context: Context, shipping: Shipping) = put(context, "local_shipping_data", gson.toJson(shipping))
    fun getLocalShippingData(context: Context): Shipping? = read(context, "local_shipping_data")

    /** The shipping method chosen at checkout (for the order's shipping line). */
    fun setShippingMethod(context: Context, method: ShippingMethodResponse) = put(context, "shipping_method", gson.toJson(method))
    fun getShippingMethod(context: Context): ShippingMethodResponse? = read(context, "shipping_method")

    /** Styling of the address forms: corner radius, field padding and section spacing in dp, and fonts. */
    fun getCornerRadius(): Int = 8
    fun getFieldPadding(): Int = 12
    fun getSectionSpacing(): Int = 16
    fun getTitleFont(): FontFamily = FontFamily.SansSerif
    fun getSubheadingFont(): FontFamily = FontFamily.SansSerif
    fun getCaptionFont(): FontFamily = FontFamily.SansSerif

    /** False while the checkout-field form of this checkout has unfilled required fields. */
    var isFormValid = true

    fun getPaymentMethod(context: Context): PaymentMethodResponse? = read(context, "payment_method")
    /**
     * Passing null stores the JSON text null, so getPaymentMethod then returns null as if nothing
     * had been saved.
     */
    fun setPaymentMethod(context: Context, method: PaymentMethodResponse?) = put(context, "payment_method", gson.toJson(method))

    fun setSavedCheckoutFields(context: Context, fields: List<MetaDataField>) =
        put(context, "saved_checkout_fields", gson.toJson(fields))
    fun getSavedCheckoutFields(context: Context): List<MetaDataField> = read<Array<MetaDataField>>(context, "saved_checkout_fields")?.toList() ?: emptyList()

    fun setAdvertisementsData(context: Context, ads: List<AppMonetizationDataItem>) =
        put(context, "advertisements_data", gson.toJson(ads))

    fun storeMorePagesData(context: Context, pages: List<Value>) = put(context, "more_pages_data", gson.toJson(pages))
    /**
     * Unlike the other list getters, this returns null rather than an empty list when nothing is
     * stored or the JSON is unreadable.
     */
    fun getMorePagesData(context: Context): ArrayList<Value>? = read(context, "more_pages_data")

    companion object {
        // lazy creates the single instance on first use, synchronized by default. The JvmName
        // rename keeps this getter from clashing with getInstance below.
        @get:JvmName("instanceValue")
        val instance: ApiData by lazy { ApiData() }

        fun getInstance(): ApiData = instance
    }
}
