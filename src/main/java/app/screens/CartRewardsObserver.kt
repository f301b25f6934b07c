/*
 * Turns a rewards-settings response into the number of reward points the cart would earn, and
 * shows it. On success it works out each cart product's price and converts that price to points
 * using the ratio in the response. A points value stored on the product replaces the converted
 * one, and the result is added to the fragment's rewardPoints. The message text is rebuilt through
 * the language utility after each item. On any other result it hides the reward label and logs an
 * error.
 */
package app.screens

import android.view.View
import app.utils.formattedString
import app.utils.roundPoints
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCartBinding
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.rewards.RewardsData
import io.sentry.android.core.SentryLogcatAdapter

class CartRewardsObserver(
    private val cartFragment: CartFragment
) : (Resource<*>?) -> Unit {
    override fun invoke(value: Resource<*>?) {

        // A null value or any non-success result takes the else branch below.
        if (value is Resource.Success<*>) {

            // rewardPoints starts again from 0 on each emission, so the total counts each item once.
            cartFragment.rewardPoints = 0.0
            for (i in cartFragment.cartProducts.indices) {
                val item = cartFragment.cartProducts[i]
                // Every cart item must carry an originalProduct, because the !! throws otherwise.
                val product = item.originalProduct!!
                val salePrice = product.sale_price
                val regularPrice = product.regular_price
                val price = product.price

                // The success payload must be a RewardsData, or this cast throws.
                val data = value.value as RewardsData

                // -----------------------Product Price Logic Starts--------------------------------------------------------------------
                val priceLogic = if (product.on_sale) {
                    // On sale: a non-empty sale price other than "0.0" is used, and "0.0" gives 0
                    // with no fallback. An empty sale price falls back to the regular price, then
                    // to price. Text that fails to parse becomes 0.
                    if (!salePrice.isNullOrEmpty()) {
                        if (salePrice != "0.0") {
                            try {
                                salePrice.toDouble()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                0.0
                            }
                        } else {
                            0.0
                        }
                    } else {
                        if (!regularPrice.isNullOrEmpty()) {
                            try {
                                regularPrice.toDouble()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                0.0
                            }
                        } else {
                            if (!price.isNullOrEmpty()) {
                                try {
                                    price.toDouble()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    0.0
                                }
                            } else {
                                print("Logic is wrong")
                                0.0
                            }
                        }
                    }
                } else {
                    // Not on sale: only price counts, and an empty value, "0.0" or unparsable text
                    // gives 0.
                    if (!price.isNullOrEmpty() && (price != "0.0")) {
                        try {
                            price.toDouble()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0.0
                        }
                    } else {
                        0.0
                    }
                }

                //-----------------------Product Price Logic Ends--------------------------------------------------------------------
                val per = data.wc_points_rewards_earn_points_ratio
                val wc_points_rewards_earn_points_rounding =
                    data.wc_points_rewards_earn_points_rounding

                // The ratio has the form "points:price". Without a colon, perSplit[1] throws.
                val perSplit = per.split(":")
                val pointsFloat = perSplit[0].formattedString("%.2f")
                val pricFloat = perSplit[1].formattedString("%.2f")

                // Equal sides mean one point per currency unit, so the price itself is rounded.
                // Otherwise the price is divided by price/points. For example, ratio "2:1" and
                // price 50 give 50 / (1 / 2) = 100 before rounding.
                var pointsLogic = if (pointsFloat == pricFloat) {

                    wc_points_rewards_earn_points_rounding
                        .roundPoints(priceLogic)
                } else {

                    wc_points_rewards_earn_points_rounding
                        .roundPoints(
                            (priceLogic.div
                                (pricFloat.div
                                    (pointsFloat)))
                        )
                }

                // Points stored on the product take precedence over the ratio-based value
                if (!product.meta_data.isNullOrEmpty()) {

                    // Only the first "_wc_points_earned" entry is used. An Int or a String value
                    // replaces the ratio result, unrounded, and any other type keeps the ratio
                    // result.
                    val metaData =
                        product.meta_data?.filter { it.key == "_wc_points_earned" }
                    if (!metaData.isNullOrEmpty()) {
                        val singleItem = metaData.first()
                        if (singleItem.value is Int) {
                            pointsLogic = (singleItem.value as Int).toDouble()
                        } else if (singleItem.value is String) {
                            pointsLogic = (singleItem.value as String).toDouble()
                        }
                    }
                }

                // An empty single-product message makes this item add nothing to the total.
                val finalLogic =
                    if (data.wc_points_rewards_single_product_message.isEmpty())
                        0.0
                    else
                        pointsLogic

                cartFragment.rewardPoints += finalLogic

                // This runs inside the loop, so the message is requested once per product with the
                // running total so far. Each callback overwrites rewardsTitle and the label.
                AMSLanguageUtils.downloadLanguageStaticModel(
                    "Complete your order and earn {${cartFragment.rewardPoints} Points} for a discount on a future purchase."
                ) { data ->
                    cartFragment.rewardsTitle = data
                    val binding = cartFragment.binding as FragmentCartBinding
                    binding.tvRewardPoints.text = data
                }
            }

        } else {
            // The fragment's binding must be a FragmentCartBinding here as well.
            val binding = cartFragment.binding as FragmentCartBinding
            binding.tvRewardPoints.visibility = View.GONE
            SentryLogcatAdapter.e(CartFragment::class.java.name, "Error in rewards API")
        }
    }
}
