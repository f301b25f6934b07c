/*
 * Fills a dropdown with one item per string. Choosing an item stores it as the selected value,
 * makes the pending value match it and closes the menu.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Content of the dropdown menu: one [DropdownMenuItem] per item.
 */
@Composable
internal fun ColumnScope.ShippingMenuContent(
    items: ArrayList<String?>,
    viewModel: ShippingDetailsScreen,
    selectedState: MutableState<String?>,
    pendingState: MutableState<String?>,
    menuOpen: MutableState<Boolean>,
) {
    for (title in items) {
        // Keying remember on title keeps the same click lambda across recompositions until that
        // entry's title changes.
        val onClick = remember(title) {
            {
                selectedState.value = title
                // The check runs after the assignment above, so it compares the chosen title with
                // pendingState. Pending "A" and choosing "B" sets it to "B"; choosing "A" writes
                // nothing.
                if (selectedState.value != pendingState.value) pendingState.value = title
                menuOpen.value = false
            }
        }
        // A null title is shown as empty text, but clicking it still stores null.
        DropdownMenuItem(
            onClick = onClick,
            Modifier.background(viewModel.backgroundColor)
        ) {
            // Item name in the list
            Text(
                text = title ?: "",
                color = viewModel.titleColor
            )
        }
    }
}
