package app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import coil.imageLoader
import coil.request.ImageRequest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.customerLanguage.CustomerLanguageModel
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsData
import java.util.Locale

/** App-wide state and helpers shared by the screens. */
object AppUtils {
    /** Class name of the fragment now resumed; "" while none is. */
    var currentFragmentName: String = ""

    /** True until the app flow is started over from the store chooser. */
    var isFirstLaunch: Boolean = true

    /** Set when another store (or app) was chosen, until the start flow has run for it. */
    var storeSwitched: Boolean = false

    /** The languages the app can show: system code, short code and name. */
    val languages: List<CustomerLanguageModel> = listOf(
        CustomerLanguageModel("en_GB", "en", "English (UK)"),
        CustomerLanguageModel("en_US", "en", "English (US)"),
        CustomerLanguageModel("ar", "ar", "Arabic"),
        CustomerLanguageModel("zh-CN", "zh", "Chinese (Simplified)"),
        CustomerLanguageModel("nl_NL", "nl", "Dutch"),
        CustomerLanguageModel("fr_FR", "fr", "French"),
        CustomerLanguageModel("de_DE", "de", "German"),
        CustomerLanguageModel("he_IL", "he", "Hebrew"),
        CustomerLanguageModel("hi_IN", "hi", "Hindi"),
        CustomerLanguageModel("it_IT", "it", "Italian"),
        CustomerLanguageModel("ja", "ja", "Japanese"),
        CustomerLanguageModel("pt_BR", "pt", "Portuguese (Brazil)"),
        CustomerLanguageModel("ru_RU", "ru", "Russian"),
        CustomerLanguageModel("es_ES", "es", "Spanish"),
        CustomerLanguageModel("tr_TR", "tr", "Turkish"),
    )

    /** Whether the device has a network that reaches the internet. */
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** A WordPress (PHP) date format, e.g. "F j, Y", as a java.text pattern ("MMMM d, yyyy"). */
    fun convertDateFormat(format: String): String {
        val map = mapOf('d' to "dd", 'j' to "d", 'D' to "EEE", 'l' to "EEEE", 'm' to "MM", 'n' to "M", 'F' to "MMMM",
            'M' to "MMM", 'Y' to "yyyy", 'y' to "yy", 'H' to "HH", 'G' to "H", 'h' to "hh", 'g' to "h", 'i' to "mm",
            's' to "ss", 'A' to "a", 'a' to "a")
        return format.map { c -> map[c] ?: if (c.isLetter()) "'$c'" else c.toString() }.joinToString("")
    }

