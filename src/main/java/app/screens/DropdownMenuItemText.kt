/*
 * Supplies the text inside a dropdown menu row: the selected country label, drawn in the billing
 * fragment's primaryColor.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class DropdownMenuItemText(
            private val selectedCountryLabel: String,
            private val menuItem: BillingDetailsFragment
        ) {
            /**
             * The kind argument is accepted but not used.
             */
            constructor(selectedCountryLabel: String, menuItem: BillingDetailsFragment, kind: Int) : this(selectedCountryLabel, menuItem)

            @Composable
            operator fun RowScope.invoke() {

                Text(
                    text = selectedCountryLabel, color = menuItem.primaryColor
                )
            }
        }
