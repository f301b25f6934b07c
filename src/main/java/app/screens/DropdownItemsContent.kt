/*
 * Composable body for a dropdown menu: one item per string in items, each with the theme's
 * dropdown background and its text drawn by DropdownMenuItemText with kind 1.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class DropdownItemsContent(
    val items: ArrayList<String>,
    val theme: BillingDetailsFragment,
    val selectedState: MutableState<String>,
    val expandedState: MutableState<Boolean>,
    val textState: MutableState<String>
) {
    @Composable
    operator fun invoke(
        modifier: ColumnScope
    ) {
        items.forEach { text ->
            val remember = remember(text) {
                ResetFormAction(
                    selectedState,
                    text,
                    expandedState,
                    textState,
                    0
                )
            }
            DropdownMenuItem(
                onClick = remember,
                modifier = Modifier.background(theme.dropBackColor),
                content = { with(DropdownMenuItemText(
                    text,
                    theme,
                    1
                )) { invoke() } }
            )
        }
    }
}
