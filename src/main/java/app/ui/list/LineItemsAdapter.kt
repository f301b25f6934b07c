package app.ui.list

import android.content.Context
import android.text.Html
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The lines of an order as the store sends them (maps with name, quantity, total): "name × qty"
 * and the line total with [currencySymbol]; a tap hands the line to [callback] when [clickable].
 */
class LineItemsAdapter(
    private val items: List<Any>,
    private val context: Context,
    private val currencySymbol: String,
    private val clickable: Boolean,
    private val callback: (Any?) -> Unit,
) : RecyclerView.Adapter<LineItemsAdapter.LineHolder>() {

    class LineHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LineHolder(TextView(context).apply { setPadding(24, 16, 24, 16) })

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        val line = items[position] as Map<*, *>
        val quantity = (line["quantity"] as? Number)?.toInt() ?: 0
        val symbol = Html.fromHtml(currencySymbol, Html.FROM_HTML_MODE_LEGACY)
        holder.text.text = "${Html.fromHtml(line["name"]?.toString() ?: "", Html.FROM_HTML_MODE_LEGACY)} × $quantity   $symbol${line["total"] ?: ""}"
        holder.text.setOnClickListener(if (clickable) ({ callback(line) }) else null)
    }
}