    /** A store date ("2026-12-01T08:00:00") in [pattern]; as given when it can't be read. */
    fun formatDate(date: String?, pattern: String): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            val parsed = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.ENGLISH).parse(date)
            java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(parsed!!)
        } catch (e: Exception) {
            date
        }
    }

    /**
     * [price] as the store shows money: its number of decimals, thousand and decimal separators
     * and currency position (left, right, left_space, right_space); "" stays "".
     */
    fun formatPrice(price: String, settings: SettingsData?, symbol: String): String {
        val amount = price.toDoubleOrNull() ?: return ""
        fun setting(id: String) = settings?.firstOrNull { it.id == id }?.value?.toString()
        val decimals = setting("woocommerce_price_num_decimals")?.toIntOrNull() ?: 2
        val number = String.format(Locale.US, "%,.${decimals}f", amount)
            .replace(",", "\u0000").replace(".", setting("woocommerce_price_decimal_sep") ?: ".")
            .replace("\u0000", setting("woocommerce_price_thousand_sep") ?: ",")
        return when (setting("woocommerce_currency_pos")) {
            "right" -> number + symbol
            "right_space" -> "$number $symbol"
            "left_space" -> "$symbol $number"
            else -> symbol + number
        }
    }

    /** The number in money text as formatPrice writes it (symbol and separators of the store); 0.0 when none. */
    fun parsePrice(price: String?, settings: SettingsData?, symbol: String): Double {
        fun setting(id: String) = settings?.firstOrNull { it.id == id }?.value?.toString()
        var text = (price ?: "").replace(symbol, "").replace(setting("woocommerce_price_thousand_sep") ?: ",", "")
        text = text.replace(setting("woocommerce_price_decimal_sep") ?: ".", ".")
        return text.filter { it.isDigit() || it == '.' || it == '-' }.toDoubleOrNull() ?: 0.0
    }

    /** The amount of a shown total; [symbol] may be HTML-encoded as the store sends it. */
    fun parseTotal(total: String, settings: SettingsData, symbol: String?): Double =
        parsePrice(total, settings, android.text.Html.fromHtml(symbol ?: "", android.text.Html.FROM_HTML_MODE_LEGACY).toString())

    fun formatAmount(price: String, settings: SettingsData?, symbol: String): String = formatPrice(price, settings, symbol)

    fun getCurrencyValue(total: String, settings: SettingsData, symbol: String): Double = parsePrice(total, settings, symbol)

    /** The rewards code (points redeemed) of this checkout; "" when none. */
    var rewardsCode: String = ""

    /** Put before the "applied" label of the redeemed points. */
    var prefix: String = ""

    /** The cart's checkout fields per line, handed from the cart to the checkout screens. */
    val checkoutMetaData = ArrayList<HashMap<String, List<Value>>>()

    /** True while the screens run as steps of a checkout started from the cart. */
    var isCheckoutFlow = false

    /** The store takes payment at checkout (else the checkout ends with a confirmation). */
    var hasPaymentMethods = true

    /** Skips the store chooser at start (the store was just chosen). */
    var skipRouting: Boolean = false

    /** Fetches url into the image cache, so the screen showing it later has it at once. */
    fun prefetchImage(context: Context, url: String) {
        context.imageLoader.enqueue(ImageRequest.Builder(context).data(url).build())
    }

    /** Whether the store's wishlist may be shown; on unless the store turns it off. */
    var wishlistEnabled: Boolean = true

    fun isWishlistEnabled(): Boolean = wishlistEnabled
    fun showWishList(): Boolean = wishlistEnabled

    /** A product's regular price and, while it is on sale, its sale price ("" when not on sale). */
    fun getPrices(product: Value, defaultData: DefaultData): Pair<String, String> {
        val regular = product.regular_price.orEmpty().ifEmpty { product.price.orEmpty() }
        return Pair(regular, if (product.on_sale) product.sale_price.orEmpty() else "")
    }


    /** The stock text ([format] with the quantity when the store counts it) and whether it is in stock. */
    fun getStockInfo(context: Context, product: Value, format: String): Pair<String?, Boolean?> = when {
        product.stock_status == "outofstock" -> Pair(context.getString(R.string.out_of_stock), false)
        product.stock_quantity != null -> Pair(String.format(format, product.stock_quantity), true)
        else -> Pair(context.getString(R.string.in_stock), true)
    }
    /** Whether the start can go on to home: online, or with a store configuration saved. */
    fun canProceed(context: Context): Boolean =
        isOnline(context) || context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).contains("default_data")

    /** [price] (null counts as 0) as money text; [symbol] may be HTML-encoded, so the result is HTML. */
    fun formatAmountHtml(price: String?, settings: SettingsData?, symbol: String): String =
        formatPrice(price.takeUnless { it.isNullOrEmpty() } ?: "0", settings, symbol)
    /** Saves the chosen app's (store's) client id, secret and name, and uses them from now on. */
    fun saveClientCredentials(context: Context, clientId: String, clientSecret: String, appName: String) {
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("client_id", clientId).putString("client_secret", clientSecret).putString("app_name", appName).apply()
        API.setAMS_CLIENT_ID(clientId)
        API.setAMS_CLIENT_SECRET(clientSecret)
    }

    /** Opens url in the browser. */
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Whether the store lets the person change the language (its language feature), online. */
    fun canChangeLanguage(context: Context): Boolean =
        ApiData.instance.getDefaultData(context)?.theme?.subscription_add_ons?.language_support_feature?.status == 1 && isOnline(context)
    /** The store's default product order (woocommerce_default_catalog_orderby) as (orderby, order); newest first when unset. */
    fun getSortParams(settings: SettingsData?): Pair<String, String> =
        when (val sort = settings?.firstOrNull { it.id == "woocommerce_default_catalog_orderby" }?.value?.toString()) {
            null, "", "date" -> Pair("date", "desc")
            "price" -> Pair("price", "asc")
            "price-desc" -> Pair("price", "desc")
            "menu_order" -> Pair("menu_order", "asc")
            else -> Pair(sort, "desc")
        }
}
