/*
 * Composable that draws a down-arrow dropdown icon tinted with the shipping screen's iconColor and
 * an empty content description.
 */
package app.screens

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable

class ShippingDropdownIcon(private val fragment: ShippingDetailsScreen) {
    @Composable
    operator fun invoke() {
        Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = "", tint = fragment.iconColor)
    }
}
