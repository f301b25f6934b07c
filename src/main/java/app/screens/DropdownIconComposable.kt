/*
 * Draws a down-arrow icon tinted with the secondaryColor of the given BillingDetailsFragment and
 * with an empty content description.
 */
package app.screens

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable

internal class DropdownIconComposable(
    private val icon: BillingDetailsFragment,
) {

    @Composable
    operator fun invoke() {
        Icon(
            Icons.Filled.KeyboardArrowDown,
            "",
            tint = icon.secondaryColor
        )
    }
}
