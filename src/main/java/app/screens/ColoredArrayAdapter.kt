/*
 * Supplies dropdown rows from R.layout.dropdown_item_layout and recolours each row's listItem text
 * view. The text and background colours are taken from the CheckoutFieldEditorFragment passed in.
 * The first constructor takes a style number that picks how the background is applied, while the
 * second leaves style at 0. Colours are set on every getView call, so recycled rows are recoloured
 * as well.
 */
package app.screens

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import com.galrerel.cherokee.index.citizen.co.za.R

// Adapter that colours the items of a dropdown with the form's theme colours
class ColoredArrayAdapter : ArrayAdapter<Any> {
    /**
     * Styles 0 and 1 set both a plain background and a tint. Any other value sets only the tint.
     */
    private  var style: Int = 0
    /**
     * Colours are read from this fragment on each getView call rather than copied once.
     */
    private  val theme: CheckoutFieldEditorFragment

    constructor(
        list: ArrayList<Any>,
        theme: CheckoutFieldEditorFragment,
        context: Context,
        style: Int,
    ) : super(context, R.layout.dropdown_item_layout, list) {
        this.theme = theme
        this.style = style

    }

    constructor(
        theme: CheckoutFieldEditorFragment,
        context: Context,
        list: MutableList<Any>,
    ) : super(context, R.layout.dropdown_item_layout, list) {
        this.theme = theme
    }

    /**
     * Only getView is overridden. Rows built through getDropDownView keep ArrayAdapter's own
     * handling.
     */
    override fun  getView(position: Int, convertView: View?,  parent: ViewGroup): View {
        when(style){
            1 -> {
                // Setting text color and background color for items in dropdown
                val rowView = super.getView(position, convertView, parent)
                // The row layout must contain a TextView with the id listItem.
                val view: TextView = rowView.findViewById(R.id.listItem)
                view.setTextColor(theme.textColor.toArgb())
                view.backgroundTintList= ColorStateList.valueOf(theme.backgroundColor.toArgb())
                view.setBackgroundColor(theme.backgroundColor.toArgb())
                return rowView
            }
            // Gives the same result as style 1; only the order of the two background calls
            // differs.
            0 -> {
                // Setting text color and background color for items in dropdown
                val rowView = super.getView(position, convertView, parent)
                val view: TextView = rowView.findViewById(R.id.listItem)

                view.setTextColor(theme.textColor.toArgb())
                view.setBackgroundColor(theme.backgroundColor.toArgb())
                view.backgroundTintList= ColorStateList.valueOf(theme.backgroundColor.toArgb())

                return rowView
            }
            else -> {
                // Setting text color and background tint for items in dropdown
                val rowView = super.getView(position, convertView, parent)
                val view: TextView = rowView.findViewById(R.id.listItem)

                view.setTextColor(theme.textColor.toArgb())
                view.backgroundTintList= ColorStateList.valueOf(theme.backgroundColor.toArgb())

                return rowView
            }
        }

    }
}
