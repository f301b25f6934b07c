/*
 * Holds the five views of a coupon row, found once by ID when the holder is built so each bind
 * reuses them; an ID missing from the inflated layout fails construction with
 * NullPointerException.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrerel.cherokee.index.citizen.co.za.R

class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val freeShippingLabel: TextView = itemView.findViewById(R.id.tvCouponFreeShipping)
    val selectIcon: ImageView = itemView.findViewById(R.id.ivSelectIcon)
    val itemContainer: RelativeLayout = itemView.findViewById(R.id.rlContainer)
    val arrowIcon: ImageView = itemView.findViewById(R.id.ivArrowRight)
    val codeText: TextView = itemView.findViewById(R.id.tvCouponCode)
}
