/*
 * Models points-and-rewards data: store settings as strings, an effective discount of points
 * against a cart total, and points with a discount.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.rewards

/** Points-and-rewards settings of the store. */
data class RewardsData(
    val wc_points_rewards_earn_points_ratio: String = "",
    val wc_points_rewards_earn_points_rounding: String = "",
    val wc_points_rewards_single_product_message: String = ""
)

data class EffectiveRewardsDiscountModel(val points: Int = 0, val cart_total: String? = null)

data class RewardDiscountModel(val points: Int? = null, val discount: String? = null)
