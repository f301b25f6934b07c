/*
 * Gson models of the store configuration that ApiData saves under default_data and parses back.
 * DefaultData is the root, ApiVersionInfo names one ApiUrl per purpose, Theme nests the app,
 * monetization and subscription settings, and Store describes each store of a multisite setup.
 * Every constructor parameter has a default, so each class also gets a no-argument constructor,
 * and keys missing from the JSON keep those defaults. Most flags are Int, and ApiData's
 * isBlogWebviewEnabled treats only 1 as on.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData

/**
 * The store's app configuration ("default data"): endpoint URLs, base URLs, theme and feature
 * settings, currency and date format.
 */
data class DefaultData(
    var api_version_info: ApiVersionInfo? = null,
    val api_v1_baseurl: String? = null,
    val api_v2_baseurl: String? = null,
    val api_v2_status: Int? = null,
    val service: Int = 0,
    val user_id: Any? = null,
    val app_id: Any? = null,
    val language: Any? = null,
    val currency_symbol: String? = null,
    val date_format: String? = null,
    val app_name: String? = null,
    val aws_url: String = "",
    val store_authorization: Int? = null,
    val ams_users_can_register: Boolean = false,
    val account_settings: List<SettingItem>? = null,
    val active_plugins: List<ActivePlugin> = emptyList(),
    val multisite_connected_stores: List<Store>? = null,
    val aws_directory: AwsDirectory? = null,
    val theme: Theme? = null
)

/**
 * value is Any?, so Gson fills it with a String, Double, Boolean, list or map depending on the
 * shape of the JSON, and readers must check the type.
 */
data class SettingItem(val id: String = "", val value: Any? = null)

/**
 * Only plugin is read; Gson skips any other keys of an entry.
 */
data class ActivePlugin(val plugin: String? = null)

/** One endpoint of the store: the full URL the app calls. */
data class ApiUrl(val apiUrl: String = "")

/** The store's endpoints, keyed by purpose. */
data class ApiVersionInfo(
    val api_ams_wc_get_pages: ApiUrl? = null,
    val api_ams_wc_get_products: ApiUrl? = null,
    val api_ams_wc_get_search_products: ApiUrl? = null,
    val api_ams_wc_get_product_attributes_and_terms: ApiUrl? = null,
    val api_ams_wc_get_all_categories: ApiUrl? = null,
    val api_ams_wc_get_product_reviews: ApiUrl? = null,
    val api_ams_wc_get_review_rating: ApiUrl? = null,
    val api_ams_wc_get_wishlist: ApiUrl? = null,
    val api_ams_wc_add_wishlist: ApiUrl? = null,
    val api_ams_wc_remove_wishlist: ApiUrl? = null,
    val api_ams_wc_get_custom_posts: ApiUrl? = null,
    val api_ams_wc_get_all_blog_categories: ApiUrl? = null,
    val api_ams_wc_get_async_dashboard: ApiUrl? = null,
    val api_ams_wc_get_menu: ApiUrl? = null,
    val api_ams_wc_get_all_settings: ApiUrl? = null,
    val api_ams_wc_get_user_auth_cookies: ApiUrl? = null,
    val api_ams_wc_get_user_profile: ApiUrl? = null,
    val api_ams_wc_post_user_profile_change_password: ApiUrl? = null,
    val api_ams_wc_delete_user: ApiUrl? = null,
    val api_ams_wc_register: ApiUrl? = null,
    val api_ams_wc_post_create_iap_order: ApiUrl? = null,
    val api_ams_wc_post_create_order: ApiUrl? = null,
    val api_ams_wc_get_orders: ApiUrl? = null,
    val api_ams_wc_get_order_details: ApiUrl? = null,
    val api_ams_wc_get_payment_methods: ApiUrl? = null,
    val api_ams_wc_get_applicable_shipping_method: ApiUrl? = null,
    val api_ams_wc_get_coupon: ApiUrl? = null,
    val api_ams_wc_get_posts: ApiUrl? = null,
    val api_ams_wc_get_post_details: ApiUrl? = null,
    val api_ams_wc_add_bookmark: ApiUrl? = null,
    val api_ams_wc_remove_bookmark: ApiUrl? = null,
    val api_ams_wc_get_page_details: ApiUrl? = null,
    val api_ams_wc_get_custom_webview: ApiUrl? = null,
    val api_ams_wc_verify_cart: ApiUrl? = null,
    val api_ams_wc_get_checkout_fields: ApiUrl? = null,
    val api_ams_wc_get_rewards: ApiUrl? = null,
    val api_ams_wc_get_countries: ApiUrl? = null,
    val api_ams_wc_get_effective_discount: ApiUrl? = null,
    val api_ams_wc_login: ApiUrl? = null,
    val api_ams_wc_verify_user: ApiUrl? = null,
    val api_ams_wc_forgot_password: ApiUrl? = null
)

