/*
 * Draws the Material filled keyboard down-arrow icon at its default size and tint.
 */
package app.screens

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable

@Composable
fun ArrowDownIconComposable() {
    Icon(
        imageVector = Icons.Filled.KeyboardArrowDown,
        contentDescription = ""
    )
}
