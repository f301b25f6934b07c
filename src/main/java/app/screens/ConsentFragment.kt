package app.screens

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.callbacks.RunnableDispatcher
import com.galrerel.cherokee.index.citizen.co.za.R

/**
 * The consent screen the start shows before home when the store asks for consent. Agreeing keeps
 * consentData, so later starts skip it, and goes on to home through RunnableDispatcher 4.
 */
class ConsentFragment : Fragment(R.layout.fragment_consent) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnAgree).setOnClickListener {
            requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit().putBoolean("consentData", true).apply()
            RunnableDispatcher(this, 4).run()
        }
    }
}
