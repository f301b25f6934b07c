package com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile

/** The signed-in customer's profile, addresses, wishlist and bookmarks. */
data class UserProfileData(
    var id: Long = 0,
    var email: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var username: String? = null,
    var billing: Billing? = null,
    var shipping: Shipping? = null,
    var ams_wishlist: List<String>? = null,
    var ams_bookmarks: List<Long>? = null
)

data class Billing(
    var address_1: String? = null,
    var address_2: String? = null,
    var city: String? = null,
    var company: String? = null,
    var country: String? = null,
    var email: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var phone: String? = null,
    var postcode: String? = null,
    var state: String? = null
)

data class Shipping(
    var address_1: String? = null,
    var address_2: String? = null,
    var city: String? = null,
    var company: String? = null,
    var country: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var postcode: String? = null,
    var state: String? = null
)