/**
 * The show_* and is_parent flags default to 0, but show_distance and is_black_icon are Int?, so
 * for those two a missing key stays null.
 */
data class Store(
    val is_parent: Int = 0,
    val show_on_every_launch: Int = 0,
    val show_on_first_launch: Int = 0,
    val client_id: String = "",
    val client_secret: String = "",
    val country_iso: String = "",
    val country_name: String? = null,
    val app_name: String? = null,
    val title: String = "",
    val app_id: Any? = null,
    val user_id: Any? = null,
    val show_app_icon: Int = 0,
    val show_app_name: Int = 0,
    val show_country_flag: Int = 0,
    val show_country_name: Int = 0,
    val show_site_url: Int = 0,
    val show_locations: Int = 0,
    val show_distance: Int? = null,
    val layout: String = "",
    val store_url: String = "",
    val app_icon_image: String? = null,
    val map_coordinates: MapCoordinates? = null,
    val location_marker_image: String? = null,
    val selected_location_marker_color_object: ColorObject? = null,
    val location_marker_color_object: ColorObject? = null,
    val is_black_icon: Int? = null
)

/**
 * A missing latitude or longitude becomes 0.0, while a missing map_coordinates object leaves the
 * field null.
 */
data class MapCoordinates(val latitude: Double = 0.0, val longitude: Double = 0.0)

/** A colour setting: app_data holds the colours the app draws with. */
data class ColorObject(val app_data: AppData? = null)

/**
 * angle is Any?, so a JSON number arrives as a Double and text as a String; colors keeps the JSON
 * order.
 */
data class AppData(val type: String? = null, val angle: Any? = null, val colors: List<ColorData>? = null)

/**
 * hex is kept as raw text; nothing here parses it into a colour.
 */
data class ColorData(val hex: String? = null, val position: Any? = null)

data class AwsDirectory(
    val appIcon: AwsFolder? = null,
    val countriesFlagUrl: AwsFolder? = null,
    val icons: AwsFolder? = null,
    val loginRegister: LoginRegister? = null
)

/**
 * Each path part is an optional string, and none of them is combined into a URL here.
 */
data class AwsFolder(val display: String? = null, val flag_url: String? = null, val flaticon: String? = null)

data class LoginRegister(val loginBackground: LoginBackground? = null)

/**
 * Reached as aws_directory?.loginRegister?.loginBackground?.background, so any missing level gives
 * null.
 */
data class LoginBackground(val background: String? = null)

/**
 * ApiData reads theme.app_settings.post_settings and cms_settings through safe calls, so a missing
 * level gives 0 or false instead of an error.
 */
data class Theme(
    val app_settings: AppSettings? = null,
    val app_monetization: AppMonetization? = null,
    val subscription_add_ons: SubscriptionAddOns? = null,
    val loginSignupScreen: LoginSignupScreen? = null
)

/**
 * login_screen_bg_image is a separate value from the login background under aws_directory.
 */
data class LoginSignupScreen(val user_id: Int? = null, val login_screen_bg_image: String? = null)

data class AppSettings(
    val general_settings: GeneralSettings? = null,
    val product_settings: ProductSettings? = null,
    val post_settings: PostSettings? = null,
    val cms_settings: CmsSettings? = null,
    val checkout_settings: CheckoutSettings? = null
)

/**
 * These flags are Int? despite names like guest_browsing_allowed_bool. A JSON true here makes Gson
 * throw, so ApiData.getDefaultData falls back to an empty DefaultData.
 */
data class GeneralSettings(
    val is_login_first_screen: Int? = null,
    val guest_browsing_allowed_bool: Int? = null,
    val disable_login_signup_module: Int? = null,
    val enable_language_selection: Int? = null
)

/**
 * An Int flag, not a Boolean, despite its suffix.
 */
data class CheckoutSettings(val show_payment_methods_screen_bool: Int? = null)

