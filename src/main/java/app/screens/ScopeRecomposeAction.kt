/*
 * Composable action that shows one ConfirmSheetFragment popup chosen by kind: 0 delete account, 1
 * exit, 2 language change, 3 logout, and any other value notifications.
 */
package app.screens

import androidx.compose.runtime.Composable

class ScopeRecomposeAction(
    private val owner: ConfirmSheetFragment,
    private val changed: Int,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> owner.displayDeleteAccount()
            1 -> owner.displayExitPopup()
            2 -> owner.displayLanguageChangePopup()
            3 -> owner.displayLogout()
            else -> owner.displayNotificationPopup()
        }
    }
}
