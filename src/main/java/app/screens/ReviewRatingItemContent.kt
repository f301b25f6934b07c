/*
 * Draws one entry of a paged reviews list: the reviewer, the rating in the rating_summary text,
 * and the review's HTML turned into trimmed text.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviews.ReviewDataItem
import com.obvomex.baselibrary.utils.AMSViewUtils

/** Review [index] of a paged reviews list on the reviews screen: reviewer, stars of 5 and text. */
@Composable
fun ReviewRatingItemContent(owner: ReviewRatingComposables, items: LazyPagingItems<*>, index: Int) {
    // Reading items[index] lets paging know the position was accessed; a placeholder, or an item
    // that is not a ReviewDataItem, draws nothing.
    val review = items[index] as? ReviewDataItem ?: return
    Column(Modifier.padding(12.dp)) {
        Text(review.reviewer)
        Text(owner.getString(com.galrerel.cherokee.index.citizen.co.za.R.string.rating_summary, review.rating.toString()))
        Text(AMSViewUtils.asHtmlString2(review.review).trim())
    }
}