/**
 * Types are mixed: show_out_of_stock_bool and show_discount_percentage_bool are Boolean?, so the
 * JSON must send true or false for them, while the other flags are numbers. Badge colours come
 * both as hex text and as ColorObject.
 */
data class ProductSettings(
    val enable_web_view_interface_bool: Int? = null,
    val enable_wishlist_on_listing_page: Int? = null,
    val fit_image_horizontally: Int? = null,
    val enable_discount_badge: Int? = null,
    val discount_badge_bg_colour: String? = null,
    val discount_badge_text_colour: String? = null,
    val discount_badge_bg_colour_object: ColorObject? = null,
    val discount_badge_text_colour_object: ColorObject? = null,
    val show_out_of_stock_bool: Boolean? = null,
    val show_discount_percentage_bool: Boolean? = null,
    val show_add_to_cart_on_listing_page: Int? = null,
    val show_center_crop_images_on_listing_page: Int? = null,
    val image_shape_on_listing_page: String? = null,
    val image_ratio_on_listing_page: String? = null,
    val image_ratio_on_detail_page: String? = null,
    val show_center_crop_images_on_detail_page: Int? = null,
    val show_related_products_bool: Int? = null,
    val filter_related_products_by_on_detail_page: String? = null,
    val show_images_in_gallery: Int? = null,
    val show_images_as_thumbnails_in_gallery: Int? = null
)

/**
 * Keys mix camelCase and snake_case, and there is no SerializedName, so Gson matches each JSON key
 * only in the exact spelling shown. A null show_publish_date_for_listing reads as 0 through
 * ApiData.showPublishDateListing.
 */
data class PostSettings(
    val showCenterCropImagesOnPostListingPage: Int? = null,
    val imageShapeOnPostListingPage: String? = null,
    val imageRatioOnPostListingPage: String? = null,
    val showCenterCropImagesOnPostDetailPage: Int? = null,
    val imageShapeOnPostDetailPage: String? = null,
    val imageRatioOnPostDetailPage: String? = null,
    val show_related_posts: Int? = null,
    val show_publish_date_for_listing: Int? = null
)

/**
 * Margins are Double?, so a JSON 8 becomes 8.0. enable_web_view_interface_bool is the flag that
 * ApiData.isBlogWebviewEnabled compares with 1.
 */
data class CmsSettings(
    val enable_web_view_interface_bool: Int? = null,
    val pages_layout: String? = null,
    val tile_background_color_object_on_pages_listing_page: ColorObject? = null,
    val background_color_object_on_pages_listing_page: ColorObject? = null,
    val text_color_object_on_pages_listing_page: ColorObject? = null,
    val section_margin_left_on_pages_detail_page: Double? = null,
    val section_margin_right_on_pages_detail_page: Double? = null,
    val section_margin_top_on_pages_detail_page: Double? = null,
    val section_margin_bottom_on_pages_detail_page: Double? = null
)

/**
 * implementation_version is kept as text. The data list is an ArrayList, which
 * ApiData.setAdvertisementsData accepts as a List.
 */
data class AppMonetization(
    val implementation_version: String? = null,
    val android: AndroidMonetization? = null,
    val app_monetization_data: ArrayList<AppMonetizationDataItem>? = null
)

/**
 * page_lists_ads pairs an ad unit id with a position, both optional text.
 */
data class AndroidMonetization(val page_lists_toggle: Int? = null, val page_lists_ads: List<AdModel>? = null)

data class AdModel(val ad_unit_id: String? = null, val ad_position: String? = null)

data class AppMonetizationDataItem(
    val ad_status: String? = null,
    val type: String? = null,
    val android_ad_unit_id: String? = null
)

/**
 * Each add-on is a Feature except customer support, which has its own nested type.
 */
data class SubscriptionAddOns(
    val language_support_feature: Feature? = null,
    val consent_form_feature: Feature? = null,
    val multisite_support_feature: Feature? = null,
    val customer_support_modules: CustomerSupportModules? = null
)

/**
 * status is Int?, and data carries only form_bool, another Int flag.
 */
data class Feature(val status: Int? = null, val data: FeatureData? = null)

data class FeatureData(val form_bool: Int? = null)

data class CustomerSupportModules(val chatSetting: ChatSetting? = null)

/**
 * Reached through theme.subscription_add_ons.customer_support_modules.chatSetting, with every
 * level nullable.
 */
data class ChatSetting(val chatLinkTextInProfile: String? = null)
