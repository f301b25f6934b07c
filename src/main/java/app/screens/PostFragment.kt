package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrerel.cherokee.index.citizen.co.za.R

/** The posts screen (argument postTitle; its list comes with the content screens). */
class PostFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = arguments?.getString("postTitle") ?: getString(R.string.posts) }
}
