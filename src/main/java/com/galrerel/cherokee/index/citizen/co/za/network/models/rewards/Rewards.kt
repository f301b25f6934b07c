package com.galrerel.cherokee.index.citizen.co.za.network.models.rewards

/** Points-and-rewards settings of the store. */
data class RewardsData(
    val wc_points_rewards_earn_points_ratio: String = "",
    val wc_points_rewards_earn_points_rounding: String = "",
    val wc_points_rewards_single_product_message: String = ""
)

data class EffectiveRewardsDiscountModel(var points: Int = 0, var cart_total: String? = null)

data class RewardDiscountModel(var points: Int? = null, var discount: String? = null)
