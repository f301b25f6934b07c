/*
 * Shows recent blog posts as cards: each bind builds a rounded, bordered background from theme
 * colors, loads the featured image or a placeholder, sets the title and formatted date, and makes
 * the card clickable. Titles are stripped of HTML, shown at once and then replaced by the language
 * callback, guarded by the view's tag so late results do not land on a recycled row.
 */
package app.ui.list

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.screens.PageOpener
import app.utils.AppConfig
import app.utils.AppUtils
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.databinding.LayoutItemRecentBlogsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

class RecentBlogsAdapter(
    val context: Context,
    val blogs: List<Value>,
    val onBlogSelected: PageOpener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return blogs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecentBlogViewHolder).run {
            val blog: Value = blogs[position]

            // A new background is built for each bind, with 20-pixel corners, a 3-pixel
            // separator-colored stroke and the home block color as fill.
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = 20f
            drawable.setColor(AMSThemeColorUtils.getHomeBlockColor().toArgb())
            drawable.setStroke(3, AMSThemeColorUtils.getHomeSepartor().toArgb())

            binding.run {
                cvParent.background = drawable

                blog.featuredImageSource.let {
                    // A null or empty featured image source sets the placeholder resource directly
                    // and skips Coil.
                    if (!it.isNullOrEmpty()) {
                        ivRecentBlog.run {
                            val request = ImageRequest.Builder(context)
                                .data(it)
                                .target(this)
                                .placeholder(AMSThemeColorUtils.getPlaceHolderImage())
                                .transformations(RoundedCornersTransformation(10f))
                                .error(ResourcesCompat.getDrawable(this@RecentBlogsAdapter.context.resources, AMSThemeColorUtils.getPlaceHolderImage(), null))
                                .build()
                            context.imageLoader.enqueue(request)
                        }
                    } else {
                        ivRecentBlog.setImageResource(AMSThemeColorUtils.getPlaceHolderImage())
                    }
                }

                // A null title becomes empty text. The plain title shows immediately, then the
                // callback below replaces it with the language model's result while the row still
                // shows this blog.
                tvRecentBlogTitle.text = Html.fromHtml(blog.title.rendered ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
                // The tag records which blog this view shows; the identity check in the callback
                // compares against it, so a recycled view bound to another blog keeps that blog's
                // title.
                tvRecentBlogTitle.tag = blog
                AMSLanguageUtils.downloadLanguageModel(
                    Html.fromHtml(blog.title.rendered ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
                ) { if (tvRecentBlogTitle.tag === blog) tvRecentBlogTitle.text = it }
                tvRecentBlogTitle.setTextColor(AMSThemeColorUtils.getDefaultPrimaryColor().toArgb())

                // When default data or its date_format is null, "F j, Y" is converted and used to
                // format the blog date.
                tvRecentBlogDate.text = AppUtils.formatDate(
                    blog.date,
                    AppUtils.convertDateFormat(AppConfig.defaultData?.date_format ?: "F j, Y")
                )
                with(AMSViewUtils) {
                    // The debounced click hands kind 6, the opener and this card's blog to
                    // ActionHandler.
                    cvParent.setDebouncedClickListener { ActionHandler(6, onBlogSelected, blog).invoke(it) }
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecentBlogViewHolder(
            LayoutItemRecentBlogsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
