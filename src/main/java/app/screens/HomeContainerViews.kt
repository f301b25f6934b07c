package app.screens

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

/**
 * Takes away every screen shown in the container with the id containerId except the tab screen
 * (the one opened from the bottom bar), whether or not it was put on the back stack.
 */
fun FrameLayout.removeAllSubViewFragment(containerId: Int) {
    val manager = (context as FragmentActivity).supportFragmentManager
    val screens = manager.fragments.filter { it.id == containerId && it.arguments?.getBoolean("fromBottom") != true }
    if (screens.isEmpty()) return
    val transaction = manager.beginTransaction()
    screens.forEach { transaction.remove(it) }
    transaction.commit()
}
