package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import com.galrerel.cherokee.index.citizen.co.za.databinding.LayoutItemBlogBannerBinding

/** One banner row of the home screen's blog section. */
class BlogDetailViewHolder(val binding: LayoutItemBlogBannerBinding) : RecyclerView.ViewHolder(binding.root)
