// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.utils

import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.graphics.Color
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel

/**
 * The colours of the library's screens, light or dark after the app's night mode (AppCompat's
 * default night mode, or the system's when it follows the system).
 */
object AMSThemeColorUtils {
    private val dark get() = getColorMode() == AMSColorUtils.ColorMode.DARK
    private fun pick(light: Long, dark: Long) = Color(if (this.dark) dark else light)

    fun getColorMode(): AMSColorUtils.ColorMode = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> AMSColorUtils.ColorMode.DARK
        AppCompatDelegate.MODE_NIGHT_NO -> AMSColorUtils.ColorMode.LIGHT
        else -> if (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES) AMSColorUtils.ColorMode.DARK else AMSColorUtils.ColorMode.LIGHT
    }

    @DrawableRes
    fun getPlaceHolderImage(): Int = android.R.drawable.ic_menu_gallery

    @DrawableRes
    fun getNoInternet(): Int = android.R.drawable.ic_dialog_alert

    fun getDefaultBackgroundColor() = pick(0xFFFFFFFF, 0xFF121212)
    fun getDefaultPrimaryColor() = pick(0xFF1A1A1A, 0xFFFFFFFF)
    fun getDefaultImageColor() = pick(0xFFF5F5F5, 0xFF000000)
    fun getGalleryCloseColor() = pick(0xFF1A1A1A, 0xFFFFFFFF)

    // Edit-profile and address forms
    fun getEPBackgroundColor() = pick(0xFFFFFFFF, 0xFF121212)
    fun getEPBorderColor() = pick(0xFFE3E3E3, 0xFF3A3A3A)
    fun getEPPrimaryColor() = pick(0xFF1A1A1A, 0xFFFFFFFF)
    fun getEPSecondaryColor() = pick(0xFF6F6F6F, 0xFFA1A1A1)
    fun getCursorColor() = pick(0xFF3064F9, 0xFF6C8FFF)
    fun getEPLineColor() = pick(0xFFE3E3E3, 0xFF3A3A3A)
    fun getEPDropBackColor() = pick(0xFFF7F7F7, 0xFF1E1E1E)

    // Home blocks
    fun getHomeBlockColor() = pick(0xFFFFFFFF, 0xFF1E1E1E)
    fun getHomeSepartor() = pick(0xFFE3E3E3, 0xFF3A3A3A)

    fun getHomeBlogCatTextColor(colorItem: AMSColorItem?, color: String?): Color =
        parseColor(colorItem?.hex) ?: parseColor(color) ?: getDefaultPrimaryColor()

    fun getHomeBlogCatBackColor(color: String?): Color = parseColor(color) ?: getHomeBlockColor()

    fun getHomeBlogCatBackColor(colorModel: AMSColorModel?): Color =
        parseColor(colorModel?.colorList?.firstOrNull()?.hex) ?: getHomeBlockColor()

    // Orders
    fun getOrderBackColor() = pick(0xFFF7F7F7, 0xFF121212)
    fun getOrderPrimaryColor() = pick(0xFF1A1A1A, 0xFFFFFFFF)
    fun getOrderSecondaryColor() = pick(0xFF6F6F6F, 0xFFA1A1A1)
    fun getOrderBoxBackColor() = pick(0xFFFFFFFF, 0xFF1E1E1E)

    /** The first colour of [colorModel], or the theme's button colour. */
    fun getButtonBackColor(colorModel: AMSColorModel?): Color =
        parseColor(colorModel?.colorList?.firstOrNull()?.hex) ?: pick(0xFF3064F9, 0xFF3064F9)

    val cartPrimaryColor get() = pick(0xFF1A1A1A, 0xFFFFFFFF)
    val cartImageArrowColor get() = pick(0xFF6F6F6F, 0xFFA1A1A1)
    val productDetailReviewBorderColor get() = pick(0xFFE3E3E3, 0xFF3A3A3A)
    val navigationHeaderTextColor: Color? get() = pick(0xFF1A1A1A, 0xFFFFFFFF)
    val backgroundTextColor: Color? get() = pick(0xFF1A1A1A, 0xFFFFFFFF)

    /** "#RRGGBB" or "#AARRGGBB" to a colour; null when empty or not a colour. */
    internal fun parseColor(hex: String?): Color? =
        if (hex.isNullOrBlank()) null
        else try {
            Color(android.graphics.Color.parseColor(hex.trim()))
        } catch (e: IllegalArgumentException) {
            null
        }
}
