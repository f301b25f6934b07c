// Stand-in for the store server (a WordPress/WooCommerce site with its app plugin), which can't be
// had here. It serves the JSON the app reads, computed from the request and the store data in
// store.json beside this file: login and tokens, products, cart checks, coupons, shipping, orders,
// posts, pages, wishlist, bookmarks and reviews. GET /api/default lists every endpoint's URL
// (api_version_info) on the server's own address. Start alone: see main() at the end.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.util.Locale
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.roundToInt

/** A refusal the app reads as an ErrorBody: `{"code", "message", "data": {"status"}}`. */
class Fail(val status: Int, val code: String, message: String) : RuntimeException(message)

class Req(
    val method: String, val parts: List<String>, val query: Map<String, String>,
    val body: JsonObject, val headers: Headers,
) {
    val replyHeaders = HashMap<String, String>()
    fun q(key: String): String? = query[key]?.takeIf { it.isNotEmpty() }
}

class StoreServer(dataFile: File = File("stubs/server/store.json"), port: Int = 0) {
    private val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    /**
     * All changes the handlers make (new users, tokens, orders, reviews, stock, coupon use,
     * points, wishlists) stay in this in-memory tree and are never written back to store.json, so
     * a restart brings back the data file as it was. A WooCommerce store keeps them in its
     * database.
     */
    private val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val tokens = HashMap<String, Int>()
    private val revokedAdminTokens = HashSet<String>()
    private val orders = ArrayList<JsonObject>()
    /** The plain placeholder PNGs served for the `/img/...` paths the data names. */
    private val images = File(dataFile.parentFile, "img")

    val port: Int get() = http.address.port
    /** The base URL the app is pointed at (ApiInventory's default base URL setting). */
    val baseUrl: String get() = "http://${http.address.address.hostAddress}:$port"

    /** api_version_info keys and the paths that answer them. */
    val endpoints = linkedMapOf(
        "api_ams_wc_login" to "/wc/login", "api_ams_wc_register" to "/wc/register",
        "api_ams_wc_verify_user" to "/wc/verify-user", "api_ams_wc_forgot_password" to "/wc/forgot-password",
        "api_ams_wc_get_user_profile" to "/wc/profile", "api_ams_wc_delete_user" to "/wc/profile",
        "api_ams_wc_post_user_profile_change_password" to "/wc/profile/password",
        "api_ams_wc_get_user_auth_cookies" to "/wc/auth-cookies",
        "api_ams_wc_get_products" to "/wc/products", "api_ams_wc_get_search_products" to "/wc/products",
        "api_ams_wc_get_product_attributes_and_terms" to "/wc/products/attributes",
        "api_ams_wc_get_all_categories" to "/wc/products/categories",
        "api_ams_wc_get_product_reviews" to "/wc/products/reviews",
        "api_ams_wc_get_review_rating" to "/wc/products/reviews/rating",
        "api_ams_wc_get_wishlist" to "/wc/wishlist", "api_ams_wc_add_wishlist" to "/wc/wishlist/add",
        "api_ams_wc_remove_wishlist" to "/wc/wishlist/remove", "api_ams_wc_verify_cart" to "/wc/cart/verify",
        "api_ams_wc_get_coupon" to "/wc/coupons", "api_ams_wc_get_rewards" to "/wc/rewards",
        "api_ams_wc_get_effective_discount" to "/wc/rewards/discount",
        "api_ams_wc_get_applicable_shipping_method" to "/wc/shipping-methods",
        "api_ams_wc_get_payment_methods" to "/wc/payment-methods",
        "api_ams_wc_get_checkout_fields" to "/wc/checkout-fields", "api_ams_wc_get_countries" to "/wc/countries",
        "api_ams_wc_get_all_settings" to "/wc/settings", "api_ams_wc_post_create_order" to "/wc/orders",
        "api_ams_wc_post_create_iap_order" to "/wc/orders", "api_ams_wc_get_orders" to "/wc/orders",
        "api_ams_wc_get_order_details" to "/wc/orders/details",
        "api_ams_wc_get_async_dashboard" to "/wc/dashboard",
        "api_ams_wc_get_posts" to "/wp/posts", "api_ams_wc_get_post_details" to "/wp/post-details",
        "api_ams_wc_get_custom_posts" to "/wp/custom", "api_ams_wc_get_all_blog_categories" to "/wp/categories",
        "api_ams_wc_add_bookmark" to "/wp/bookmarks/add", "api_ams_wc_remove_bookmark" to "/wp/bookmarks/remove",
        "api_ams_wc_get_pages" to "/wp/pages", "api_ams_wc_get_page_details" to "/wp/page-details",
        "api_ams_wc_get_menu" to "/wp/menu", "api_ams_wc_get_custom_webview" to "/wp/webview",
    )

