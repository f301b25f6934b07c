package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ScopeRecomposeAction(
    private val owner: BottomSheetCommonFragment2,
    private val changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    /**
     * Re-invokes the display method picked by kind; any kind other than 0 to 3 shows the
     * notification popup.
     */
    override fun invoke(composer: Composer, unused: Int) {
        when (kind) {
            // Setting the lowest bit forces the call to recompose rather than skip.
            0 -> owner.displayDeleteAccount(composer, updateChangedFlags(changed or 1))
            1 -> owner.displayExitPopup(composer, updateChangedFlags(changed or 1))
            2 -> owner.displayLanguageChangePopup(composer, updateChangedFlags(changed or 1))
            3 -> owner.displayLogout(composer, updateChangedFlags(changed or 1))
            else -> owner.displayNotificationPopup(composer, updateChangedFlags(changed or 1))
        }
    }
}
