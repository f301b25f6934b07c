/*
 * Tests the language setting inside HomeActivity from StoreScreensTestBase. languageFeature
 * fetches /api/default, sets the status of theme.subscription_add_ons.language_support_feature and
 * stores the JSON through data.setDefaultData, which decides whether the account menu shows its
 * Language entry. One test picks Arabic through the confirm sheet and follows the restart into
 * AnimationActivity. Another checks the code that applyLanguage derives from a saved language
 * name.
 */
package app.settings

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.screens.StoreScreensTestBase
import app.screens.LanguageFragment
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import org.robolectric.Robolectric
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity
import com.google.gson.JsonParser
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The language setting, in HomeActivity against the stand-in server. */
class LanguageTest : StoreScreensTestBase() {
    /**
     * A getter, so each access fetches the prefs anew.
     */
    private val prefs get() = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /** The store's language feature on or off. */
    private fun languageFeature(on: Int) {
        // The live default data is edited in place, so the rest of the store's configuration stays
        // as the server sends it.
        val json = JsonParser.parseString(http("GET", "/api/default")).asJsonObject
        json.getAsJsonObject("theme").getAsJsonObject("subscription_add_ons").getAsJsonObject("language_support_feature").addProperty("status", on)
        data.setDefaultData(context, json.toString())
    }

    /**
     * Matches by prefix, so a row whose text begins with the name is tapped even if more text
     * follows.
     */
    private fun pick(screen: LanguageFragment, name: String) =
        views(screen.requireView()).first { (it as? TextView)?.text?.startsWith(name) == true }.performClick()

    @Test
    fun pickedLanguageIsSavedAppliedRightToLeftAndTheAppRestarts() {
        languageFeature(1)
        rule.activity.accountMenu("Language")
        val screen = top() as LanguageFragment
        // The language list fills in asynchronously, so the test waits for the Arabic row before
        // tapping.
        await { views(screen.requireView()).any { (it as? TextView)?.text?.startsWith("Arabic") == true } }
        pick(screen, "Arabic")
        await { rule.activity.supportFragmentManager.fragments.any { it is app.screens.ConfirmSheetFragment } }
        rule.onNodeWithText("Yes").performClick()
        assertEquals("ar", prefs.getString("selected_language_code", ""))
        assertEquals("Arabic", prefs.getString("selected_language_name", ""))
        // Besides the two selected_* keys, the code also goes into "local", the key that
        // applyLanguage writes.
        assertEquals("ar", prefs.getString("local", ""))
        assertEquals("ar", Locale.getDefault().language)
        // Arabic is right to left, so the decor view's layout direction flips.
        assertEquals(android.view.View.LAYOUT_DIRECTION_RTL, rule.activity.window.decorView.layoutDirection)
        val restart = shadowOf(rule.activity).nextStartedActivity
        assertEquals(AnimationActivity::class.java.name, restart.component!!.className)
        // the start screen downloads the Arabic translation model, then home opens
        val start = Robolectric.buildActivity(AnimationActivity::class.java, restart).setup().get()
        await { shadowOf(start).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        // Checks that the model download itself finished, not just that home opened.
        assertTrue(RemoteModelManager.getInstance().isModelDownloaded(TranslateRemoteModel.Builder("ar").build()).result)
    }

    @Test
    fun languageCodeIsCutAtUnderscoreOrDash() {
        for ((name, code) in listOf("Chinese (Simplified)" to "zh", "Portuguese (Brazil)" to "pt")) {
            // commit() writes synchronously, so applyLanguage reads the new name.
            prefs.edit().putString("selected_language_name", name).commit()
            rule.activity.applyLanguage(null)
            // Each name must leave its two-letter code, for example "Chinese (Simplified)" gives
            // "zh".
            assertEquals(code, prefs.getString("local", ""))
        }
    }

    @Test
    fun accountMenuHasNoLanguageEntryWithoutTheStoresLanguageFeature() {
        languageFeature(0)
        rule.activity.accountMenu()
        rule.onNodeWithText("Appearance").assertExists()
        rule.onNodeWithText("Language").assertDoesNotExist()
    }
}
