/*
 * Binds blog category Values into card rows whose text, colours, corner shape and click all come
 * from one dashboard Style. Each bind strips HTML from the name and requests a translation. A
 * CallbackDispatcher applies that translation only while the title tag still holds the same item.
 * The bind then picks text colour, background and radius from the style. Clicks are debounced and
 * routed through an ActionHandler of kind 0, which passes the item's id and name to
 * onCategorySelected.
 */
package app.ui.list

import android.content.Context
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import app.screens.CategorySelectHandler
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.databinding.LayoutItemBlogCategoriesBinding
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Style
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import app.utils.AppConfig

/**
 * The context is used only to read display metrics when converting corner radii.
 */
class BlogCategoriesAdapter(
    val context: Context,
    val items: ArrayList<Value>,
    val style: Style,
    val onCategorySelected: CategorySelectHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            LayoutItemBlogCategoriesBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CategoryViewHolder instances.
        val viewHolder = holder as CategoryViewHolder
        val item = items[position]
        val binding = viewHolder.binding

        binding.tvCategory.text = Html.fromHtml(item.name ?: "", 0).toString()
        // The tag is set before the translation request, so a late answer for a recycled row is
        // dropped.
        binding.tvCategory.tag = item
        AMSLanguageUtils.downloadLanguageModel(
            Html.fromHtml(item.name ?: "", 0).toString(),
            { if (binding.tvCategory.tag === item) CallbackDispatcher(viewHolder, 5)(it) }
        )

        val textColorObject = style.blog_categories_text_color_object
        // colorList may be null or empty. In that case getOrNull(0) yields null, and null goes to
        // getHomeBlogCatTextColor along with the plain colour string.
        val colorList = AppConfig.toColorModel(textColorObject?.app_data).colorList
        val textColor = AMSThemeColorUtils.getHomeBlogCatTextColor(
            colorList?.getOrNull(0),
            style.blog_categories_text_color
        )
        binding.tvCategory.setTextColor(textColor.toArgb())

        // A plain colour string is used only when no colour object is configured
        val bgColorObject = style.blog_categories_bg_color_object
        if (bgColorObject?.app_data == null) {
            val bgColor = style.blog_categories_bg_color
            // A null or empty colour string sets no card colour.
            if (!bgColor.isNullOrEmpty()) {
                binding.cvImage.setCardBackgroundColor(
                    AMSThemeColorUtils.getHomeBlogCatBackColor(style.blog_categories_bg_color).toArgb()
                )
            }
        } else {
            // This branch is reached only after app_data was found non-null above. The colours go
            // through toColorModel before being applied as the acvCategoryBg background, and an
            // empty colour list sets nothing.
            val colors = style.blog_categories_bg_color_object!!.app_data!!.colors
            if (!colors.isNullOrEmpty()) {
                binding.acvCategoryBg.createBackgroundColor(
                    AMSThemeColorUtils.getHomeBlogCatBackColor(
                        AppConfig.toColorModel(style.blog_categories_bg_color_object!!.app_data)
                    )
                )
            }
        }

        // Radii are given in dp and converted to pixels with the screen density, so 10 dp at
        // density 2.0 becomes 20 px. Any other shape value leaves the card radius unchanged.
        when (style.blog_categories_shape) {
            "round_corner" -> binding.cvImage.radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10.0f, context.resources?.displayMetrics
            )
            "sharp_corner" -> binding.cvImage.radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0.0f, context.resources?.displayMetrics
            )
            "circular_corner" -> binding.cvImage.radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 100.0f, context.resources?.displayMetrics
            )
        }

        val clBlogCategory = binding.clBlogCategory
        // Kind 0 passes item.id.toString() and item.name, or an empty string for a null name, to
        // onCategorySelected.
        val clickHandler = ActionHandler(0, onCategorySelected, item)
        with(AMSViewUtils) {
            // with(AMSViewUtils) brings its setDebouncedClickListener extension into scope, and
            // the clicked view is handed to clickHandler.
            clBlogCategory.setDebouncedClickListener { clickHandler(it) }
        }
    }
}
