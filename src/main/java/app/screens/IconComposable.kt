/*
 * Holds one call to the profile fragment's IconItem composable, with its index, icon, label,
 * selected and enabled flags and click handler, so that it can be invoked later from composable
 * code.
 */
package app.screens

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.model.AMSIconModel

class IconComposable(
    private val owner: ProfileComposeFragment,
    private val index: Int,
    private val icon: AMSIconModel,
    private val text: String,
    private val isSelected: Boolean,
    private val isEnabled: Boolean,
    private val onClick: () -> Unit,
) {

    // One entry of the account menu
    @Composable
    operator fun invoke() {
        owner.IconItem(index, icon, text, isSelected, isEnabled, onClick)
    }
}