    fun start(): StoreServer {
        http.createContext("/") { ex -> handle(ex) }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val image = File(images, ex.requestURI.path.removePrefix("/img/"))
        if (ex.requestURI.path.startsWith("/img/") && image.isFile) {
            ex.responseHeaders.add("Content-Type", "image/png")
            ex.sendResponseHeaders(200, image.length())
            return ex.responseBody.use { it.write(image.readBytes()) }
        }
        var status = 200
        val reply: JsonElement = try {
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).let {
                if (it.isJsonObject) it.asJsonObject else JsonObject()
            }
            val query = HashMap<String, String>()
            ex.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach { pair ->
                val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
                val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
                // A key given more than once has its values joined with commas, e.g. a=1&a=2 gives
                // "1,2", which ids() then splits. PHP, which WordPress reads queries through,
                // keeps only the last value of a repeated plain key and builds an array only for
                // keys ending in [].
                query[key] = query[key]?.let { "$it,$value" } ?: value
            }
            val parts = ex.requestURI.path.split('/').filter { it.isNotEmpty() }
            val req = Req(ex.requestMethod, parts, query, body, ex.requestHeaders)
            route(req).also { req.replyHeaders.forEach { (k, v) -> ex.responseHeaders.add(k, v) } }
        } catch (f: Fail) {
            status = f.status
            obj("code" to f.code, "message" to f.message, "data" to obj("status" to f.status))
        } catch (e: Exception) {
            // Any other exception becomes a 400 rest_invalid_request here, including a body that
            // is not valid JSON. WordPress answers an unparsable JSON body with rest_invalid_json.
            status = 400
            obj("code" to "rest_invalid_request", "message" to (e.message ?: e.toString()), "data" to obj("status" to 400))
        }
        val bytes = gson.toJson(reply).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(r: Req): JsonElement {
        val p = r.parts
        val path = p.joinToString("/")
        val get = r.method == "GET"
        val post = r.method == "POST"
        return when {
            get && path == "api/default" -> defaultData()
            post && path == "user/user-app" -> adminApps(r)
            post && path == "user/logout" -> adminLogout(r)
            post && path == "wc/login" -> login(r)
            post && path == "wc/register" -> register(r)
            post && path == "wc/verify-user" -> verifyUser(r)
            post && path == "wc/forgot-password" -> forgotPassword(r)
            get && path == "wc/profile" -> profileJson(userOf(r)!!)
            post && path == "wc/profile" -> editProfile(r)
            r.method == "DELETE" && path == "wc/profile" -> deleteUser(r)
            post && path == "wc/profile/password" -> changePassword(r)
            get && path == "wc/auth-cookies" -> authCookies(r)
            get && path == "wc/products" -> page(r, productList(r.query))
            get && path == "wc/products/attributes" -> attributes(r)
            get && path == "wc/products/categories" -> productCategories(r)
            get && path == "wc/products/reviews" -> page(r, reviews(r.q("product") ?: r.q("product_id")))
            post && path == "wc/products/reviews" -> submitReview(r)
            get && path == "wc/products/reviews/rating" -> rating(r)
            get && p.size == 3 && path.startsWith("wc/products/") -> productJson(rawProduct(p[2]))
            get && p.size == 4 && p[0] == "wc" && p[3] == "variations" -> page(r, variationsOf(rawProduct(p[2])).map { variationJson(rawProduct(p[2]), it) })
            get && p.size == 4 && p[0] == "wc" && p[3] == "related" -> relatedIds(rawProduct(p[2])).map { productJson(rawProduct(it.toString())) }.toJson()
            get && path == "wc/wishlist" -> userOf(r)!!.list("wishlist").toJson()
            post && path == "wc/wishlist/add" -> wishlist(r, true)
            post && path == "wc/wishlist/remove" -> wishlist(r, false)
            post && path == "wc/cart/verify" -> verifyCart(r)
            get && path.startsWith("wc/coupons") -> JsonArray().apply { add(coupon(p.getOrNull(2) ?: r.q("code") ?: "")) }
            get && path == "wc/rewards" -> rewards(r)
            post && path == "wc/rewards/discount" -> rewardDiscount(r)
            post && path == "wc/shipping-methods" -> shippingMethods(r)
            get && path == "wc/payment-methods" -> data.arr("payment_gateways").map {
                it.asJsonObject.deepCopy().apply { addProperty("method_title", it.asJsonObject.s("title")) }
            }.toJson()
            get && path == "wc/checkout-fields" -> checkoutFields()
            get && path == "wc/countries" -> data.arr("countries")
            get && path == "wc/settings" -> data.arr("settings")
            post && path == "wc/orders" -> createOrder(r)
            get && path == "wc/orders" -> userOf(r)!!.let { u -> page(r, orders.filter { it.i("customer_id") == u.i("id") }.reversed()) }
            post && path == "wc/orders/details" -> orderDetails(r)
            // WooCommerce serves an HTML payment page at checkout/order-pay. Here a POST to that
            // path marks a pending order as processing at once, and no payment gateway is
            // involved.
            post && p.size == 3 && path.startsWith("checkout/order-pay/") -> payOrder(p[2], r.q("key") ?: "")
            get && path == "wc/dashboard" -> dashboard()
            get && path == "wp/posts" -> page(r, postList(r.query).map { postJson(it) })
            get && p.size == 3 && path.startsWith("wp/posts/") -> postJson(rawPost(p[2]))
            get && p.size == 4 && p[0] == "wp" && p[3] == "related" -> relatedPosts(rawPost(p[2])).map { postJson(it) }.toJson()
            get && path == "wp/post-details" -> postList(r.query).map { postJson(it) }.toJson()
            get && path.startsWith("wp/custom") -> customPosts(r)
            get && path.startsWith("wp/categories") -> terms(p.getOrNull(2) ?: "categories", null)
            post && path == "wp/bookmarks/add" -> bookmarks(r, true)
            post && path == "wp/bookmarks/remove" -> bookmarks(r, false)
            get && path == "wp/pages" -> page(r, pageList(r.query).map { pageJson(it) })
            get && path == "wp/page-details" -> pageList(r.query).map { pageJson(it) }.toJson()
            get && path == "wp/menu" -> menu(r.q("menu_name") ?: throw Fail(400, "rest_missing_callback_param", "Missing parameter(s): menu_name"))
            get && p.size == 3 && path.startsWith("wp/webview/") -> webview(p[2])
            else -> throw Fail(404, "rest_no_route", "No route was found matching the URL and request method.")
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, if (v is JsonElement) v else gson.toJsonTree(v)) }
    }

    private fun List<Any?>.toJson(): JsonArray = JsonArray().also { a -> forEach { a.add(if (it is JsonElement) it else gson.toJsonTree(it)) } }
    private fun JsonObject.s(k: String): String = get(k)?.takeUnless { it.isJsonNull }?.asString ?: ""
    private fun JsonObject.i(k: String): Int = s(k).toDoubleOrNull()?.toInt() ?: 0
    private fun JsonObject.d(k: String): Double = s(k).toDoubleOrNull() ?: 0.0
    private fun JsonObject.o(k: String): JsonObject = get(k)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    private fun JsonObject.arr(k: String): JsonArray = get(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
    private fun JsonObject.objs(k: String): List<JsonObject> = arr(k).map { it.asJsonObject }
    private fun JsonObject.list(k: String): List<String> = arr(k).map { it.asString }
    private fun money(x: Double) = String.format(Locale.ROOT, "%.2f", x)
    private fun img(path: String, id: Int, name: String) =
        obj("id" to id, "src" to baseUrl + path, "medium" to baseUrl + path, "thumbnail" to baseUrl + path, "name" to name, "alt" to name)
    private fun slug(s: String) = s.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')
    private fun ids(s: String?) = s?.split(',')?.mapNotNull { it.trim().toIntOrNull() }?.toSet()
    private fun need(o: JsonObject, vararg keys: String) {
        val missing = keys.filter { o.s(it).isBlank() }
        if (missing.isNotEmpty()) throw Fail(400, "rest_missing_callback_param", "Missing parameter(s): ${missing.joinToString()}")
    }

    /** One page of a list (`page`, `per_page`; 20 a page by default), with WordPress's total headers. */
    private fun page(r: Req, all: List<JsonElement>): JsonArray {
        // WordPress and WooCommerce list endpoints show 10 items a page by default and refuse a
        // per_page outside 1 to 100 with a rest_invalid_param error. Here the default is 20 and an
        // out-of-range value is clamped, e.g. per_page=500 gives 100 and page=0 gives page 1.
        val perPage = (r.q("per_page")?.toIntOrNull() ?: 20).coerceIn(1, 100)
        val pageNo = (r.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        r.replyHeaders["X-WP-Total"] = all.size.toString()
        r.replyHeaders["X-WP-TotalPages"] = ceil(all.size / perPage.toDouble()).toInt().toString()
        // A page past the end gives an empty array here, whereas the WordPress posts endpoint
        // refuses it with rest_post_invalid_page_number.
        return all.drop((pageNo - 1) * perPage).take(perPage).toJson()
    }

    // ---------------------------------------------------------------- configuration

    private fun defaultData(): JsonObject {
        val st = data.o("store")
        val info = JsonObject()
        endpoints.forEach { (key, path) -> info.add(key, obj("apiUrl" to baseUrl + path)) }
        return obj(
            "service" to st.i("service"), "app_id" to st.i("app_id"), "user_id" to st.i("user_id"),
            "app_name" to st.s("name"), "currency_symbol" to st.s("currency_symbol"), "date_format" to st.s("date_format"),
            "language" to st.s("language"), "api_v1_baseurl" to "$baseUrl/", "api_v2_baseurl" to "$baseUrl/",
            "api_v2_status" to 1, "ams_users_can_register" to true, "aws_url" to "$baseUrl/img",
            "account_settings" to data.arr("settings"), "api_version_info" to info, "theme" to data.o("theme"),
            "store_authorization" to st.get("store_authorization"), "multisite_connected_stores" to data.get("multisite_connected_stores"),
        )
    }

    private fun checkoutFields(): JsonObject {
        val f = data.o("checkout_fields")
        val required = f.list("required")
        fun fields(kind: String) = f.list(kind).map { name ->
            obj("field_name" to "${kind}_$name", "label" to name.replace('_', ' ').replaceFirstChar { it.uppercase() },
                "type" to if (name == "country" || name == "state") "select" else "text",
                "required" to (name in required), "enabled" to true, "default_field" to true)
        }
        val extra = f.objs("additional").map {
            obj("field_name" to it.s("name"), "label" to it.s("label"), "type" to it.s("type"),
                "required" to it.get("required").asBoolean, "enabled" to true, "default_field" to false,
                "options" to it.list("options").map { o -> obj("name" to o, "label" to o, "value" to o) }.toJson())
        }
        return obj("checkout_billing_fields" to fields("billing").toJson(), "checkout_shipping_fields" to fields("shipping").toJson(),
            "checkout_additional_fields" to extra.toJson())
    }

    private fun menu(name: String): JsonArray {
        val items = data.o("menus").get(name)?.asJsonArray ?: throw Fail(404, "menu_not_found", "No menu named $name.")
        fun item(m: JsonObject): JsonObject {
            val type = m.s("object")
            val url = when (type) {
                "page" -> "$baseUrl/page/${m.s("object_id")}"
                "product_cat" -> "$baseUrl/product-category/${m.s("object_id")}"
                else -> "$baseUrl/category/${m.s("object_id")}"
            }
            return obj("ID" to m.i("ID"), "title" to m.s("title"), "type" to m.s("type"), "object" to type,
                "object_id" to m.s("object_id"), "url" to url, "post_type" to m.s("post_type").ifEmpty { "nav_menu_item" },
                "children" to m.objs("children").map { item(it) }.toJson())
        }
        return items.map { item(it.asJsonObject) }.toJson()
    }

    private fun webview(id: String): JsonObject {
        val w = data.objs("webviews").firstOrNull { it.s("id") == id } ?: throw Fail(404, "rest_invalid_id", "No web page $id.")
        return obj("id" to w.i("id"), "title" to w.s("title"), "link" to baseUrl + w.s("link"))
    }

    // ---------------------------------------------------------------- accounts

    private fun users() = data.objs("users")
    private fun userById(id: Int) = users().firstOrNull { it.i("id") == id }

    /** The user whose issued token comes in the Authorization header (or, failing that, any header). */
    private fun userOf(r: Req, required: Boolean = true): JsonObject? {
        // Every request header is tried, not only Authorization. The last space-separated word of
        // each value is looked up among the issued tokens, so both "Bearer abc" and a bare "abc"
        // in any header match.
        val values = listOfNotNull(r.headers.getFirst("Authorization")) + r.headers.values.flatten()
        for (v in values) {
            val id = tokens[v.substringAfterLast(' ').trim()] ?: continue
            return userById(id)
        }
        if (required) throw Fail(401, "rest_not_logged_in", "You are not currently logged in.")
        return null
    }

    private fun issueToken(user: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.i("id")
        return obj("access_token" to token, "token_type" to "Bearer", "expires_in" to 86400,
            "refresh_token" to UUID.randomUUID().toString().replace("-", ""), "user_id" to user.i("id"),
            "user_email" to user.s("email"), "user_display_name" to "${user.s("first_name")} ${user.s("last_name")}".trim())
    }

    private fun login(r: Req): JsonObject {
        val name = r.body.s("username").ifEmpty { r.body.s("email") }.ifEmpty { r.body.s("user_login") }
        if (name.isBlank() || r.body.s("password").isEmpty()) throw Fail(400, "rest_missing_callback_param", "Username and password are required.")
        val user = users().firstOrNull { it.s("username").equals(name, true) || it.s("email").equals(name, true) }
        if (user == null || user.s("password") != r.body.s("password"))
            throw Fail(401, "invalid_credentials", "The username or password you entered is incorrect.")
        return issueToken(user)
    }

    private fun register(r: Req): JsonObject {
        need(r.body, "email")
        val email = r.body.s("email").trim()
        if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw Fail(400, "invalid_email", "Please provide a valid email address.")
        if (users().any { it.s("email").equals(email, true) })
            throw Fail(400, "registration-error-email-exists", "An account is already registered with your email address.")
        // An empty password (guest checkout registration) gets a generated one, as the store does.
        val password = r.body.s("password").ifEmpty { UUID.randomUUID().toString().take(12) }
        val user = obj("id" to (users().maxOf { it.i("id") } + 1),
            "username" to r.body.s("username").ifEmpty { email.substringBefore('@') }, "email" to email,
            "password" to password, "first_name" to r.body.s("first_name"), "last_name" to r.body.s("last_name"),
            "role" to "customer", "points" to 0, "verified" to false,
            "billing" to r.body.o("billing"), "shipping" to r.body.o("shipping"))
        data.arr("users").add(user)
        return issueToken(user)
    }

    private fun verifyUser(r: Req): JsonObject {
        need(r.body, "email")
        val user = users().firstOrNull { it.s("email").equals(r.body.s("email").trim(), true) }
        return obj("user_login" to (user?.s("username") ?: ""), "user_email" to r.body.s("email"), "exists" to (user != null),
            "verified" to (user?.get("verified")?.asBoolean ?: false))
    }

    private fun forgotPassword(r: Req): JsonObject {
        need(r.body, "email")
        val user = users().firstOrNull { it.s("email").equals(r.body.s("email").trim(), true) }
            ?: throw Fail(404, "invalid_email", "There is no account with that email address.")
        return obj("status" to 200, "message" to "A password reset email has been sent to ${user.s("email")}.")
    }

    /**
     * avatar_url is the same image for every user here. WooCommerce gives each customer a Gravatar
     * URL built from the email address.
     */
    private fun profileJson(u: JsonObject) = obj(
        "id" to u.i("id"), "username" to u.s("username"), "email" to u.s("email"), "first_name" to u.s("first_name"),
        "last_name" to u.s("last_name"), "role" to u.s("role"), "avatar_url" to "$baseUrl/img/avatar.png",
        "billing" to u.o("billing"), "shipping" to u.o("shipping"), "points" to u.i("points"),
        "ams_wishlist" to u.arr("wishlist"), "ams_bookmarks" to u.arr("bookmarks"),
        "is_paying_customer" to orders.any { it.i("customer_id") == u.i("id") },
    )

    private fun editProfile(r: Req): JsonObject {
        val u = userOf(r)!!
        if (r.body.size() == 0) throw Fail(400, "rest_missing_callback_param", "Nothing to update.")
        for ((k, v) in r.body.entrySet()) when (k) {
            "first_name", "last_name" -> u.add(k, v)
            "email" -> {
                if (users().any { it !== u && it.s("email").equals(v.asString, true) })
                    throw Fail(400, "registration-error-email-exists", "An account is already registered with your email address.")
                u.add(k, v)
            }
            "billing", "shipping" -> v.asJsonObject.entrySet().forEach { (f, fv) -> u.o(k).also { u.add(k, it) }.add(f, fv) }
        }
        return profileJson(u)
    }

    private fun changePassword(r: Req): JsonObject {
        val u = userOf(r)!!
        need(r.body, "old_password", "new_password", "confirm_password")
        if (r.body.s("old_password") != u.s("password")) throw Fail(400, "incorrect_password", "Your current password is incorrect.")
        if (r.body.s("new_password") != r.body.s("confirm_password")) throw Fail(400, "password_mismatch", "New passwords do not match.")
        u.addProperty("password", r.body.s("new_password"))
        return obj("status" to 200, "message" to "Password changed successfully.")
    }

    /** DELETE with the user id and the user's auth in headers (BaseApiRequest.deleteUserParams). */
    private fun deleteUser(r: Req): JsonObject {
        val u = userOf(r)!!
        val id = r.headers.getFirst("user_id") ?: r.headers.getFirst("id")
        if (id != null && id.toIntOrNull() != u.i("id")) throw Fail(403, "rest_forbidden", "You can only delete your own account.")
        data.arr("users").remove(u)
        tokens.values.removeAll { it == u.i("id") }
        return profileJson(u)
    }

    private fun authCookies(r: Req): JsonObject {
        val u = userOf(r)!!
        val expiry = System.currentTimeMillis() / 1000 + 86400
        // A WordPress logged-in cookie has a site-hash suffix on its name and holds
        // username|expiration|token|hmac. This one has a fixed name and a random third part with
        // no HMAC.
        val value = "${u.s("username")}|$expiry|${UUID.randomUUID().toString().replace("-", "")}"
        return obj("cookies" to listOf("wordpress_logged_in=$value; path=/; domain=${http.address.address.hostAddress}").toJson(), "expiration" to expiry)
    }

    private fun adminOf(r: Req): JsonObject {
        val token = r.headers.getFirst("Authorization")?.removePrefix("Bearer ")?.trim() ?: ""
        return users().firstOrNull { it.s("role") == "administrator" && it.s("admin_token") == token && token !in revokedAdminTokens }
            ?: throw Fail(401, "unauthenticated", "Unauthenticated.")
    }

    private fun adminApps(r: Req): JsonObject {
        val admin = adminOf(r)
        val search = r.body.s("search")
        val apps = data.objs("apps").filter { it.i("owner") == admin.i("id") && it.s("app_name").contains(search, true) }
            .map { it.deepCopy().apply { addProperty("app_icon", baseUrl + it.s("app_icon")) } }
        return obj("status" to true, "message" to "", "data" to apps.toJson())
    }

    private fun adminLogout(r: Req): JsonObject {
        revokedAdminTokens += adminOf(r).s("admin_token")
        return JsonObject()
    }

    private fun wishlist(r: Req, add: Boolean): JsonArray {
        val u = userOf(r)!!
        val wanted = (r.body.get("product_ids")?.asJsonArray?.map { it.asString } ?: listOf(r.body.s("product_id").ifEmpty { r.body.s("id") }))
        if (wanted.all { it.isBlank() }) throw Fail(400, "rest_missing_callback_param", "Missing parameter(s): product_id")
        wanted.forEach { rawProduct(it) }
        val list = u.list("wishlist").toMutableList()
        if (add) wanted.forEach { if (it !in list) list += it } else list.removeAll(wanted)
        u.add("wishlist", list.toJson())
        return u.arr("wishlist")
    }

    private fun bookmarks(r: Req, add: Boolean): JsonArray {
        val u = userOf(r)!!
        val ids = r.body.arr("post_ids").map { it.asLong }
        if (ids.isEmpty()) throw Fail(400, "rest_missing_callback_param", "Missing parameter(s): post_ids")
        ids.forEach { rawPost(it.toString()) }
        val list = u.arr("bookmarks").map { it.asLong }.toMutableList()
        if (add) ids.forEach { if (it !in list) list += it } else list.removeAll(ids)
        u.add("bookmarks", list.toJson())
        return u.arr("bookmarks")
    }

    // ---------------------------------------------------------------- catalogue

    private fun rawProduct(id: String): JsonObject =
        data.objs("products").firstOrNull { it.s("id") == id } ?: throw Fail(404, "woocommerce_rest_product_invalid_id", "Invalid ID.")

    private fun variationsOf(p: JsonObject) = p.objs("variations")
    private fun salePrice(v: JsonObject) = v.s("sale_price")
    private fun unitPrice(v: JsonObject) = salePrice(v).ifEmpty { v.s("regular_price") }.toDouble()
    private fun stockOf(p: JsonObject): Int =
        if (p.s("type") == "variable") variationsOf(p).sumOf { it.i("stock_quantity") } else p.i("stock_quantity")

    private fun reviewsOf(id: Int) = data.objs("reviews").filter { it.i("product_id") == id }
    private fun categoryTree(id: Int): Set<Int> =
        setOf(id) + data.objs("categories").filter { it.i("parent") == id }.flatMap { categoryTree(it.i("id")) }

    private fun relatedIds(p: JsonObject): List<Int> {
        val cats = p.arr("categories").map { it.asInt }.toSet()
        // WooCommerce picks related products at random from those sharing categories or tags. Here
        // they are the first four products in data order that share a category, and tags play no
        // part.
        return data.objs("products").filter { o -> o.i("id") != p.i("id") && o.arr("categories").any { it.asInt in cats } }
            .map { it.i("id") }.take(4)
    }

    private fun productJson(p: JsonObject): JsonObject {
        val id = p.i("id")
        val variable = p.s("type") == "variable"
        // A variable product is priced from its cheapest variation, as the store shows "from" prices.
        val priced = if (variable) variationsOf(p).minBy { unitPrice(it) } else p
        val regular = priced.s("regular_price")
        val sale = salePrice(priced)
        val onSale = if (variable) variationsOf(p).any { salePrice(it).isNotEmpty() } else sale.isNotEmpty()
        val stock = stockOf(p)
        val reviews = reviewsOf(id)
        val average = if (reviews.isEmpty()) 0.0 else reviews.sumOf { it.i("rating") } / reviews.size.toDouble()
        val discount = if (sale.isNotEmpty()) ((1 - sale.toDouble() / regular.toDouble()) * 100).roundToInt() else 0
        val attrs = data.objs("attributes")
        val attributes = p.o("attributes").entrySet().mapIndexed { n, (aid, options) ->
            val a = attrs.first { it.s("id") == aid }
            obj("id" to a.i("id"), "name" to a.s("name"), "slug" to a.s("slug"), "position" to n, "visible" to true,
                "variation" to variable, "options" to options)
        }
        val cats = data.objs("categories").filter { c -> p.arr("categories").any { it.asInt == c.i("id") } }
            .map { obj("id" to it.i("id"), "name" to it.s("name"), "slug" to it.s("slug")) }
        val meta = if (p.has("points")) listOf(obj("id" to 1, "key" to "_wc_points_earned", "value" to p.s("points"))) else emptyList()
        // The permalink uses the product id, while WooCommerce's default product permalink uses
        // the slug. tags is always empty. price_html holds bare numbers, without the currency
        // symbol and span markup that WooCommerce wraps around prices.
        return obj(
            "id" to id, "name" to p.s("name"), "slug" to slug(p.s("name")), "permalink" to "$baseUrl/product/$id",
            "type" to p.s("type"), "status" to "publish", "featured" to (p.get("featured")?.asBoolean ?: false),
            "date_created" to p.s("date"), "description" to "<p>${p.s("description")}</p>", "short_description" to p.s("description"),
            "price" to sale.ifEmpty { regular }, "regular_price" to regular, "sale_price" to sale, "on_sale" to onSale,
            "price_html" to (if (sale.isEmpty()) regular else "<del>$regular</del> <ins>$sale</ins>"),
            "purchasable" to (stock > 0), "manage_stock" to true, "stock_quantity" to stock,
            "stock_status" to if (stock > 0) "instock" else "outofstock", "categories" to cats.toJson(), "tags" to JsonArray(),
            "images" to (listOf(p.s("image")) + p.list("gallery")).mapIndexed { n, path -> img(path, if (n == 0) id else id * 10 + n, p.s("name")) }.toJson(), "attributes" to attributes.toJson(),
            "variations" to variationsOf(p).map { it.i("id") }.toJson(), "related_ids" to relatedIds(p).toJson(),
            "average_rating" to money(average), "rating_count" to reviews.size, "meta_data" to meta.toJson(),
            "ams_product_discount_percentage" to discount, "parent_id" to 0,
            "ams_default_variation_id" to (variationsOf(p).firstOrNull { it.i("stock_quantity") > 0 }?.i("id") ?: 0),
        )
    }

    private fun variationJson(p: JsonObject, v: JsonObject): JsonObject {
        val attrs = data.objs("attributes")
        val chosen = v.o("attributes").entrySet().map { (aid, option) ->
            obj("id" to aid.toInt(), "name" to attrs.first { it.s("id") == aid }.s("name"), "option" to option)
        }
        val stock = v.i("stock_quantity")
        return obj("id" to v.i("id"), "parent_id" to p.i("id"),
            "name" to p.s("name") + " - " + chosen.joinToString { it.s("option") },
            "price" to money(unitPrice(v)), "regular_price" to v.s("regular_price"), "sale_price" to salePrice(v),
            "on_sale" to salePrice(v).isNotEmpty(), "stock_quantity" to stock, "stock_status" to if (stock > 0) "instock" else "outofstock",
            "purchasable" to (stock > 0), "attributes" to chosen.toJson(), "image" to img(p.s("image"), v.i("id"), p.s("name")))
    }

    /** Search, category (id or slug, with subcategories), sale, featured, include/exclude, price, attribute filters and sort. */
    private fun productList(q: Map<String, String>): List<JsonObject> {
        var list = data.objs("products").map { productJson(it) }
        fun has(k: String) = !q[k].isNullOrEmpty()
        if (has("search")) list = list.filter { it.s("name").contains(q["search"]!!, true) || it.s("description").contains(q["search"]!!, true) }
        if (has("category")) {
            val c = q["category"]!!
            val root = data.objs("categories").firstOrNull { it.s("id") == c || it.s("slug") == c }?.i("id") ?: -1
            val tree = categoryTree(root)
            list = list.filter { p -> p.objs("categories").any { it.i("id") in tree } }
        }
        if (q["on_sale"] == "1" || q["on_sale"] == "true") list = list.filter { it.get("on_sale").asBoolean }
        if (q["featured"] == "1" || q["featured"] == "true") list = list.filter { it.get("featured").asBoolean }
        ids(q["include"] ?: q["include[]"])?.let { inc -> list = list.filter { it.i("id") in inc } }
        ids(q["exclude"])?.let { ex -> list = list.filter { it.i("id") !in ex } }
        q["min_price"]?.toDoubleOrNull()?.let { m -> list = list.filter { it.d("price") >= m } }
        q["max_price"]?.toDoubleOrNull()?.let { m -> list = list.filter { it.d("price") <= m } }
        if (has("stock_status")) list = list.filter { it.s("stock_status") == q["stock_status"] }
        if (has("attribute") && has("attribute_term")) {
            val a = data.objs("attributes").firstOrNull { it.s("slug") == q["attribute"] || it.s("id") == q["attribute"] }
            val wanted = q["attribute_term"]!!.split(',').map { t -> a?.objs("terms")?.firstOrNull { it.s("id") == t || it.s("slug") == t }?.s("name") ?: t }
            list = list.filter { p -> p.objs("attributes").any { at -> at.i("id") == a?.i("id") && at.list("options").any { it in wanted } } }
        }
        // popularity sorts by review count here. WooCommerce sorts it by total sales.
        val sorted = when (q["orderby"]) {
            "price" -> list.sortedBy { it.d("price") }
            "title", "name" -> list.sortedBy { it.s("name") }
            "rating" -> list.sortedBy { it.d("average_rating") }
            "popularity" -> list.sortedBy { it.i("rating_count") }
            "id" -> list.sortedBy { it.i("id") }
            else -> list.sortedBy { it.s("date_created") }
        }
        // WooCommerce's REST API sorts descending unless order=asc is given. Here price, title and
        // name sort ascending when order is missing, so orderby=price alone lists the cheapest
        // product first.
        val asc = q["order"]?.lowercase() == "asc" || (q["order"] == null && q["orderby"] in setOf("price", "title", "name"))
        return if (asc) sorted else sorted.reversed()
    }

    private fun attributes(r: Req): JsonArray {
        // Term counts follow the other filters of the request (e.g. on_sale=1 counts sale products only).
        val matching = productList(r.query.filterKeys { it != "attribute" && it != "attribute_term" })
        return data.objs("attributes").map { a ->
            val terms = a.objs("terms").map { t ->
                val count = matching.count { p -> p.objs("attributes").any { it.i("id") == a.i("id") && t.s("name") in it.list("options") } }
                obj("id" to t.i("id"), "name" to t.s("name"), "slug" to t.s("slug"), "count" to count)
            }
            obj("id" to a.i("id"), "name" to a.s("name"), "slug" to a.s("slug"), "type" to "select", "order_by" to "menu_order",
                "has_archives" to false, "terms" to terms.toJson())
        }.toJson()
    }

    private fun productCategories(r: Req): JsonArray {
        val cats = data.objs("categories")
        val products = data.objs("products")
        fun node(c: JsonObject): JsonObject {
            val tree = categoryTree(c.i("id"))
            return obj("term_id" to c.i("id"), "id" to c.i("id"), "name" to c.s("name"), "slug" to c.s("slug"),
                "parent" to c.s("parent"), "taxonomy" to "product_cat", "description" to "",
                "count" to products.count { p -> p.arr("categories").any { it.asInt in tree } },
                "image" to img("/img/cat-${c.s("slug")}.png", c.i("id"), c.s("name")),
                "children" to cats.filter { it.i("parent") == c.i("id") }.map { node(it) }.toJson())
        }
        // WooCommerce returns product categories as a flat list with a parent id on each. Here
        // only the children of one parent come back, with their subtrees nested under children.
        // That parent is the top level when no category is asked for. An unknown category gives an
        // empty list, as -1 matches no parent.
        val parent = r.q("category")?.let { c -> cats.firstOrNull { it.s("id") == c || it.s("slug") == c }?.i("id") ?: -1 } ?: 0
        return cats.filter { it.i("parent") == parent }.map { node(it) }.toJson()
    }

    /**
     * Every review reports status "approved", whatever the data holds.
     */
    private fun reviewJson(v: JsonObject) = obj("id" to v.i("id"), "product_id" to v.i("product_id"), "status" to "approved",
        "reviewer" to v.s("reviewer"), "reviewer_email" to v.s("reviewer_email"), "review" to "<p>${v.s("review")}</p>",
        "rating" to v.i("rating"), "verified" to (v.get("verified")?.asBoolean ?: false), "date_created" to v.s("date_created"))

    private fun reviews(product: String?): List<JsonElement> {
        val id = rawProduct(product ?: throw Fail(400, "rest_missing_callback_param", "Missing parameter(s): product")).i("id")
        return reviewsOf(id).sortedByDescending { it.s("date_created") }.map { reviewJson(it) }
    }

    private fun submitReview(r: Req): JsonObject {
        val u = userOf(r, required = false)
        need(r.body, "product_id", "review", "rating")
        val product = rawProduct(r.body.s("product_id"))
        val rating = r.body.i("rating")
        if (rating !in 1..5) throw Fail(400, "rest_invalid_param", "Rating must be between 1 and 5.")
        val reviewer = r.body.s("reviewer").ifEmpty { u?.let { "${it.s("first_name")} ${it.s("last_name")}".trim() } ?: "" }
        val email = r.body.s("reviewer_email").ifEmpty { u?.s("email") ?: "" }
        if (reviewer.isBlank() || email.isBlank()) throw Fail(400, "rest_missing_callback_param", "Missing parameter(s): reviewer, reviewer_email")
        val review = obj("id" to (data.objs("reviews").maxOfOrNull { it.i("id") } ?: 0) + 1, "product_id" to product.i("id"),
            "reviewer" to reviewer, "reviewer_email" to email, "rating" to rating, "review" to r.body.s("review"),
            "verified" to (u != null && orders.any { o -> o.i("customer_id") == u.i("id") && o.objs("line_items").any { it.i("product_id") == product.i("id") } }),
            "date_created" to LocalDateTime.now().withNano(0).toString())
        data.arr("reviews").add(review)
        return reviewJson(review)
    }

    private fun rating(r: Req): JsonObject {
        val p = productJson(rawProduct(r.q("product_id") ?: r.q("product") ?: throw Fail(400, "rest_missing_callback_param", "Missing parameter(s): product_id")))
        val counts = JsonObject().apply { (1..5).forEach { n -> addProperty("$n", reviewsOf(p.i("id")).count { it.i("rating") == n }) } }
        return obj("product_id" to p.i("id"), "average_rating" to p.s("average_rating"), "rating_count" to p.i("rating_count"), "rating_counts" to counts)
    }

    // ---------------------------------------------------------------- cart, coupons, shipping, orders

    private class Line(val product: JsonObject, val variation: JsonObject?, val qty: Int)

    private fun lines(items: JsonArray): List<Line> = items.map { it.asJsonObject }.map { item ->
        val pid = item.s("product_id").ifEmpty { item.s("id") }
        val vid = item.s("variation_id").takeIf { it.isNotEmpty() && it != "0" }
        val qty = item.i("quantity").coerceAtLeast(1)
        // A cart line may carry a variation's id as its product id.
        val parent = data.objs("products").firstOrNull { p -> variationsOf(p).any { it.s("id") == (vid ?: pid) } }
        if (parent != null) Line(parent, variationsOf(parent).first { it.s("id") == (vid ?: pid) }, qty)
        else Line(rawProduct(pid), null, qty)
    }

    private fun Line.unit() = unitPrice(variation ?: product)
    private fun Line.stock() = (variation ?: product).i("stock_quantity")
    private fun Line.name() = if (variation != null) variationJson(product, variation).s("name") else product.s("name")
    private fun JsonObject.items() = (get("line_items") ?: get("productItems") ?: get("product_items") ?: get("lineItems") ?: get("items"))
        ?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

    private fun verifyCart(r: Req): JsonObject {
        val items = r.body.items()
        if (items.isEmpty) throw Fail(400, "rest_missing_callback_param", "Missing parameter(s): line_items")
        val out = items.map { it.asJsonObject }.map { item ->
            val line = try { lines(JsonArray().apply { add(item) }).first() } catch (f: Fail) { null }
            val stock = line?.stock() ?: 0
            val qty = item.i("quantity").coerceAtLeast(1)
            obj("product_id" to item.s("product_id").ifEmpty { item.s("id") }, "variation_id" to (line?.variation?.i("id") ?: 0),
                "name" to (line?.name() ?: ""), "quantity" to qty, "stock_quantity" to stock,
                "stock_status" to if (stock > 0) "instock" else "outofstock", "in_stock" to (stock >= qty),
                "price" to money(line?.unit() ?: 0.0), "regular_price" to (line?.let { (it.variation ?: it.product).s("regular_price") } ?: ""),
                "sale_price" to (line?.let { salePrice(it.variation ?: it.product) } ?: ""),
                "message" to when { line == null -> "This product no longer exists."; stock == 0 -> "${line.name()} is out of stock."
                    stock < qty -> "Only $stock of ${line.name()} left in stock."; else -> "" })
        }
        val subtotal = out.filter { it.i("stock_quantity") > 0 }.sumOf { it.d("price") * minOf(it.i("quantity"), it.i("stock_quantity")) }
        return obj("line_items" to out.toJson(), "subtotal" to money(subtotal))
    }

    /** The coupon of that code, refused when unknown, expired or used up. */
    private fun coupon(code: String): JsonObject {
        if (code.isBlank()) throw Fail(400, "woocommerce_coupon_empty", "Please enter a coupon code.")
        val c = data.objs("coupons").firstOrNull { it.s("code").equals(code.trim(), true) }
            ?: throw Fail(404, "woocommerce_coupon_not_exist", "Coupon \"${code.trim()}\" does not exist!")
        if (c.s("date_expires").isNotEmpty() && LocalDateTime.parse(c.s("date_expires")).isBefore(LocalDateTime.now()))
            throw Fail(400, "woocommerce_coupon_expired", "This coupon has expired.")
        if (c.s("usage_limit").isNotEmpty() && c.i("usage_count") >= c.i("usage_limit"))
            throw Fail(400, "woocommerce_coupon_usage_limit_reached", "Coupon usage limit has been reached.")
        return c
    }

    private fun discount(c: JsonObject, lines: List<Line>, subtotal: Double): Double {
        if (subtotal < c.d("minimum_amount"))
            throw Fail(400, "woocommerce_coupon_min_spend", "The minimum spend for coupon \"${c.s("code")}\" is ${c.s("minimum_amount")}.")
        // For fixed_product, WooCommerce caps each item's discount at that item's price. Here the
        // amount times the total quantity is capped only at the subtotal, e.g. amount 5 on two
        // units priced 3 gives 10, not 6.
        return when (c.s("discount_type")) {
            "percent" -> subtotal * c.d("amount") / 100
            "fixed_product" -> lines.sumOf { it.qty } * c.d("amount")
            else -> c.d("amount")
        }.coerceAtMost(subtotal)
    }

    private fun codes(o: JsonObject): List<String> = (o.arr("coupon_lines").takeIf { !it.isEmpty } ?: o.arr("coupons"))
        .map { if (it.isJsonObject) it.asJsonObject.s("code") else it.asString }.filter { it.isNotBlank() }

    private fun zoneMethods(country: String): List<JsonObject> {
        val zones = data.objs("shipping_zones")
        val zone = zones.firstOrNull { z -> z.list("countries").any { it.equals(country, true) } } ?: zones.first { "*" in it.list("countries") }
        return zone.objs("methods")
    }

    private fun shippingMethods(r: Req): JsonArray {
        val country = r.body.o("shipping").s("country")
        if (country.isBlank()) throw Fail(400, "rest_missing_callback_param", "Missing parameter(s): shipping.country")
        val cart = lines(r.body.items())
        val subtotal = cart.sumOf { it.unit() * it.qty }
        // In WooCommerce, free shipping is a method set up in a shipping zone. Here a made-up
        // free_shipping:0 method goes first whenever a given coupon has free_shipping and the
        // subtotal reaches its minimum_amount, whatever the zone. createOrder accepts it on the
        // same terms.
        val free = codes(r.body).map { coupon(it) }.any { it.get("free_shipping").asBoolean && subtotal >= it.d("minimum_amount") }
        val methods = zoneMethods(country).map {
            obj("id" to "${it.s("method_id")}:${it.s("instance_id")}", "method_id" to it.s("method_id"), "instance_id" to it.i("instance_id"),
                "method_title" to it.s("title"), "title" to it.s("title"), "cost" to it.s("cost"), "total" to it.s("cost"))
        }
        val freeMethod = obj("id" to "free_shipping:0", "method_id" to "free_shipping", "instance_id" to 0,
            "method_title" to "Free shipping", "title" to "Free shipping", "cost" to "0.00", "total" to "0.00")
        return (if (free) listOf(freeMethod) + methods else methods).toJson()
    }

    private fun rewards(r: Req): JsonObject {
        val st = data.o("store")
        val u = userOf(r, required = false)
        val (points, amount) = st.s("redeem_ratio").split(':').map { it.toDouble() }
        val balance = u?.i("points") ?: 0
        return obj("wc_points_rewards_earn_points_ratio" to st.s("earn_ratio"), "wc_points_rewards_earn_points_rounding" to "round",
            "wc_points_rewards_redeem_points_ratio" to st.s("redeem_ratio"),
            "wc_points_rewards_single_product_message" to "Purchase this product now and earn <strong>{points}</strong> Points!",
            "wc_points_rewards_partial_redemption_enabled" to "yes", "points_balance" to balance,
            "points_value" to money(balance * amount / points))
    }

    private fun rewardDiscount(r: Req): JsonArray {
        val u = userOf(r)!!
        val (ratioPoints, ratioAmount) = data.o("store").s("redeem_ratio").split(':').map { it.toDouble() }
        val total = r.body.s("cart_total").ifEmpty { r.body.s("subtotal") }.ifEmpty { r.body.s("total") }.toDoubleOrNull()
            ?: throw Fail(400, "rest_missing_callback_param", "Missing parameter(s): cart_total")
        // No points asked (0) redeems the whole balance.
        val asked = r.body.s("points").toIntOrNull()?.takeIf { it > 0 } ?: u.i("points")
        if (asked > u.i("points")) throw Fail(400, "not_enough_points", "You only have ${u.i("points")} points.")
        // The discount can't exceed the cart total; only the points that pay for it are used.
        val discount = minOf(asked * ratioAmount / ratioPoints, total)
        val used = ceil(discount * ratioPoints / ratioAmount).toInt()
        return listOf(obj("points" to used, "discount" to money(discount), "discount_amount" to money(discount),
            "points_balance" to u.i("points"))).toJson()
    }

    /** Points redeemed on an order (meta _wc_points_redeemed): their worth at the redeem ratio, taken off the balance. */
    private fun pointsOff(b: JsonObject, u: JsonObject?, subtotal: Double): Double {
        val points = b.objs("meta_data").firstOrNull { it.s("key") == "_wc_points_redeemed" }?.i("value") ?: return 0.0
        if (u == null || points > u.i("points")) throw Fail(400, "not_enough_points", "You only have ${u?.i("points") ?: 0} points.")
        val (ratioPoints, ratioAmount) = data.o("store").s("redeem_ratio").split(':').map { it.toDouble() }
        u.addProperty("points", u.i("points") - points)
        return minOf(points * ratioAmount / ratioPoints, subtotal)
    }

    private fun createOrder(r: Req): JsonObject {
        val b = r.body
        val u = userOf(r, required = false) ?: userById(b.i("customer_id"))
        val cart = lines(b.items().takeIf { !it.isEmpty } ?: throw Fail(400, "rest_missing_callback_param", "Missing parameter(s): line_items"))
        cart.forEach { if (it.stock() < it.qty) throw Fail(400, "woocommerce_rest_invalid_stock", "${it.name()} is out of stock (${it.stock()} left).") }
        val subtotal = cart.sumOf { it.unit() * it.qty }
        val coupons = codes(b).map { coupon(it) }
        val couponLines = coupons.map { obj("code" to it.s("code"), "discount" to money(discount(it, cart, subtotal))) }
        val discount = (couponLines.sumOf { it.d("discount") } + pointsOff(b, u, subtotal)).coerceAtMost(subtotal)
        val country = b.o("shipping").s("country").ifEmpty { b.o("billing").s("country") }
        val freeShipping = coupons.any { it.get("free_shipping").asBoolean && subtotal >= it.d("minimum_amount") }
        // Shipping costs come from the zone of the delivery country, not from what the app sends.
        val shippingLines = b.arr("shipping_lines").map { it.asJsonObject }.map { s ->
            val m = zoneMethods(country).firstOrNull { it.s("method_id") == s.s("method_id") && (s.s("instance_id").isEmpty() || it.s("instance_id") == s.s("instance_id")) }
            val cost = when {
                s.s("method_id") == "free_shipping" && freeShipping -> 0.0
                m == null -> throw Fail(400, "woocommerce_rest_invalid_shipping", "Shipping method ${s.s("method_id")} is not available for $country.")
                else -> m.d("cost")
            }
            obj("method_id" to s.s("method_id"), "method_title" to (m?.s("title") ?: "Free shipping"), "total" to money(cost))
        }
        val shipping = shippingLines.sumOf { it.d("total") }
        // One flat store rate taxes the discounted subtotal and never shipping, rounded to cents.
        // For example, subtotal 50, discount 10 and tax_rate 8 give round(320)/100 = 3.20.
        // WooCommerce looks up rates by location and tax class and can tax shipping.
        val tax = Math.round((subtotal - discount) * data.o("store").d("tax_rate")) / 100.0
        val total = subtotal - discount + shipping + tax
        // Stock drops as soon as the order is created, whatever its status. WooCommerce reduces
        // stock when payment completes or the order moves to processing, completed or on-hold, not
        // for a pending order.
        cart.forEach { l -> (l.variation ?: l.product).addProperty("stock_quantity", l.stock() - l.qty) }
        coupons.forEach { it.addProperty("usage_count", it.i("usage_count") + 1) }
        val id = 1001 + orders.size
        val gateway = data.objs("payment_gateways").firstOrNull { it.s("id") == b.s("payment_method") }
        val paidOnline = gateway != null && gateway.s("id") !in setOf("cod", "bacs")
        val order = obj(
            "id" to id, "number" to "$id", "order_key" to "wc_order_$id", "status" to b.s("status").ifEmpty { "pending" },
            "currency" to data.o("store").s("currency"), "currency_symbol" to data.o("store").s("currency_symbol"),
            "date_created" to LocalDateTime.now().withNano(0).toString(), "customer_id" to (u?.i("id") ?: 0),
            "billing" to b.o("billing"), "shipping" to b.o("shipping"), "payment_method" to b.s("payment_method"),
            "payment_method_title" to (gateway?.s("title") ?: b.s("payment_method_title")),
            "line_items" to cart.mapIndexed { n, l ->
                obj("id" to n + 1, "name" to l.name(), "product_id" to l.product.i("id"), "variation_id" to (l.variation?.i("id") ?: 0),
                    "quantity" to l.qty, "price" to l.unit(), "subtotal" to money(l.unit() * l.qty), "total" to money(l.unit() * l.qty),
                    "image" to img(l.product.s("image"), l.product.i("id"), l.product.s("name")))
            }.toJson(),
            "coupon_lines" to couponLines.toJson(), "shipping_lines" to shippingLines.toJson(), "meta_data" to b.arr("meta_data"),
            "subtotal" to money(subtotal), "discount_total" to money(discount), "shipping_total" to money(shipping),
            "total_tax" to money(tax), "total" to money(total), "customer_note" to b.s("customer_note"),
            "payment_url" to if (paidOnline) "$baseUrl/checkout/order-pay/$id?key=wc_order_$id" else "",
            "order_checkout_payment_url" to if (paidOnline) "$baseUrl/checkout/order-pay/$id?pay_for_order=true&key=wc_order_$id" else "",
        )
        orders += order
        return order
    }

    /** The store's payment page paid: the order (id and key) goes from pending to processing. */
    private fun payOrder(id: String, key: String): JsonObject {
        val order = orders.firstOrNull { it.s("id") == id && it.s("order_key") == key }
            ?: throw Fail(404, "woocommerce_rest_shop_order_invalid_id", "Invalid ID.")
        if (order.s("status") != "pending") throw Fail(400, "woocommerce_order_paid", "This order is already paid.")
        order.addProperty("status", "processing")
        order.addProperty("date_paid", LocalDateTime.now().withNano(0).toString())
        return order
    }

    private fun orderDetails(r: Req): JsonObject {
        // A guest asks with the order's key (order_key) instead of a login.
        val key = r.body.s("order_key")
        val u = if (key.isEmpty()) userOf(r)!! else null
        val id = r.body.s("order_id").ifEmpty { r.body.s("id") }
        return orders.firstOrNull { it.s("id") == id && (if (u == null) it.s("order_key") == key else it.i("customer_id") == u.i("id")) }
            ?: throw Fail(404, "woocommerce_rest_shop_order_invalid_id", "Invalid ID.")
    }

    // ---------------------------------------------------------------- blog and pages

    private fun rawPost(id: String) = data.objs("posts").firstOrNull { it.s("id") == id } ?: throw Fail(404, "rest_post_invalid_id", "Invalid post ID.")

    private fun termJson(t: JsonObject) = obj("id" to t.i("id"), "name" to t.s("name"), "slug" to t.s("slug"), "taxonomy" to t.s("taxonomy"),
        "link" to "$baseUrl/${if (t.s("taxonomy") == "post_tag") "tag" else "category"}/${t.s("slug")}")

    private fun postJson(p: JsonObject): JsonObject {
        val cats = data.objs("post_categories").filter { c -> p.arr("categories").any { it.asInt == c.i("id") } }
        val tags = data.objs("tags").filter { t -> p.arr("tags").any { it.asInt == t.i("id") } }
        val slug = slug(p.s("title"))
        // date_gmt and modified repeat the post's date, and author is always 2; the embedded
        // author keeps the data's name. WordPress reports the GMT time, the last edit time and
        // each post's own author id.
        return obj(
            "id" to p.i("id"), "date" to p.s("date"), "date_gmt" to p.s("date"), "modified" to p.s("date"), "slug" to slug,
            "status" to "publish", "type" to "post", "link" to "$baseUrl/blog/$slug", "title" to obj("rendered" to p.s("title")),
            "content" to obj("rendered" to p.s("content"), "protected" to false),
            "excerpt" to obj("rendered" to "<p>${p.s("excerpt")}</p>", "protected" to false), "author" to 2,
            "featured_media" to p.i("id"), "featuredImageSource" to baseUrl + p.s("image"), "source_url" to baseUrl + p.s("image"),
            "sticky" to p.get("sticky").asBoolean, "format" to "standard", "categories" to p.arr("categories"), "tags" to p.arr("tags"),
            "_embedded" to obj("author" to listOf(obj("id" to 2, "name" to p.s("author"))).toJson(),
                "wp:featuredmedia" to listOf(obj("source_url" to baseUrl + p.s("image"))).toJson(),
                "wp:term" to listOf(cats.map { termJson(it) }.toJson(), tags.map { termJson(it) }.toJson()).toJson()),
        )
    }

    /** Posts by search, categories, tags, include (`include` or `include[]`), exclude and sticky, newest first. */
    private fun postList(q: Map<String, String>): List<JsonObject> {
        var list = data.objs("posts").sortedByDescending { it.s("date") }
        q["search"]?.takeIf { it.isNotEmpty() }?.let { s -> list = list.filter { it.s("title").contains(s, true) || it.s("content").contains(s, true) } }
        ids(q["categories"])?.let { c -> list = list.filter { p -> p.arr("categories").any { it.asInt in c } } }
        ids(q["tags"])?.let { t -> list = list.filter { p -> p.arr("tags").any { it.asInt in t } } }
        ids(q["include[]"] ?: q["include"])?.let { inc -> list = list.filter { it.i("id") in inc } }
        ids(q["exclude"])?.let { ex -> list = list.filter { it.i("id") !in ex } }
        q["sticky"]?.let { s -> list = list.filter { it.get("sticky").asBoolean == (s == "1" || s == "true") } }
        return list
    }

    private fun relatedPosts(p: JsonObject): List<JsonObject> = data.objs("posts").filter { o ->
        o.i("id") != p.i("id") && (o.arr("categories").any { it in p.arr("categories") } || o.arr("tags").any { it in p.arr("tags") })
    }

    /** Term lists: `categories` or `tags` (children of `parent` when given), as WP_Term fields. */
    private fun terms(restBase: String, parent: Int?): JsonArray {
        val key = when (restBase) {
            "categories", "category" -> "categories"
            "tags", "post_tag" -> "tags"
            else -> throw Fail(404, "rest_no_route", "No taxonomy $restBase.")
        }
        val all = data.objs(if (key == "tags") "tags" else "post_categories")
        fun term(t: JsonObject): JsonObject = obj("term_id" to t.i("id"), "id" to t.i("id"), "name" to t.s("name"), "slug" to t.s("slug"),
            "parent" to t.i("parent"), "taxonomy" to t.s("taxonomy"), "description" to "", "term_group" to 0, "term_taxonomy_id" to t.i("id"),
            "filter" to "raw", "link" to termJson(t).s("link"), "title" to obj("rendered" to t.s("name")),
            "count" to data.objs("posts").count { p -> p.arr(key).any { it.asInt == t.i("id") } },
            "children" to all.filter { it.i("parent") == t.i("id") && it.i("id") != 0 }.map { term(it) }.toJson())
        // WordPress lists categories and tags flat, with a parent id on each. Here only the terms
        // directly under parent (0 when none is given) come back, with their subterms nested under
        // children.
        return all.filter { it.i("parent") == (parent ?: 0) }.map { term(it) }.toJson()
    }

    /** `/wp/custom/{type}`: posts of a post type filtered by a taxonomy query, or `/wp/custom/{taxonomy}[/{parent}]`: its terms. */
    private fun customPosts(r: Req): JsonArray {
        val type = r.parts.getOrNull(2) ?: "posts"
        return if (type == "posts" || type == "post") page(r, postList(r.query).map { postJson(it) })
        else terms(type, r.parts.getOrNull(3)?.toIntOrNull())
    }

    /**
     * Every page reports the same fixed date and modified value, unlike WordPress, which gives
     * each page its own.
     */
    private fun pageJson(p: JsonObject) = obj(
        "id" to p.i("id"), "date" to "2026-01-01T00:00:00", "modified" to "2026-01-01T00:00:00", "slug" to slug(p.s("title")),
        "status" to "publish", "type" to "page", "link" to "$baseUrl/page/${p.i("id")}", "title" to obj("rendered" to p.s("title")),
        "content" to obj("rendered" to p.s("content"), "protected" to false),
        "excerpt" to obj("rendered" to "", "protected" to false), "parent" to p.i("parent"), "menu_order" to 0, "author" to 2,
    )

    private fun pageList(q: Map<String, String>): List<JsonObject> {
        var list = data.objs("pages")
        q["search"]?.takeIf { it.isNotEmpty() }?.let { s -> list = list.filter { it.s("title").contains(s, true) || it.s("content").contains(s, true) } }
        q["parent"]?.toIntOrNull()?.let { par -> list = list.filter { it.i("parent") == par } }
        ids(q["include[]"] ?: q["include"] ?: q["page_id"])?.let { inc -> list = list.filter { it.i("id") in inc } }
        return list
    }

    /** Home screen sections as the data file lists them (type, label), each filled from the data by its type. */
    private fun dashboard(): JsonArray {
        val products = productList(emptyMap())
        val posts = postList(emptyMap())
        fun value(type: String): List<JsonElement> = when (type) {
            "new_products" -> products.take(10)
            "sale_products" -> products.filter { it.get("on_sale").asBoolean }
            "featured_products" -> products.filter { it.get("featured").asBoolean }
            "product_categories" -> productCategories(Req("GET", emptyList(), emptyMap(), JsonObject(), Headers())).toList()
            "sticky_blogs" -> posts.filter { it.get("sticky").asBoolean }.map { postJson(it) }
            "new_blogs" -> posts.take(10).map { postJson(it) }
            "blog_categories" -> terms("categories", null).onEach { it.asJsonObject.addProperty("type", "category") }.toList()
            "pages" -> pageList(emptyMap()).map { pageJson(it) }
            else -> emptyList()
        }
        return data.objs("dashboard").mapIndexed { i, s -> obj("item_type" to s.s("type"), "enable" to 1, "label" to s.s("label"),
            "position" to "${i + 1}", "style" to obj("layout" to "horizontal"), "value" to value(s.s("type")).toJson()) }.toJson()
    }
}

/** Starts the stand-in alone: `StoreServerKt [port [data file]]` (port 0 picks a free one). */
fun main(args: Array<String>) {
    val server = StoreServer(File(args.getOrElse(1) { "stubs/server/store.json" }), args.getOrElse(0) { "8080" }.toInt()).start()
    println("Stand-in store server at ${server.baseUrl} (GET ${server.baseUrl}/api/default); stop with Ctrl-C")
}
