package com.galrerel.cherokee.index.citizen.co.za.network.models.rewards

/** Points-and-rewards settings of the store. */
data class RewardsData(
    val wc_points_rewards_earn_points_ratio: String? = null,
    val wc_points_rewards_earn_points_rounding: String? = null,
    val wc_points_rewards_single_product_message: String? = null
)

data class EffectiveRewardsDiscountModel(var points: Int = 0, var cart_total: String? = null)

data class RewardDiscountModel(var points: Int? = null, var discount: String? = null)
