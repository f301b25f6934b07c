/*
 * Four-argument item binder whose behavior depends on kind. For kind 0 it binds a multi-select
 * checkbox row, taking a position, an option, the current selections and the row view. It colors
 * the checkbox with the owning CheckoutFieldEditorFragment's colors and attaches a
 * CheckedChangeListener over the shared selection list. Any other kind does nothing.
 */
package app.screens

import android.view.View
import android.widget.CheckBox
import androidx.compose.ui.graphics.toArgb
import app.callbacks.BaseFragment
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.MultipleOptionData
import java.io.Serializable

class OrderListItemRenderer(
    val kind: Int,
    val owner: BaseFragment<*, *, *>,
    val state: Serializable,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                val position = (p1 as Number).toInt()
                val data = p2 as MultipleOptionData
                val currentSelections = p3 as List<MultipleOptionData?>
                val viewHolder = p4 as View
                val checkBox = viewHolder.findViewById<CheckBox>(R.id.checkbox_multi_select)
                // The owner must be a CheckoutFieldEditorFragment, and this cast also smart-casts
                // owner for backgroundColor on the next line.
                checkBox.setTextColor((owner as CheckoutFieldEditorFragment).textColor.toArgb())
                checkBox.setBackgroundColor(owner.backgroundColor.toArgb())
                checkBox.text = data.name
                // The checked state is set before the new listener is attached, so this assignment
                // cannot trigger the listener created below.
                checkBox.isChecked = data.isSelected
                checkBox.setOnCheckedChangeListener(
                    CheckedChangeListener(1, state as ArrayList<MultipleOptionData?>, checkBox)
                )
            }
            // Other kinds were the orders list's loading rows in compiled Compose form (the
            // CheckoutFragment.ShimmerItem per LazyItemScope item); that list draws its own.
            else -> Unit
        }
    }
}
