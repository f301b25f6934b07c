/*
 * Shows a Compose bottom sheet whose question is chosen by the bottom_sheet_screen argument, with
 * No and Yes buttons under it. Each button dismisses the sheet first and then calls the matching
 * method of a listener. The "delete" screen uses deleteAccountListener; every other screen uses
 * listener. The listeners are plain fields that the caller sets after creating the sheet. A null
 * listener makes both buttons only close the sheet.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.interfaces.BottomSheetDualButtonListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The confirm sheet of the app (argument "bottom_sheet_screen": logout, delete, exit, language or
 * settings): a question and Yes / No. Yes goes to the listener (deleteAccountListener for delete).
 */
class ConfirmSheetFragment : BottomSheetDialogFragment() {
    /**
     * These are plain fields, not arguments. A sheet that the system re-creates starts with both
     * null, and its buttons then only dismiss until they are set again.
     */
    var listener: BottomSheetDualButtonListener? = null
    var deleteAccountListener: BottomSheetDualButtonListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // A missing argument, "settings" or any unknown value falls through to the
                // notification question.
                when (arguments?.getString("bottom_sheet_screen") ?: "") {
                    "language" -> displayLanguageChangePopup()
                    "delete" -> displayDeleteAccount()
                    "logout" -> displayLogout()
                    "exit" -> displayExitPopup()
                    else -> displayNotificationPopup()
                }
            }
        }

    @Composable
    private fun Confirm(question: Int, target: BottomSheetDualButtonListener?) {
        Column(Modifier.padding(16.dp)) {
            Text(getString(question))
            Row {
                // In both buttons dismiss() runs before the callback, and the safe call means a
                // null target does nothing further.
                TextButton(onClick = { dismiss(); target?.onNegativeButtonClick() }) { Text(getString(R.string.no)) }
                TextButton(onClick = { dismiss(); target?.onPositiveButtonClick() }) { Text(getString(R.string.yes)) }
            }
        }
    }

    @Composable
    fun displayDeleteAccount() = Confirm(R.string.delete_account_confirm, deleteAccountListener)

    @Composable
    fun displayExitPopup() = Confirm(R.string.exit_confirm, listener)

    @Composable
    fun displayLanguageChangePopup() = Confirm(R.string.language_confirm, listener)

    @Composable
    fun displayLogout() = Confirm(R.string.logout_confirm, listener)

    @Composable
    fun displayNotificationPopup() = Confirm(R.string.notification_confirm, listener)
}
