package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Names the product rows compare attributes with. */
object Constants {
    /** The attribute that stands for the quantity to buy. */
    const val quantity = "Quantity"
}

/**
 * An attribute's choice on a product row: its [header], then one line per option, the selected one
 * marked; a tap selects that option.
 */
@Composable
fun FilterSelectionRow(
    modifier: Modifier,
    header: Any?,
    primaryTextColor: Color,
    accentTextColor: Color,
    options: List<String>,
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
    onCancel: () -> Unit,
) {
    Column(modifier) {
        Text(header?.toString() ?: "", color = primaryTextColor)
        options.forEach { option ->
            Row(Modifier.clickable { onOptionSelected(option) }.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = option == selectedOption, onClick = { onOptionSelected(option) })
                Text(option, color = if (option == selectedOption) primaryTextColor else accentTextColor)
            }
        }
    }
}
