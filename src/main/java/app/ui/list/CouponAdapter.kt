/*
 * Binds coupon rows: each row shows the coupon code, a free-shipping label and two themed icons,
 * and three click targets report the coupon to a shared selection callback through
 * CouponClickListener. Colors, the arrow drawable and the translated label text are read again on
 * every bind, so theme changes appear as rows rebind.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import app.activitycallbacks.UiComposeAction
import app.utils.AppConfig
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CouponModelElement

class CouponAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These lateinit fields are set only by the secondary constructor; building with the
     * no-argument constructor and then binding throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var items: ArrayList<CouponModelElement>

    lateinit var selectionCallback: UiComposeAction

    constructor(context: Context, items: ArrayList<CouponModelElement>, selectionCallback: UiComposeAction) : this() {
        this.context = context
        this.items = items
        this.selectionCallback = selectionCallback
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CouponViewHolder).run {
            val element = items[position]

            // Arrow, select icon and container get kinds 0, 1 and 2; only the select icon, kind 1,
            // reports true to the callback.
            holder.arrowIcon.setOnClickListener(CouponClickListener(this@CouponAdapter, element, 0))

            // A null free_shipping throws NullPointerException here; otherwise the label is shown
            // or removed from layout.
            if (element.free_shipping!!) {
                holder.freeShippingLabel.visibility = View.VISIBLE
            } else {
                holder.freeShippingLabel.visibility = View.GONE
            }

            holder.selectIcon.setOnClickListener(CouponClickListener(this@CouponAdapter, element, 1))
            holder.codeText.text = element.code
            holder.itemContainer.setOnClickListener(CouponClickListener(this@CouponAdapter, element, 2))

            // The arrow icon follows the app's dark theme setting at bind time.
            val appDrawable: Int = if (AppConfig.isDarkTheme()) {
                R.drawable.ic_right_arrow_dark
            } else {
                R.drawable.ic_right_arrow
            }

            val primaryTextColor = AMSThemeColorUtils.cartPrimaryColor
            val imageColor = AMSThemeColorUtils.cartImageArrowColor
            val otherColor = AMSThemeColorUtils.getOrderSecondaryColor()
            val openProductPage = context.getString(R.string.coupon_free_shipping)
            // The label gets its text only when the language callback delivers the translated
            // string.
            AMSLanguageUtils.downloadLanguageModel(openProductPage) { holder.freeShippingLabel.text = it }
            holder.arrowIcon.setImageResource(appDrawable)
            holder.freeShippingLabel.setTextColor(primaryTextColor.toArgb())
            holder.arrowIcon.setColorFilter(imageColor.toArgb())
            holder.selectIcon.setColorFilter(imageColor.toArgb())
            holder.codeText.setTextColor(otherColor.toArgb())
        }
    }


    /**
     * Inflates layout_coupon using the parent for layout params without attaching it, since
     * RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CouponViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_coupon, parent, false)
        )
    }
}
