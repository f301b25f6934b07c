package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Row [index] of LazyColumnContent's list: the item's text in the primary colour, a divider in the secondary one. */
@Composable
internal fun ListItemContent(items: SnapshotStateList<*>, primaryColor: Long, secondaryColor: Long, index: Int) {
    Text(items[index].toString(), Modifier.fillMaxWidth().padding(12.dp), color = Color(primaryColor.toULong()))
    Divider(color = Color(secondaryColor.toULong()))
}

/** A row shown while LazyColumnContent's list loads: a blank bar in the secondary colour. */
@Composable
internal fun PlaceholderItemContent(items: SnapshotStateList<*>, primaryColor: Long, secondaryColor: Long, index: Int) {
    Box(Modifier.fillMaxWidth().padding(12.dp).height(20.dp).background(Color(secondaryColor.toULong())))
}
