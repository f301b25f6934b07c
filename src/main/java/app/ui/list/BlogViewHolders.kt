package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import com.galrerel.cherokee.index.citizen.co.za.databinding.LayoutItemBlogCategoriesBinding
import com.galrerel.cherokee.index.citizen.co.za.databinding.LayoutItemBlogCategoriesColumns1Binding
import com.galrerel.cherokee.index.citizen.co.za.databinding.LayoutItemPageBinding
import com.galrerel.cherokee.index.citizen.co.za.databinding.LayoutItemPostBinding
import com.galrerel.cherokee.index.citizen.co.za.databinding.LayoutItemRecentBlogsBinding

/** One blog category of the home screen's category grid. */
class CategoryViewHolder(val binding: LayoutItemBlogCategoriesBinding) : RecyclerView.ViewHolder(binding.root)

/** One blog category of the single-column category list. */
class SingleColumnCategoryViewHolder(val binding: LayoutItemBlogCategoriesColumns1Binding) : RecyclerView.ViewHolder(binding.root)

/** One page name of a page list. */
class PageNameViewHolder(val binding: LayoutItemPageBinding) : RecyclerView.ViewHolder(binding.root)

/** One post of a post grid. */
class GridPostViewHolder(val binding: LayoutItemPostBinding) : RecyclerView.ViewHolder(binding.root)

/** One row of the home screen's recent blogs. */
class RecentBlogViewHolder(val binding: LayoutItemRecentBlogsBinding) : RecyclerView.ViewHolder(binding.root)
