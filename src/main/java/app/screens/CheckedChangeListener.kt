package app.screens

import android.widget.CheckBox
import android.widget.CompoundButton
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.MultipleOptionData

/** A multi-select row's check box: marks its option (found by the box's text) as selected or not. */
class CheckedChangeListener(private val kind: Int, private val options: ArrayList<*>, private val checkBox: CheckBox) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        options.filterIsInstance<MultipleOptionData>().firstOrNull { it.name == checkBox.text.toString() }?.isSelected = isChecked
    }
}
