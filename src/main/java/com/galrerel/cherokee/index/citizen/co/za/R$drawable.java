/*
 * Gives each drawable resource an int ID in the 0x7f08 range, from entry 0x007a (122) for
 * add_to_cart_page up to 0x022c (556) for youtube. Each value splits into package byte 0x7f, type
 * byte 0x08 and a 16-bit entry index; for example, 0x7f08007a is package 0x7f, type 0x08, entry
 * 0x007a. Callers pass these IDs to the resource system to get the drawable; the int itself
 * carries no image data.
 */
package com.galrerel.cherokee.index.citizen.co.za;

/**
 * Every field is a compile-time constant, so its value is inlined wherever it is read. After the
 * IDs change, code compiled against the old class keeps the old numbers until it is rebuilt.
 */
public final class R$drawable {
    /**
     * add_to_cart_page and its _dark partner are separate entries one apart (0x7a and 0x7b), as
     * are cart_products_background at 0xa9/0xaa and cross_light at 0xc5/0xc6. Choosing between the
     * two variants is left to the caller, who must pick the field.
     */
    public static final int add_to_cart_page = 0x7f08007a;
    public static final int add_to_cart_page_dark = 0x7f08007b;
    public static final int all_app_img = 0x7f08007f;
    public static final int all_app_menu = 0x7f080080;
    public static final int app_icons = 0x7f080082;
    /**
     * The three app_logo900x419_ IDs are the consecutive entries 0x83, 0x84 and 0x85. An index n
     * from 1 to 3 maps to 0x7f080082 + n only while they stay adjacent.
     */
    public static final int app_logo900x419_1 = 0x7f080083;
    public static final int app_logo900x419_2 = 0x7f080084;
    public static final int app_logo900x419_3 = 0x7f080085;
    public static final int applied_coupon_background = 0x7f080086;
    public static final int bg_app_item = 0x7f080089;
    public static final int bg_checkbox = 0x7f08008a;
    public static final int bg_country_separator = 0x7f08008d;
    public static final int bg_dialog_language = 0x7f08008e;
    public static final int bg_gallery_item = 0x7f08008f;
    public static final int bg_green_circle = 0x7f080090;
    public static final int bg_grid_divider = 0x7f080091;
    public static final int bg_no_outline = 0x7f080092;
    public static final int bg_outline = 0x7f080093;
    public static final int bg_outline_rounded_corners = 0x7f080094;
    public static final int bg_radio_button = 0x7f080095;
    public static final int bg_rewards = 0x7f080097;
    public static final int bg_rounded_close = 0x7f080098;
    public static final int bg_rounded_corners = 0x7f080099;
    public static final int bg_searchview = 0x7f08009a;
    public static final int bg_variation_value = 0x7f08009c;
    public static final int bg_write_review = 0x7f08009d;
    public static final int button_transparent = 0x7f0800a8;
    public static final int cart_products_background = 0x7f0800a9;
    public static final int cart_products_background_dark = 0x7f0800aa;
    /**
     * checked (0xac) and unchecked (0x22b) are far apart, so no fixed offset relates one to the
     * other.
     */
    public static final int checked = 0x7f0800ac;
    public static final int cross_light = 0x7f0800c5;
    public static final int cross_light_dark = 0x7f0800c6;
    public static final int download_language_splash_background = 0x7f0800ce;
    public static final int dummy_one_monochrome = 0x7f0800d0;
    public static final int floating = 0x7f0800d2;
    /**
     * The selected and unselected gallery indicators are adjacent at 0xd3 and 0xd4, the same
     * pattern as the page indicators at 0x20c and 0x20d.
     */
    public static final int gallery_indicator_selected = 0x7f0800d3;
    public static final int gallery_indicator_unselected = 0x7f0800d4;
    public static final int gallery_selector = 0x7f0800d5;
    public static final int googlelocation = 0x7f0800d8;
    public static final int ic_address = 0x7f0800da;
    public static final int ic_address_profile = 0x7f0800db;
    public static final int ic_all_reviews = 0x7f0800dc;
    public static final int ic_all_reviews_star_empty = 0x7f0800dd;
    public static final int ic_all_reviews_star_full = 0x7f0800de;
    public static final int ic_api_timeout = 0x7f0800df;
    public static final int ic_appetize_splash = 0x7f0800e1;
    public static final int ic_applied_coupon = 0x7f0800e2;
    public static final int ic_applied_rewards = 0x7f0800e3;
    public static final int ic_obvomex = 0x7f0800e4;
    public static final int ic_arrow_next = 0x7f0800e8;
    public static final int ic_arrow_right = 0x7f0800e9;
    public static final int ic_back_product_details = 0x7f0800ec;
    public static final int ic_bell = 0x7f0800ee;
    public static final int ic_bookmark_new = 0x7f0800f1;
    public static final int ic_calendar = 0x7f0800f2;
    public static final int ic_cancel = 0x7f0800f9;
    public static final int ic_cancel_popup_new = 0x7f0800fa;
    public static final int ic_cancel_rounded = 0x7f0800fb;
    public static final int ic_cart_add = 0x7f0800fc;
    public static final int ic_cart_empty_dark = 0x7f0800fe;
    public static final int ic_cart_minus = 0x7f0800ff;
    public static final int ic_cart_product_details = 0x7f080100;
    public static final int ic_cart_rounded = 0x7f080101;
    public static final int ic_change_password_profile = 0x7f080102;
    public static final int ic_chat_bg = 0x7f080103;
    public static final int ic_chat_profile_new = 0x7f080104;
    public static final int ic_correct = 0x7f080109;
    public static final int ic_cross = 0x7f08010b;
    public static final int ic_default_chat = 0x7f08010e;
    public static final int ic_default_chat_black = 0x7f08010f;
    public static final int ic_delete_account_new = 0x7f080110;
    public static final int ic_discount = 0x7f080111;
    public static final int ic_discount_percentage = 0x7f080113;
    public static final int ic_dumy_review_star_grey = 0x7f080114;
    public static final int ic_dustbin = 0x7f080115;
    public static final int ic_edit = 0x7f080116;
    public static final int ic_edit_new = 0x7f080117;
    public static final int ic_emoji_coupon = 0x7f080119;
    public static final int ic_empty_cart_new = 0x7f08011a;
    public static final int ic_empty_settings = 0x7f08011b;
    public static final int ic_empty_wishlist = 0x7f08011d;
    public static final int ic_facebook = 0x7f08011f;
    public static final int ic_google = 0x7f080121;
    public static final int ic_google_play = 0x7f080122;
    public static final int ic_heart = 0x7f080125;
    /**
     * The selected and unselected heart icons for product details sit at 0x126 and 0x127, and are
     * a separate pair from ic_heart (0x125) and ic_heart_unselected (0x129).
     */
    public static final int ic_heart_product_details_selected = 0x7f080126;
    public static final int ic_heart_product_details_unselected = 0x7f080127;
    public static final int ic_heart_red = 0x7f080128;
    public static final int ic_heart_unselected = 0x7f080129;
    public static final int ic_incorrect = 0x7f08012a;
    public static final int ic_key = 0x7f08012b;
    public static final int ic_language_download = 0x7f08012d;
    public static final int ic_language_download_fail = 0x7f08012e;
    /**
     * This name also appears in R$color (0x7f06007b), and ic_launcher_foreground below also
     * appears in R$mipmap (0x7f100001). The class qualifier selects the type byte, so the bare
     * name alone does not identify one resource.
     */
    public static final int ic_launcher_background = 0x7f080130;
    public static final int ic_launcher_foreground = 0x7f080131;
    public static final int ic_launcher_main_background = 0x7f080132;
    public static final int ic_launcher_round_main_background = 0x7f080133;
    public static final int ic_logout = 0x7f080135;
    public static final int ic_logout_profile_new = 0x7f080136;
    public static final int ic_ml_kit = 0x7f080140;
    public static final int ic_more_profile = 0x7f080141;
    public static final int ic_my_order_empty = 0x7f080148;
    /**
     * ic_new_review_empty_star (0x149) and ic_new_review_star_empty (0x14b) are distinct entries
     * despite their near-identical names. Code must use the exact field, since a mix-up silently
     * shows the other drawable.
     */
    public static final int ic_new_review_empty_star = 0x7f080149;
    public static final int ic_new_review_full_star = 0x7f08014a;
    public static final int ic_new_review_star_empty = 0x7f08014b;
    public static final int ic_new_review_star_half = 0x7f08014c;
    public static final int ic_no_product_image = 0x7f08014d;
    public static final int ic_notification_popup_bell = 0x7f08014f;
    public static final int ic_order_empty_dark = 0x7f080153;
    public static final int ic_orders = 0x7f080154;
    public static final int ic_orders_profile_new = 0x7f080155;
    public static final int ic_password = 0x7f080157;
    /**
     * The hide and show password icons are adjacent at 0x158 and 0x159, so a toggle can swap
     * between these two fields.
     */
    public static final int ic_password_hide = 0x7f080158;
    public static final int ic_password_show = 0x7f080159;
    public static final int ic_percentage = 0x7f08015a;
    public static final int ic_plus_blue = 0x7f08015c;
    public static final int ic_profile = 0x7f08015e;
    public static final int ic_profile_default = 0x7f080160;
    /**
     * ic_radio_checked, ic_radio_checked_2 and ic_radio_checked_png take 0x162, 0x163 and 0x166,
     * with ic_radio_unchecked at 0x167. They do not form a contiguous block, so they cannot be
     * indexed from a base ID.
     */
    public static final int ic_radio_checked = 0x7f080162;
    public static final int ic_radio_checked_2 = 0x7f080163;
    public static final int ic_radio_checked_png = 0x7f080166;
    public static final int ic_radio_unchecked = 0x7f080167;
    public static final int ic_reviews_product_details = 0x7f08016a;
    public static final int ic_reward_points = 0x7f08016b;
    public static final int ic_rewards = 0x7f08016c;
    public static final int ic_rewards_logo = 0x7f08016d;
    public static final int ic_rewards_new = 0x7f08016f;
    public static final int ic_right = 0x7f080170;
    public static final int ic_rounded_back = 0x7f080171;
    public static final int ic_search = 0x7f080172;
    public static final int ic_setting_profile_new = 0x7f080176;
    public static final int ic_settings = 0x7f080177;
    public static final int ic_share = 0x7f080178;
    public static final int ic_site_settings = 0x7f080179;
    public static final int ic_star = 0x7f08017c;
    public static final int ic_star_half = 0x7f08017d;
    public static final int ic_star_product_details = 0x7f08017e;
    public static final int ic_tick = 0x7f080180;
    public static final int ic_tick_big = 0x7f080181;
    /**
     * The four transaction icons run contiguously from 0x185 to 0x188: fail, fail_png, success,
     * success_png.
     */
    public static final int ic_transaction_fail = 0x7f080185;
    public static final int ic_transaction_fail_png = 0x7f080186;
    public static final int ic_transaction_success = 0x7f080187;
    public static final int ic_transaction_success_png = 0x7f080188;
    public static final int ic_twitter_new_dark = 0x7f080189;
    public static final int ic_twitter_new_light = 0x7f08018a;
    public static final int ic_untick = 0x7f08018b;
    public static final int ic_variation_arrow = 0x7f08018d;
    public static final int ic_verified = 0x7f08018e;
    public static final int ic_wishlist_profile = 0x7f080190;
    public static final int img_no_internet = 0x7f080195;
    public static final int img_no_post = 0x7f080197;
    public static final int img_placeholder = 0x7f08019b;
    /**
     * The enabled and disabled button backgrounds are adjacent, 0x1a1 then 0x1a2.
     */
    public static final int in_app_button_background = 0x7f0801a1;
    public static final int in_app_button_background_disabled = 0x7f0801a2;
    public static final int in_stock_background = 0x7f0801a3;
    public static final int instagram = 0x7f0801a4;
    public static final int linkedin = 0x7f0801a5;
    /**
     * Each menu_ icon has a _select partner: filter at 0x1bd/0x1be, grid_1 at 0x1c0 with
     * grid_select at 0x1c1, and sort at 0x1c8/0x1c9. For list, menu_list_1 is 0x1c3, but 0x1c3 + 1
     * is menu_list_apps (0x1c4) and menu_list_select is 0x1c5, so adding 1 to a base ID gives the
     * wrong drawable.
     */
    public static final int menu_filter = 0x7f0801bd;
    public static final int menu_filter_select = 0x7f0801be;
    public static final int menu_grid_1 = 0x7f0801c0;
    public static final int menu_grid_select = 0x7f0801c1;
    public static final int menu_list_1 = 0x7f0801c3;
    public static final int menu_list_apps = 0x7f0801c4;
    public static final int menu_list_select = 0x7f0801c5;
    public static final int menu_search_close = 0x7f0801c6;
    public static final int menu_search_left = 0x7f0801c7;
    public static final int menu_sort = 0x7f0801c8;
    public static final int menu_sort_select = 0x7f0801c9;
    public static final int new_address_tv_bg = 0x7f0801fc;
    public static final int out_of_stock_background = 0x7f08020a;
    public static final int page_indicator_selected = 0x7f08020c;
    public static final int page_indicator_unselected = 0x7f08020d;
    public static final int pintrest = 0x7f08020e;
    public static final int rating_progress = 0x7f080216;
    public static final int search_background = 0x7f080219;
    public static final int social_facebook = 0x7f080220;
    public static final int splash = 0x7f080221;
    /**
     * star_filled and star_unfilled are adjacent at 0x222 and 0x223.
     */
    public static final int star_filled = 0x7f080222;
    public static final int star_unfilled = 0x7f080223;
    public static final int tab_selector = 0x7f080224;
    public static final int tumblr = 0x7f080229;
    public static final int twitter = 0x7f08022a;
    public static final int unchecked = 0x7f08022b;
    public static final int youtube = 0x7f08022c;
}
