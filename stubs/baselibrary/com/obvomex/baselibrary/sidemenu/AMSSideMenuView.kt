// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.sidemenu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.obvomex.baselibrary.internal.dp
import com.obvomex.baselibrary.internal.textView
import com.obvomex.baselibrary.model.AMSSideMenuItem

/** The lists the side menu shows: the app's own entries, then the store's custom menu. */
class AMSComposeMenuValue {
    var primaryList: ArrayList<AMSSideMenuItem> = ArrayList()
    var secondaryList: ArrayList<AMSSideMenuItem> = ArrayList()
}

/** The side menu: one row per item (sub-items indented under it); a click calls the listener. */
class AMSSideMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var listener: ((AMSSideMenuItem) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setSideMenuListener(listener: (AMSSideMenuItem) -> Unit) {
        this.listener = listener
    }

    fun setLists(primary: List<AMSSideMenuItem>, secondary: List<AMSSideMenuItem>) {
        removeAllViews()
        (primary + secondary).forEach { add(it, 0) }
    }

    private fun add(item: AMSSideMenuItem, depth: Int) {
        val row = textView(context, item.itemName)
        row.setPadding(context.dp(16 + 24 * depth), context.dp(12), context.dp(16), context.dp(12))
        row.setOnClickListener { listener?.invoke(item) }
        addView(row)
        item.sideMenuSubItemList?.forEach { add(it, depth + 1) }
    }
}
