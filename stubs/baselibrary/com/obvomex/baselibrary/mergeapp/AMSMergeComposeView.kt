// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.mergeapp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.obvomex.baselibrary.internal.RowsAdapter
import com.obvomex.baselibrary.internal.dp
import com.obvomex.baselibrary.internal.matchWidth
import com.obvomex.baselibrary.internal.textView
import com.obvomex.baselibrary.internal.vertical
import com.obvomex.baselibrary.model.AMSMergeAppModel
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/**
 * The store chooser: the connected stores with icon or flag, name, country and site as their
 * settings say, the selected ones ticked; with the map on, the stores' places above them. A click on
 * a store or its place goes to the [AMSMergeAppListener].
 */
class AMSMergeComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: AMSMergeAppListener? = null
    private val title = textView(context, sizeSp = 20f)
    private val places = vertical(context)
    private val stores = RecyclerView(context)
    private val adapter = RowsAdapter<AMSMergeAppModel>({ parent ->
        LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(-1, -2)
            addView(ImageView(context), LayoutParams(context.dp(40), context.dp(40)))
            addView(vertical(context), LayoutParams(0, -2, 1f))
            addView(textView(context, "\u2713"))
        }
    }) { row, store, _ -> bindStore(row as LinearLayout, store) }

    init {
        orientation = VERTICAL
        setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
        stores.layoutManager = LinearLayoutManager(context)
        stores.adapter = adapter
        addView(title, matchWidth())
        addView(places, matchWidth())
        addView(stores, LayoutParams(-1, 0, 1f))
    }

    fun setMergeAppListener(listener: AMSMergeAppListener) {
        this.listener = listener
    }

    fun createMergeApp(list: List<AMSMergeAppModel>, value: AMSMergeAppValue) {
        title.text = value.getTitle()
        title.visibility = if (value.isTitleEnabled() && !value.getTitle().isNullOrEmpty()) View.VISIBLE else View.GONE
        places.removeAllViews()
        if (value.isMapEnabled()) {
            for (point in value.getLocationPoints()) {
                val place = textView(context, listOfNotNull(point.title, point.description).joinToString(" \u00B7 "))
                place.setOnClickListener { list.firstOrNull { it.id == point.app_id }?.let { listener?.onItemClick(it) } }
                places.addView(place)
            }
        }
        adapter.items = list
    }

    private fun bindStore(row: LinearLayout, store: AMSMergeAppModel) {
        val icon = row.getChildAt(0) as ImageView
        val texts = row.getChildAt(1) as LinearLayout
        icon.visibility = if (store.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        icon.load(store.imageUrl) { placeholder(AMSThemeColorUtils.getPlaceHolderImage()) }
        texts.removeAllViews()
        if (store.showAppName == 1) texts.addView(textView(context, store.appName, 16f))
        if (store.showCountryName == 1) texts.addView(textView(context, store.countryName, 13f))
        if (store.showSiteUrl == 1 && !store.siteUrl.isNullOrEmpty()) texts.addView(textView(context, store.siteUrl, 13f))
        (row.getChildAt(2) as TextView).visibility = if (store.isSelected) View.VISIBLE else View.INVISIBLE
        row.setOnClickListener { listener?.onItemClick(store) }
    }
}
