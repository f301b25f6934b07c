package app.settings

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.screens.CatalogueScreens
import app.screens.LanguageFragment
import app.screens.MultiSiteFragment
import com.galrerel.cherokee.index.citizen.co.za.BaseApplication
import com.galrerel.cherokee.index.citizen.co.za.network.API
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

/** Jobs 47 (language) and 49 (store chooser), in HomeActivity against the stand-in server. */
class LanguageTest : CatalogueScreens() {
    private val prefs get() = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /** The store's language feature on or off. */
    private fun languageFeature(on: Int) {
        val json = JsonParser.parseString(http("GET", "/api/default")).asJsonObject
        json.getAsJsonObject("theme").getAsJsonObject("subscription_add_ons").getAsJsonObject("language_support_feature").addProperty("status", on)
        data.setDefaultData(context, json.toString())
    }

    private fun pick(screen: LanguageFragment, name: String) =
        views(screen.requireView()).first { (it as? TextView)?.text?.startsWith(name) == true }.performClick()

    @Test
    fun job47_pickedLanguageIsSavedAppliedRightToLeftAndTheAppRestarts() {
        languageFeature(1)
        rule.activity.accountMenu("Language")
        val screen = top() as LanguageFragment
        await { views(screen.requireView()).any { (it as? TextView)?.text?.startsWith("Arabic") == true } }
        pick(screen, "Arabic")
        await { rule.activity.supportFragmentManager.fragments.any { it is app.screens.BottomSheetCommonFragment2 } }
        rule.onNodeWithText("Yes").performClick()
        assertEquals("ar", prefs.getString("selected_language_code", ""))
        assertEquals("Arabic", prefs.getString("selected_language_name", ""))
        assertEquals("ar", prefs.getString("local", ""))
        assertEquals("ar", Locale.getDefault().language)
        assertEquals(android.view.View.LAYOUT_DIRECTION_RTL, rule.activity.window.decorView.layoutDirection)
        val restart = shadowOf(rule.activity).nextStartedActivity
        assertEquals(AnimationActivity::class.java.name, restart.component!!.className)
        // the start screen downloads the Arabic translation model, then home opens
        val start = Robolectric.buildActivity(AnimationActivity::class.java, restart).setup().get()
        await { shadowOf(start).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        assertTrue(RemoteModelManager.getInstance().isModelDownloaded(TranslateRemoteModel.Builder("ar").build()).result)
    }

    @Test
    fun job49_pickedStoreIsSavedAndTalkedToAgainAfterARestart() {
        val json = JsonParser.parseString(http("GET", "/api/default")).asJsonObject
        json.add("multisite_connected_stores", JsonParser.parseString(
            """[{"is_parent":1,"client_id":"main-client","client_secret":"main-secret","app_name":"Main","show_app_name":1},
               {"client_id":"fr-client","client_secret":"fr-secret","app_name":"France","show_app_name":1}]"""))
        data.setDefaultData(context, json.toString())
        val screen = open(MultiSiteFragment())
        await { views(screen.requireView()).any { (it as? TextView)?.text == "France" } }
        (views(screen.requireView()).first { (it as? TextView)?.text == "France" }.parent.parent as android.view.View).performClick()
        assertEquals("fr-client", prefs.getString("client_id", ""))
        assertEquals("fr-secret", API.AMS_CLIENT_SECRET)
        // a new process talks to the chosen store again
        API.setAMS_CLIENT_ID("")
        API.setAMS_CLIENT_SECRET("")
        (context as BaseApplication).onCreate()
        assertEquals("fr-client", API.AMS_CLIENT_ID)
        assertEquals("fr-secret", API.AMS_CLIENT_SECRET)
    }

    @Test
    fun languageCodeIsCutAtUnderscoreOrDash() {
        for ((name, code) in listOf("Chinese (Simplified)" to "zh", "Portuguese (Brazil)" to "pt")) {
            prefs.edit().putString("selected_language_name", name).commit()
            rule.activity.applyLanguage(null)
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
