// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.posts

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.compose.ui.graphics.toArgb
import com.obvomex.baselibrary.internal.dp
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/** The tags or categories to filter by, one check box each; ticking one puts it in the selection. */
class AMSFilterComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
    }

    /** Shows [filters], ticked where in [selected]; ticking or unticking updates [selected]. */
    fun loadData(filters: List<AMSFilterModel>, selected: ArrayList<AMSFilterModel>) {
        removeAllViews()
        for (filter in filters) {
            val box = CheckBox(context)
            box.text = filter.itemName
            box.setTextColor(AMSThemeColorUtils.getDefaultPrimaryColor().toArgb())
            box.setPadding(context.dp(8), context.dp(8), context.dp(8), context.dp(8))
            box.isChecked = selected.any { it.itemId == filter.itemId }
            box.setOnCheckedChangeListener { _, checked ->
                selected.removeAll { it.itemId == filter.itemId }
                if (checked) selected.add(filter)
            }
            addView(box)
        }
    }
}
