package app.screens

import android.os.Bundle
import androidx.compose.ui.graphics.Color
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

// What ListItemBinder reads from the product screen for its review and attribute rows.

internal val ProductDetailsFragment.primaryTextColor: Color get() = AMSThemeColorUtils.getDefaultPrimaryColor()
internal val ProductDetailsFragment.accentTextColor: Color get() = AMSThemeColorUtils.getEPSecondaryColor()
internal val ProductDetailsFragment.ratingTextColor: Color get() = AMSThemeColorUtils.getDefaultPrimaryColor()
internal val ProductDetailsFragment.cardColor: Color get() = AMSThemeColorUtils.getHomeBlockColor()

/** The library theme the rows' Compose content is drawn in. */
internal val ProductDetailsFragment.ams: Any get() = AMSThemeColorUtils

/** The attribute option picked on the product screen; kept in its arguments so it outlives the view. */
internal var ProductDetailsFragment.attributeValue: String
    get() = arguments?.getString("attribute_value") ?: ""
    set(value) = (arguments ?: Bundle().also { arguments = it }).putString("attribute_value", value)
