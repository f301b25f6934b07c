/*
 * Shows each blog post Value as a banner row. The featured image loads through Coil, and the title
 * is stripped of HTML. Both the title and the formatted date go to language-model translation, and
 * those callbacks update the same holder. The title view's tag stores the bound item, so each
 * asynchronous answer is applied only while that holder still shows it. Clicks hand the item to
 * onBlogSelected through an ItemClickListener.
 */
package app.ui.list

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.galrerel.cherokee.index.citizen.co.za.databinding.LayoutItemBlogBannerBinding
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import app.utils.AppConfig
import app.utils.AppUtils

class BlogBannerAdapter(
    val items: List<Value>,
    val onBlogSelected: (Value) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BlogDetailViewHolder(
            LayoutItemBlogBannerBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates BlogDetailViewHolder instances.
        val viewHolder = holder as BlogDetailViewHolder
        val item = items[position]
        val binding = viewHolder.binding

        val ivBlog = binding.ivBlog
        val loader = Coil.imageLoader(ivBlog.context)
        val builder = ImageRequest.Builder(ivBlog.context)
            .data(item.featuredImageSource)
            .target(ivBlog)
        builder.placeholder(AMSThemeColorUtils.getPlaceHolderImage())
        builder.listener(BannerImageListener(viewHolder))
        builder.placeholder(AMSThemeColorUtils.getPlaceHolderImage())
        // The image loads asynchronously into ivBlog, and the placeholder shows until the load
        // finishes.
        loader.enqueue(builder.build())

        // fromHtml turns markup and entities into text, so "Tea &amp; Cake" shows as "Tea & Cake".
        // A null title shows as empty text.
        binding.tvBlogTitle.text = Html.fromHtml(item.title.rendered ?: "", 0).toString()
        // The tag is set before either request starts, so both identity checks compare against the
        // item bound now.
        binding.tvBlogTitle.tag = item
        // The second callback argument tells title (0) and date (1) requests apart; an answer
        // that comes after the row was bound to another item is dropped.
        AMSLanguageUtils.downloadLanguageModel(
            Html.fromHtml(item.title.rendered ?: "", 0).toString(),
            { if (binding.tvBlogTitle.tag === item) BannerTranslationCallback(viewHolder, 0)(it) }
        )

        // Fall back to the default date pattern when no format is configured
        val dateFormat = AppConfig.defaultData?.date_format ?: "F j, Y"
        // The configured pattern goes through convertDateFormat before formatDate applies it to
        // the post date. The resulting string is the text sent for translation.
        AMSLanguageUtils.downloadLanguageModel(
            AppUtils.formatDate(item.date, AppUtils.convertDateFormat(dateFormat)),
            { if (binding.tvBlogTitle.tag === item) BannerTranslationCallback(viewHolder, 1)(it) }
        )

        binding.llBlogBannerItem.setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
        binding.tvBlogTitle.setTextColor(AMSThemeColorUtils.getDefaultPrimaryColor().toArgb())
        binding.llBlogBannerItem.setOnClickListener(ItemClickListener(0, onBlogSelected, item))
    }
}
