package app.screens

import android.app.AlertDialog
import android.widget.Button
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.google.gson.Gson

@RunWith(RobolectricTestRunner::class)
class CartTest {
    private val rig = CheckoutRig()

    @After fun stop() = rig.stop()

    private fun cart() = ApiData.instance.getCartProducts(rig.context).map { it.id to it.quantity }

    @Test fun quantitiesRemovalStockCheckAndTotals() {
        rig.login()
        // twice from the product's page: the badges of the page, home's title bar and the cart tab follow
        val details = rig.open(ProductDetailsFragment.newInstance("102"))
        rig.waitFor { details.view != null && details.binding.btnAddCart.visibility == android.view.View.VISIBLE }
        details.binding.btnAddCart.performClick(); details.binding.btnAddCart.performClick()
        val home = rig.activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertEquals("1", details.binding.tvCartCount.text.toString())
        assertTrue(rig.texts(home.binding.amsTitleBar).contains("1"))
        assertEquals("Cart (1)", rig.activity.mBinding.tabCart.text.toString())
        rig.addToCart(103); rig.addToCart(104)
        val f = rig.open(CartFragment())
        // the store's check drops the sold-out scarf
        rig.waitFor { cart().size == 2 }
        assertEquals(listOf(102L to "2", 104L to "1"), cart())
        assertEquals("$33.50", f.binding.tvTotalAmount.text.toString())

        // plus on the mug: 2 x 12.00 + 2 x 9.50
        f.binding.rvCartItems.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<Button>(R.id.btnPlus).performClick()
        rig.idle()
        assertEquals(listOf(102L to "2", 104L to "2"), cart())
        assertEquals("$43.00", f.binding.tvSubtotalAmount.text.toString())

        // delete the tee, confirmed in the dialog
        f.binding.rvCartItems.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.btnDelete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<Button>(R.id.btnDelete).performClick()
        rig.idle()
        assertEquals(listOf(104L to "2"), cart())
        assertEquals(102L, f.cartViewModel.selectedId.value)
        assertEquals("$19.00", f.binding.tvTotalAmount.text.toString())
        assertTrue(rig.texts(f.binding.amsTitleBar).contains("1"))
        assertEquals("Cart (1)", rig.activity.mBinding.tabCart.text.toString())

        // home: the cart tab's badge, the title bar's count and the mini-cart follow the cart
        rig.activity.selectTab(0); rig.idle()
        val homeAgain = rig.top() as HomeFragment
        assertEquals("Cart (1)", rig.activity.mBinding.tabCart.text.toString())
        assertTrue(rig.texts(homeAgain.binding.amsTitleBar).contains("1"))
        assertEquals(1, homeAgain.cartProductsAdapter.itemCount)
        assertTrue(homeAgain.mCartLayoutParent.isShown)
    }

    private fun applyCoupon(f: CouponFragment, code: String) {
        f.binding.etCoupon.setText(code)
        f.binding.btnApply.performClick()
        rig.waitFor { f.binding.progressBar.visibility != android.view.View.VISIBLE }
    }

