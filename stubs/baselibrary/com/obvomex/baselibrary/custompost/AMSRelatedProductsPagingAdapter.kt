// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.custompost

import android.text.Html
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.obvomex.baselibrary.internal.RowHolder
import com.obvomex.baselibrary.internal.dp
import com.obvomex.baselibrary.internal.textView
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/**
 * Related products, page by page: image, name and price, and a wishlist heart where the product
 * shows one. A click on a product calls [onItemClick] with it, false and its position; a click on
 * its heart, with true.
 */
class AMSRelatedProductsPagingAdapter(
    private val onItemClick: (AMSPostListValue, Boolean, Int) -> Unit,
) : PagingDataAdapter<AMSPostListValue, RowHolder>(object : DiffUtil.ItemCallback<AMSPostListValue>() {
    override fun areItemsTheSame(oldItem: AMSPostListValue, newItem: AMSPostListValue) = oldItem.itemId == newItem.itemId
    override fun areContentsTheSame(oldItem: AMSPostListValue, newItem: AMSPostListValue) = oldItem === newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(context.dp(150), -2)
            addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }, LinearLayout.LayoutParams(-1, context.dp(150)))
            addView(textView(context, sizeSp = 14f))
            addView(textView(context, sizeSp = 13f))
            addView(ImageView(context), LinearLayout.LayoutParams(context.dp(24), context.dp(24)))
        }
        return RowHolder(card)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val product = getItem(position) ?: return
        val card = holder.itemView as LinearLayout
        (card.getChildAt(0) as ImageView).load(product.itemImageUrl) { placeholder(AMSThemeColorUtils.getPlaceHolderImage()) }
        (card.getChildAt(1) as TextView).text = product.itemTitle
        val price = if (product.isOnSale && !product.salePrice.isNullOrEmpty()) product.salePrice else product.price
        (card.getChildAt(2) as TextView).text = Html.fromHtml(price ?: "", Html.FROM_HTML_MODE_LEGACY)
        card.setOnClickListener { onItemClick(product, false, holder.bindingAdapterPosition) }
        val heart = card.getChildAt(3) as ImageView
        heart.visibility = if (product.isShowWishList) android.view.View.VISIBLE else android.view.View.GONE
        heart.isSelected = product.isWishListed
        heart.setImageResource(if (product.isWishListed) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
        heart.setOnClickListener { onItemClick(product, true, holder.bindingAdapterPosition) }
    }
}
