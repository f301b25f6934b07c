package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData

/** About the app: its name and its version. */
class AboutFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val defaultData = ApiData.getInstance().getDefaultData(requireContext())
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; isClickable = true }
        listOf(
            defaultData.app_name ?: requireContext().applicationInfo.loadLabel(requireContext().packageManager).toString(),
            getString(R.string.content_version, API.APP_CODE_VERSION)
        ).filter { it.isNotEmpty() }.forEach { line ->
            root.addView(TextView(requireContext()).apply { text = line; setPadding(32, 24, 32, 0) })
        }
        root.setBackgroundColor(android.graphics.Color.WHITE)
        return root
    }
}
