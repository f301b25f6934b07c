/*
 * Launches the app's entry activity for inspection rather than for assertions. It starts a local
 * StoreServer, points the app at it, marks the app online and builds the launcher activity, or the
 * one named by launch.activity. For each activity, report writes a text dump and a PNG under
 * target/launch. dump walks the view tree and, at Compose roots, the unmerged semantics tree
 * through compose, while screenshot draws the decor view into a bitmap. If the first activity
 * starts another within 15 s, that one is built and reported as well.
 */
package com.galrerel.cherokee.index.citizen.co.za

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.screens.pointAppAt
import app.screens.setOnline
import app.screens.texts
import app.screens.waitFor
import stubs.server.StoreServer
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: starts the app's launcher activity under Robolectric, prints its views (and Compose texts)
 * and saves a PNG.  Run: mvn -q test -Dtest=LaunchApp [-Dlaunch.activity=NAME]
 * (surefire's default includes skip it in a plain `mvn test`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test fun launch() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // the stand-in store server on a free port, and the app pointed at it and online
        val server = StoreServer().start()
        pointAppAt(server.baseUrl)
        setOnline(true)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // A -Dlaunch.activity name wins. Otherwise the first activity in this package that answers
        // MAIN with the LAUNCHER category is used.
        val name = System.getProperty("launch.activity")
            ?: context.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo?.name
        if (name == null) { println("started ${context.javaClass.name}; the manifest has no launcher activity yet"); return }
        @Suppress("UNCHECKED_CAST")
        var activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        // the launcher's screen when it hands over (or its error view), then the screen it opened
        var next: Intent? = null
        // runCatching lets a timeout fall through to reporting the launcher's own screen. next
        // keeps the last intent that was polled.
        runCatching { waitFor(15) { next = shadowOf(activity).nextStartedActivity; next != null } }
        report(activity)
        next?.let {
            // The handed-over intent is passed on, so the second activity sees its action and
            // extras.
            activity = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
            // A screen with more than five texts counts as loaded. A timeout is swallowed here as
            // well, and the report goes ahead.
            runCatching { waitFor(10) { activity.window.decorView.texts().size > 5 } }
            report(activity)
        }
        server.stop()
    }

    private fun report(activity: Activity) {
        val name = activity.javaClass.name
        val out = StringBuilder("launched $name\n")
        dump(activity.window.decorView, 0, out)
        // Files are named by the class's simple name, for example HomeActivity.png and
        // HomeActivity.txt.
        val shot = screenshot(activity.window.decorView, File("target/launch/${name.substringAfterLast('.')}.png"))
        out.append("screenshot ${shot.file} (${shot.distinctColors} colours)\n")
        File("target/launch/${name.substringAfterLast('.')}.txt").writeText(out.toString())
        println(out)
    }

    private fun dump(v: View, depth: Int, out: StringBuilder) {
        val pad = "  ".repeat(depth)
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // Writes one line per view: two spaces of indent per depth, the class name, the id's entry
        // name when the id is positive, and the quoted text for a TextView.
        out.append("$pad${v.javaClass.simpleName}${if (v.id > 0) " #" + v.resources.getResourceEntryName(v.id) else ""}$text\n")
        // A Compose root gets its semantics nodes listed one level deeper, before any child views.
        if (v is RootForTest) compose(v.semanticsOwner.unmergedRootSemanticsNode, depth + 1, out)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, out)
    }

    class Shot(val file: File, val distinctColors: Int)

    private fun screenshot(view: View, file: File): Shot {
        /**
         * Sized from the view's current layout.
         */
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        file.parentFile.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pixels = IntArray(bmp.width * bmp.height)
        bmp.getPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
        /**
         * Counts the distinct ARGB values. A blank render gives 1, so the count shows whether
         * anything was drawn.
         */
        return Shot(file, pixels.toSet().size)
    }

    private fun compose(n: SemanticsNode, depth: Int, out: StringBuilder) {
        // Nodes are unmerged, so each text appears at its own node, and several texts on one node
        // are joined with commas.
        n.config.getOrNull(SemanticsProperties.Text)?.let { out.append("${"  ".repeat(depth)}[compose] ${it.joinToString()}\n") }
        n.children.forEach { compose(it, depth + 1, out) }
    }
}
