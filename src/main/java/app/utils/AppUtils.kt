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

    /** Skips the store chooser at start (the store was just chosen). */
    var skipRouting: Boolean = false

    /** Fetches url into the image cache, so the screen showing it later has it at once. */
    fun prefetchImage(context: Context, url: String) {
        context.imageLoader.enqueue(ImageRequest.Builder(context).data(url).build())
    }
}