    @Test fun couponRefusedWithTheStoresMessageThenAppliedAndRemoved() {
        rig.addToCart(102, 2); rig.addToCart(104)
        val cartScreen = rig.open(CartFragment())
        cartScreen.binding.cvApplyCoupon.performClick(); rig.idle()
        val f = rig.top() as CouponFragment
        applyCoupon(f, "nope")
        assertEquals("Coupon \"nope\" does not exist!", f.binding.tvCouponError.text.toString())
        applyCoupon(f, "summer5")
        assertEquals("This coupon has expired.", f.binding.tvCouponError.text.toString())
        applyCoupon(f, "save10")
        // 10% of 33.50 off
        assertTrue(rig.top() is CartFragment)
        assertEquals("-$3.35", cartScreen.binding.tvCouponDiscountAmount.text.toString())
        assertEquals("$30.15", cartScreen.binding.tvTotalAmount.text.toString())
        // a tap on the applied coupon's row adds another; its icon takes one off again
        val rows = cartScreen.binding.rvAppliedCoupons
        // the arrow takes the theme's arrow image; the row keeps no background
        assertEquals(null, rows.findViewHolderForAdapterPosition(0)!!.itemView.background)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); rig.idle()
        applyCoupon(rig.top() as CouponFragment, "shipfree")
        assertEquals(listOf("save10", "shipfree", "Free shipping"), rig.texts(rows))
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ivSelectIcon).performClick(); rig.idle()
        assertEquals(listOf("shipfree", "Free shipping"), rig.texts(rows))
        assertEquals("$33.50", cartScreen.binding.tvTotalAmount.text.toString())
        cartScreen.binding.ivCouponDiscount.performClick()
        assertEquals("$33.50", cartScreen.binding.tvTotalAmount.text.toString())
        assertTrue(cartScreen.cartViewModel.appliedCoupons.isEmpty())
    }

    @Test fun earnMessageRedeemAndRemovePoints() {
        rig.login()
        rig.addToCart(102); rig.addToCart(104)
        val f = rig.open(CartFragment())
        rig.waitFor { f.binding.tvRewardPoints.text.isNotEmpty() }
        assertEquals("Complete your order and earn {2.0 Points} for a discount on a future purchase.", f.binding.tvRewardPoints.text.toString())
        // jane's 240 points are worth $12.00 at 100:5, under the $21.50 cart
        f.binding.cvRedeemRewards.performClick()
        rig.waitFor { f.binding.tvRewardsAmount.isShown }
        assertEquals("-$12.00", f.binding.tvRewardsAmount.text.toString())
        assertEquals("$9.50", f.binding.tvTotalAmount.text.toString())
        f.binding.ivRewardsCancel.performClick()
        assertEquals("$21.50", f.binding.tvTotalAmount.text.toString())
    }

    /** Opens the cart and taps Checkout: the screen it leads to. */
    private fun checkout(): androidx.fragment.app.Fragment {
        val f = rig.open(CartFragment())
        f.binding.btnCheckout.performClick(); rig.idle()
        return rig.top()
    }

    private fun setting(id: String, value: String) = ApiData.instance.setSettingsData(rig.context,
        Gson().toJson(ApiData.instance.getSettingsData(rig.context)!!.map { if (it.id == id) it.copy(value = value) else it }))

    @Test fun checkoutRoutedByLoginStateAndStoreSettings() {
        rig.addToCart(104, 2)
        // a guest fills in the billing form; the cart's total and lines go with the checkout
        val billing = checkout()
        assertTrue(billing is BillingDetailsFragmentCompose && billing.requireArguments().getBoolean("from_cart_screen"))
        val checkoutState = androidx.lifecycle.ViewModelProvider(rig.activity)[app.viewmodels.CheckoutViewModel::class.java]
        assertEquals(19f, checkoutState.totalAmount.value)
        assertEquals(false, checkoutState.isVirtualCheckout.value)
        // a store without guest checkout sends the guest to log in
        setting("woocommerce_enable_guest_checkout", "no")
        assertTrue(checkout() is LoginFragment)
        // logged in: on to checkout, with the shipping address mode of the store
        rig.login()
        assertTrue(checkout() is AddressesFragment)
        assertTrue(ApiData.instance.differentShippingAddress)
        // the checkout-field editor plugin puts its form first
        ApiData.instance.setDefaultData(rig.context, rig.call("GET", "/api/default")
            .replaceFirst("{", "{\"active_plugins\":[{\"plugin\":\"woocommerce-checkout-field-editor/woocommerce-checkout-field-editor.php\"}],"))
        assertTrue(checkout() is CheckoutFieldEditorFragment)
        // a variable product without its variation keeps the cart from checkout
        rig.addToCart(101)
        assertTrue(checkout() is CartFragment)
        assertEquals(rig.context.getString(R.string.variants_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test fun twoSoldOutLinesAreBothDropped() {
        rig.addToCart(104); rig.addToCart(103)
        val scarf = ApiData.instance.getCartProducts(rig.context)[1]
        ApiData.instance.addToCart(rig.context, scarf.copy(id = 999))
        rig.open(CartFragment())
        rig.waitFor { cart().size == 1 }
        assertEquals(listOf(104L to "1"), cart())
    }
}
