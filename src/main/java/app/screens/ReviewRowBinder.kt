/*
 * Binds a review to a row of layout_item_review and builds the GenericAdapter that the reviews
 * screen installs for each loaded list.
 */
package app.screens

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.callbacks.GenericAdapter
import app.utils.setVisible
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviews.ReviewDataItem
import com.obvomex.baselibrary.utils.AMSViewUtils

/** One review row: reviewer, verified mark, stars, date and the review's text. */
object ReviewRowBinder : (Int, ReviewDataItem, List<ReviewDataItem>, View) -> Unit {
    override fun invoke(position: Int, review: ReviewDataItem, reviews: List<ReviewDataItem>, row: View) {
        row.findViewById<TextView>(R.id.tv_name).text = review.reviewer
        // The verified mark follows review.verified.
        row.findViewById<TextView>(R.id.tvVerified).setVisible(review.verified)
        row.findViewById<RatingBar>(R.id.ratingBarUser).rating = review.rating
        // Keeps the part of the timestamp before the first 'T'; a null date shows as empty text.
        row.findViewById<TextView>(R.id.tv_user_date).text = review.date_created.orEmpty().substringBefore('T')
        // The review's HTML is turned into text and trimmed of surrounding whitespace.
        row.findViewById<TextView>(R.id.tv_user_description).text = AMSViewUtils.asHtmlString2(review.review).trim()
    }

    /**
     * Passes this object as the binder, so every row the adapter creates goes through invoke
     * above.
     */
    fun adapter(reviews: List<ReviewDataItem>) = GenericAdapter(R.layout.layout_item_review, reviews, false, this)
}
