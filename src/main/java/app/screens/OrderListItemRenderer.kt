package app.screens

import android.view.View
import android.widget.CheckBox
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.toArgb
import app.callbacks.BaseFragment
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.MultipleOptionData
import java.io.Serializable
import kotlin.jvm.internal.Ref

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
                checkBox.setTextColor((owner as ProductFormFragment).textColor.toArgb())
                checkBox.setBackgroundColor(owner.backgroundColor.toArgb())
                checkBox.text = data.name
                checkBox.isChecked = data.isSelected
                checkBox.setOnCheckedChangeListener(
                    CheckedChangeListener(1, state as ArrayList<MultipleOptionData?>, checkBox)
                )
            }
            else -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Nothing changed since the last composition: skip this item
                if ((changed and 0x281) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -18895789, changed, -1,
                            "com.galrerel.cherokee.index.citizen.co.za.ui.fragments.MyOrdersFragment.OrderShimmer.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyOrdersFragment.kt:307)"
                        )
                    }
                    // Each shimmer item takes the next value of the shared counter
                    val counter = state as Ref.IntRef
                    val stepIndex = counter.element
                    CheckoutFragment.ShimmerItem(owner as CheckoutFragment, stepIndex, composer, 64)
                    counter.element++
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
