// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.custompages

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.obvomex.baselibrary.custompages.AMSCustomPagesValue.CustomPagesType
import com.obvomex.baselibrary.internal.RowHolder
import com.obvomex.baselibrary.internal.dp
import com.obvomex.baselibrary.internal.textView
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import java.util.TreeMap

/** The sections of a custom page, in the order of the positions they were added at. */
class AMSCustomPageAdapter : RecyclerView.Adapter<RowHolder>() {
    private val sections = TreeMap<Int, AMSCustomPagesValue>()
    private val items get() = sections.values.toList()

    /** Puts [value] at [position], replacing the section that was there. */
    fun addCustomView(position: Int, value: AMSCustomPagesValue) {
        sections[position] = value
        notifyDataSetChanged()
    }

    override fun getItemCount() = sections.size

    override fun getItemViewType(position: Int) = items[position].itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val view: View = when (CustomPagesType.entries[viewType]) {
            CustomPagesType.TITLE -> textView(context, sizeSp = 22f).apply { setTypeface(typeface, Typeface.BOLD) }
            CustomPagesType.POST_HEADING -> textView(context, sizeSp = 20f).apply { setTypeface(typeface, Typeface.BOLD) }
            CustomPagesType.IMAGE -> RatioImageView(context)
            CustomPagesType.WEBVIEW -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(textView(context, sizeSp = 13f))
                addView(WebView(context))
            }
        }
        view.layoutParams = RecyclerView.LayoutParams(-1, -2)
        return RowHolder(view)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val value = items[position]
        when (val view = holder.itemView) {
            is RatioImageView -> {
                view.ratio = value.aspectRatio?.split(":")?.mapNotNull { it.trim().toFloatOrNull() }
                    ?.takeIf { it.size == 2 && it[0] > 0f }?.let { it[1] / it[0] } ?: 0.5f
                view.scaleType = if (value.isCenterCrop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
                val radius = when (value.imageShape) {
                    "sharp_corner" -> 0
                    "round_corner" -> view.context.dp(24)
                    else -> view.context.dp(8)
                }.toFloat()
                view.load(value.imageLink ?: value.image) {
                    placeholder(AMSThemeColorUtils.getPlaceHolderImage())
                    if (radius > 0f) transformations(RoundedCornersTransformation(radius))
                }
            }
            is TextView -> view.text = value.textValue
            is LinearLayout -> {
                val date = view.getChildAt(0) as TextView
                date.text = value.date
                date.visibility = if (value.date.isNullOrEmpty()) View.GONE else View.VISIBLE
                (view.getChildAt(1) as WebView).loadDataWithBaseURL(null, value.textValue ?: "", "text/html", "utf-8", null)
            }
        }
    }

    /** An image as wide as the page and [ratio] times as high. */
    private class RatioImageView(context: android.content.Context) : ImageView(context) {
        var ratio = 0.5f

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            setMeasuredDimension(width, (width * ratio).toInt())
        }
    }
}
