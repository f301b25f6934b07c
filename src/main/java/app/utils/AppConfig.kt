package app.utils

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.AppData
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

/** App-wide settings. */
object AppConfig {
    /** Keep what the store sends in the local database and serve it from there when offline. */
    var useDatabase: Boolean = true

    /** The store configuration the app runs with (ApiData keeps it). */
    val defaultData: DefaultData? get() = ApiData.instance.defaultData

    /** Preload the store data in the background when the app flow starts over. */
    var shouldPreload: Boolean = false

    /** A colour setting of the store as the UI library's colour model. */
    fun toColorModel(appData: AppData?): AMSColorModel =
        AMSColorModel(appData?.colors?.map { AMSColorItem(it.hex) })

    fun toTextColorModel(appData: AppData?): AMSColorModel? = appData?.let { toColorModel(it) }
    /** Skip-launch: after a store switch the new store's data is preloaded (SkipLaunchCoroutine). */
    var isSkipLaunchEnabled: Boolean = false

    /** OneSignal's app id (the system property "onesignal.app.id"); without one, push stays off. */
    var oneSignalAppId: String = System.getProperty("onesignal.app.id") ?: ""

    /** hex ("#RRGGBB") with the opacity alpha (0 to 1) as "#AARRGGBB". */
    fun colorWithAlpha(hex: String, alpha: String): String =
        "#%02X".format((alpha.toFloat() * 255).toInt().coerceIn(0, 255)) + hex.removePrefix("#")

    /** Set to keep the next "back online" message from showing; cleared after each change. */
    var suppressNetworkToast: Boolean = false

    /**
     * Applies the store's configuration to the app's theme: the colour mode the person chose
     * ("api_theme": light, dark, or the system's) sets the theme colours.
     */
    fun applyThemeSettings(defaultData: DefaultData, context: Context) {
        val mode = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getString("api_theme", "")
        AppCompatDelegate.setDefaultNightMode(
            when (mode) {
                "light" -> AppCompatDelegate.MODE_NIGHT_NO
                "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    fun isDarkTheme(): Boolean = com.obvomex.baselibrary.utils.AMSThemeColorUtils.getColorMode() == AMSColorUtils.ColorMode.DARK

    /** Saves the colour mode chosen on the appearance screen ("light", "dark", "default") and applies it. */
    fun updateColorMode(colorMode: AMSColorUtils.ColorMode, context: Context) {
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("api_theme", colorMode.statusString).apply()
        AppCompatDelegate.setDefaultNightMode(
            when (colorMode) {
                AMSColorUtils.ColorMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                AMSColorUtils.ColorMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                AMSColorUtils.ColorMode.DEFAULT -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    /** Whether the app's language is written right to left. */
    fun isRtl(): Boolean = com.obvomex.baselibrary.utils.AMSColorUtils.rtl
}
