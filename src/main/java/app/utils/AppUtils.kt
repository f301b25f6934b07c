package app.utils

import android.content.Context
import coil.imageLoader
import coil.request.ImageRequest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.galrerel.cherokee.index.citizen.co.za.network.models.customerLanguage.CustomerLanguageModel

/** App-wide state and helpers shared by the screens. */
object AppUtils {
    /** Class name of the fragment now resumed; "" while none is. */
    var currentFragmentName: String = ""

    /** True until the app flow is started over from the store chooser. */
    var isFirstLaunch: Boolean = true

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

    /** Skips the store chooser at start (the store was just chosen). */
    var skipRouting: Boolean = false

    /** Fetches url into the image cache, so the screen showing it later has it at once. */
    fun prefetchImage(context: Context, url: String) {
        context.imageLoader.enqueue(ImageRequest.Builder(context).data(url).build())
    }
}
