package app.settings

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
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

fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
fun Fragment.withText(text: String) = views(requireView()).first { (it as? TextView)?.text?.toString() == text }
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Job 48 from its screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun appearanceDarkIsSavedAppliedAndRestartsTheApp() {
        val activity = home()
        activity.addFragment(AppearanceFragment(), true); idle()
        val screen = activity.supportFragmentManager.fragments.last()
        (screen.withText("Dark") as RadioButton).performClick()

        val prefs = activity.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        assertEquals("dark", prefs.getString("api_theme", ""))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AMSColorUtils.ColorMode.DARK, AMSThemeColorUtils.getColorMode())
        assertEquals(AnimationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        val again = home()
        again.addFragment(AppearanceFragment(), true); idle()
        assertTrue((again.supportFragmentManager.fragments.last().withText("Dark") as RadioButton).isChecked)
    }
}
