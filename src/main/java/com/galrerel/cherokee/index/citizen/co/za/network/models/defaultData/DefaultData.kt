package com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData

/**
 * The store's app configuration ("default data"): endpoint URLs, base URLs, theme and feature
 * settings, currency and date format.
 */
data class DefaultData(
    var api_version_info: ApiVersionInfo? = null,
    var api_v1_baseurl: String? = null,
    var api_v2_baseurl: String? = null,
    var api_v2_status: Int? = null,
    var service: Int = 0,
    var user_id: Any? = null,
    var app_id: Any? = null,
    var language: Any? = null,
    var currency_symbol: String? = null,
    var date_format: String? = null,
    var app_name: String? = null,
    var aws_url: String = "",
    var store_authorization: Int = 0,
    var ams_users_can_register: Boolean = false,
    var account_settings: List<SettingItem>? = null,
    var active_plugins: List<ActivePlugin>? = null,
    var multisite_connected_stores: List<Store>? = null,
    var aws_directory: AwsDirectory? = null,
    var theme: Theme? = null
)

data class SettingItem(var id: String = "", var value: Any? = null)

data class ActivePlugin(var plugin: String? = null)

/** One endpoint of the store: the full URL the app calls. */
data class ApiUrl(var apiUrl: String = "")

/** The store's endpoints, keyed by purpose. */
data class ApiVersionInfo(
    var api_ams_wc_get_pages: ApiUrl? = null,
    var api_ams_wc_get_products: ApiUrl? = null,
    var api_ams_wc_get_search_products: ApiUrl? = null,
    var api_ams_wc_get_product_attributes_and_terms: ApiUrl? = null,
    var api_ams_wc_get_all_categories: ApiUrl? = null,
    var api_ams_wc_get_custom_posts: ApiUrl? = null,
    var api_ams_wc_get_all_blog_categories: ApiUrl? = null,
    var api_ams_wc_get_async_dashboard: ApiUrl? = null,
    var api_ams_wc_get_all_settings: ApiUrl? = null,
    var api_ams_wc_get_user_auth_cookies: ApiUrl? = null,
    var api_ams_wc_get_user_profile: ApiUrl? = null,
    var api_ams_wc_post_user_profile_change_password: ApiUrl? = null,
    var api_ams_wc_delete_user: ApiUrl? = null,
    var api_ams_wc_register: ApiUrl? = null,
    var api_ams_wc_post_create_iap_order: ApiUrl? = null,
    var api_ams_wc_get_applicable_shipping_method: ApiUrl? = null,
    var api_ams_wc_get_coupon: ApiUrl? = null,
    var api_ams_wc_get_posts: ApiUrl? = null,
    var api_ams_wc_get_post_details: ApiUrl? = null,
    var api_ams_wc_add_bookmark: ApiUrl? = null,
    var api_ams_wc_remove_bookmark: ApiUrl? = null,
    var api_ams_wc_get_page_details: ApiUrl? = null,
    var api_ams_wc_get_custom_webview: ApiUrl? = null
)

data class Store(
    var is_parent: Int = 0,
    var show_on_every_launch: Int = 0,
    var show_on_first_launch: Int = 0,
    var client_id: String = "",
    var client_secret: String = "",
    var country_iso: String = "",
    var country_name: String? = null,
    var app_name: String? = null,
    var title: String = "",
    var app_id: Any? = null,
    var user_id: Any? = null,
    var show_app_icon: Int = 0,
    var show_app_name: Int = 0,
    var show_country_flag: Int = 0,
    var show_country_name: Int = 0,
    var show_site_url: Int = 0,
    var show_locations: Int = 0,
    var show_distance: Int? = null,
    var layout: String = "",
    var store_url: String = "",
    var app_icon_image: String? = null,
    var map_coordinates: MapCoordinates? = null,
    var location_marker_image: String? = null,
    var selected_location_marker_color_object: ColorObject? = null,
    var location_marker_color_object: ColorObject? = null,
    var is_black_icon: Int? = null
)

data class MapCoordinates(var latitude: Double = 0.0, var longitude: Double = 0.0)

/** A colour setting: app_data holds the colours the app draws with. */
data class ColorObject(var app_data: AppData? = null)

data class AppData(var type: String? = null, var angle: Any? = null, var colors: List<ColorData>? = null)

data class ColorData(var hex: String? = null, var position: Any? = null)

data class AwsDirectory(
    var appIcon: AwsFolder? = null,
    var countriesFlagUrl: AwsFolder? = null,
    var icons: AwsFolder? = null,
    var loginRegister: LoginRegister? = null
)

