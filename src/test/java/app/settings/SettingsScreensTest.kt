/*
 * Holds view-tree helpers shared by the tests in app.settings, and one appearance test. views
 * flattens a view and all its descendants, and withText and accountMenu search that list. idle
 * runs queued main-looper work so each click takes effect before the next lookup. accountMenu
 * reaches the Compose account menu from the cart tab and clicks an entry through its semantics
 * OnClick action. The test picks Dark, checks that it is saved and applied to AppCompat and the
 * theme colours and that the app restarts through AnimationActivity, then checks that a new
 * HomeActivity shows Dark selected.
 */
package app.settings

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.screens.AppearanceFragment
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Pre-order: the parent comes first, then each child's subtree in child order. A view that is not
 * a ViewGroup gives just itself.
 */
fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
/**
 * Matches the text exactly, and first throws NoSuchElementException when no view matches.
 */
fun Fragment.withText(text: String) = views(requireView()).first { (it as? TextView)?.text?.toString() == text }
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** From home to the account menu: the cart tab, then the profile button of its title bar; then a tap on [entry]. */
fun HomeActivity.accountMenu(entry: String? = null) {
    mBinding.tabCart.performClick(); idle()
    // The title bar's profile button is found by its exact text.
    supportFragmentManager.fragments.last().withText("\u263A").performClick(); idle()
    // The menu is drawn with Compose, and its RootForTest view exposes the semantics tree.
    val menu = views(supportFragmentManager.fragments.last().requireView()).firstNotNullOf { it as? RootForTest }
    // Uses merged semantics nodes. With entry null no node matches, so nothing is clicked and the
    // menu stays open.
    menu.semanticsOwner.getAllSemanticsNodes(true).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == entry } == true }
        ?.let { it.config[SemanticsActions.OnClick].action!!(); idle() }
}

/** The appearance setting, from home. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun appearanceDarkIsSavedAppliedAndRestartsTheApp() {
        val activity = home()
        activity.accountMenu("Appearance")
        val screen = activity.supportFragmentManager.fragments.last() as AppearanceFragment
        (screen.withText("Dark") as RadioButton).performClick()

        val prefs = activity.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        assertEquals("dark", prefs.getString("api_theme", ""))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AMSColorUtils.ColorMode.DARK, AMSThemeColorUtils.getColorMode())
        // Choosing an appearance starts AnimationActivity and finishes home.
        assertEquals(AnimationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // A fresh HomeActivity must read the saved choice back.
        val again = home()
        again.accountMenu("Appearance")
        assertTrue((again.supportFragmentManager.fragments.last().withText("Dark") as RadioButton).isChecked)
    }
}
