// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): small
// helpers that its views share.
package com.obvomex.baselibrary.internal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

internal fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

internal fun textView(context: Context, text: CharSequence? = null, sizeSp: Float = 15f): TextView =
    TextView(context).apply {
        this.text = text
        textSize = sizeSp
        setTextColor(AMSThemeColorUtils.getDefaultPrimaryColor().toArgb())
        setPadding(context.dp(16), context.dp(12), context.dp(16), context.dp(12))
    }

internal fun vertical(context: Context): LinearLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

internal fun matchWidth() = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

/** A row of the library's lists. */
class RowHolder(view: View) : RecyclerView.ViewHolder(view)

/** A list of rows, each made by [bind] into the view that [create] gives. */
internal class RowsAdapter<T>(
    private val create: (ViewGroup) -> View,
    private val bind: (View, T, Int) -> Unit,
) : RecyclerView.Adapter<RowHolder>() {
    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(create(parent))
    override fun onBindViewHolder(holder: RowHolder, position: Int) = bind(holder.itemView, items[position], position)
}

/** The same rows, fed page by page. */
internal class PagingRowsAdapter<T : Any>(
    private val create: (ViewGroup) -> View,
    private val bind: (View, T, Int) -> Unit,
) : PagingDataAdapter<T, RowHolder>(object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem === newItem
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem === newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(create(parent))
    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        getItem(position)?.let { bind(holder.itemView, it, position) }
    }
}
