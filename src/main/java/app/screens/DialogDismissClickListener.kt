/*
 * Removes the cart item at the stored position, calls setEmptyState(false) once the cart list is
 * null or empty, closes the dialog and then publishes the removed item's id.
 */
package app.screens

import android.app.AlertDialog
import android.view.View

/**
 * Confirm-remove click listener for the [CartFragment] removal dialog.
 */
internal class DialogDismissClickListener(
    private val viewModel: CartFragment,
    private val position: Int,
    private val dialog: AlertDialog,
    private val itemId: Long,
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.removeItem(position)
        if (viewModel.cartProducts.isNullOrEmpty()) {
            viewModel.setEmptyState(false)
        }
        dialog.dismiss()
        viewModel.cartViewModel.selectedId.value = itemId
    }

}
