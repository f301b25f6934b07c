package app.screens

import com.obvomex.baselibrary.custompost.AMSPostListValue

/** A related product tapped on the product screen (ItemClickHandler 0/1): its own product screen opens. */
internal fun ProductDetailsFragment.onItemClickedPageDetail(item: AMSPostListValue, selected: Boolean, position: Int) =
    showFragment(ProductDetailsFragment.newInstance(item.itemId))
