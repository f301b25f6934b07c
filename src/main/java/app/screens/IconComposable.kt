package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.obvomex.baselibrary.model.AMSIconModel

class IconComposable(
    private val owner: ProfileComposeFragment,
    private val index: Int,
    private val icon: AMSIconModel,
    private val text: String,
    private val isSelected: Boolean,
    private val isEnabled: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    // Re-runs the icon composable on recomposition with the forced-change flag set
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is unused; the captured changedFlags with the lowest bit set
        // are passed instead, with defaultFlags unchanged.
        owner.IconItem(index, icon, text, isSelected, isEnabled, onClick, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