data class AwsFolder(var display: String? = null, var flag_url: String? = null, var flaticon: String? = null)

data class LoginRegister(var loginBackground: LoginBackground? = null)

data class LoginBackground(var background: String? = null)

data class Theme(
    var app_settings: AppSettings? = null,
    var app_monetization: AppMonetization? = null,
    var subscription_add_ons: SubscriptionAddOns? = null,
    var loginSignupScreen: LoginSignupScreen? = null
)

data class LoginSignupScreen(var user_id: Int? = null, var login_screen_bg_image: String? = null)

data class AppSettings(
    var general_settings: GeneralSettings? = null,
    var product_settings: ProductSettings? = null,
    var post_settings: PostSettings? = null,
    var cms_settings: CmsSettings? = null,
    var checkout_settings: CheckoutSettings? = null
)

data class GeneralSettings(
    var is_login_first_screen: Int? = null,
    var guest_browsing_allowed_bool: Int? = null,
    var disable_login_signup_module: Int? = null,
    var enable_language_selection: Int? = null
)

data class CheckoutSettings(var show_payment_methods_screen_bool: Int? = null)

data class ProductSettings(
    var enable_web_view_interface_bool: Int? = null,
    var enable_wishlist_on_listing_page: Int? = null,
    var fit_image_horizontally: Int? = null,
    var enable_discount_badge: Int? = null,
    var discount_badge_bg_colour: String? = null,
    var discount_badge_text_colour: String? = null,
    var discount_badge_bg_colour_object: ColorObject? = null,
    var discount_badge_text_colour_object: ColorObject? = null,
    var show_out_of_stock_bool: Boolean? = null,
    var show_discount_percentage_bool: Boolean? = null,
    var show_add_to_cart_on_listing_page: Int? = null,
    var show_center_crop_images_on_listing_page: Int? = null,
    var image_shape_on_listing_page: String? = null,
    var image_ratio_on_listing_page: String? = null,
    var image_ratio_on_detail_page: String? = null,
    var show_center_crop_images_on_detail_page: Int? = null,
    var show_related_products_bool: Int? = null,
    var filter_related_products_by_on_detail_page: String? = null,
    var show_images_in_gallery: Int? = null,
    var show_images_as_thumbnails_in_gallery: Int? = null
)

data class PostSettings(
    var showCenterCropImagesOnPostListingPage: Int? = null,
    var imageShapeOnPostListingPage: String? = null,
    var imageRatioOnPostListingPage: String? = null,
    var showCenterCropImagesOnPostDetailPage: Int? = null,
    var imageShapeOnPostDetailPage: String? = null,
    var imageRatioOnPostDetailPage: String? = null,
    var show_related_posts: Int? = null,
    var show_publish_date_for_listing: Int? = null
)

data class CmsSettings(
    var enable_web_view_interface_bool: Int? = null,
    var pages_layout: String? = null,
    var tile_background_color_object_on_pages_listing_page: ColorObject? = null,
    var background_color_object_on_pages_listing_page: ColorObject? = null,
    var text_color_object_on_pages_listing_page: ColorObject? = null,
    var section_margin_left_on_pages_detail_page: Double? = null,
    var section_margin_right_on_pages_detail_page: Double? = null,
    var section_margin_top_on_pages_detail_page: Double? = null,
    var section_margin_bottom_on_pages_detail_page: Double? = null
)

data class AppMonetization(
    var implementation_version: String? = null,
    var android: AndroidMonetization? = null,
    var app_monetization_data: ArrayList<AppMonetizationDataItem>? = null
)

data class AndroidMonetization(var page_lists_toggle: Int? = null, var page_lists_ads: List<AdModel>? = null)

data class AdModel(var ad_unit_id: String? = null, var ad_position: String? = null)

data class AppMonetizationDataItem(
    var ad_status: Int? = null,
    var type: String? = null,
    var android_ad_unit_id: String? = null
)

data class SubscriptionAddOns(
    var language_support_feature: Feature? = null,
    var consent_form_feature: Feature? = null,
    var multisite_support_feature: Feature? = null,
    var customer_support_modules: CustomerSupportModules? = null
)

data class Feature(var status: Int? = null, var data: FeatureData? = null)

data class FeatureData(var form_bool: Int? = null)

data class CustomerSupportModules(var chatSetting: ChatSetting? = null)

data class ChatSetting(var chatLinkTextInProfile: String? = null)
