package app.callbacks

import base.ViewModelFactory
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.screens.CartFragment
import app.screens.ChatFragment
import app.screens.DefaultDataFragment
import app.utils.AppConfig
import app.utils.AppUtils
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.NetworkViewModel
import com.obvomex.baselibrary.viewFragment.OnSubFragmentVisibleListener
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager
import com.galrerel.cherokee.index.citizen.co.za.network.RemoteDataSource
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AuthActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Type parameters: VM is the view model class, B is the view binding, and R is the factory object
 * handed to RepositoryViewModelFactory along with app.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : ViewModelFactory> : Fragment(),
    OnSubFragmentVisibleListener {
    lateinit var binding: ViewBinding
    lateinit var viewModel: VM
    lateinit var database: AppDatabase
    lateinit var networkManager: NetworkManager
    var backPressCallback: BackPressCallback? = null
    var isActive = false
    val remoteDataSource = RemoteDataSource()

    abstract val viewModelClass: Class<VM>
    abstract val app: Application
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun createRepository(): R

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added with this fragment as lifecycle owner, so the dispatcher drops the callback when
        // the fragment is destroyed.
        backPressCallback = BackPressCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback!!)

        database = AppDatabase.getDatabase(requireContext())
        networkManager = NetworkManager(requireContext())
    }

    /**
     * Final so every subclass builds its view through createBinding and gets viewModel set before
     * onViewCreated.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        val factory = RepositoryViewModelFactory(createRepository(), app)
        // Scoped to this fragment, so a recreated view gets the same view model back rather than a
        // new one.
        viewModel = ViewModelProvider(
            this@BaseFragment,
            factory
        )[viewModelClass]

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SentryLogcatAdapter.e("BaseFragment", javaClass.name + " -> VIEW CREATED")

        // requireActivity throws when the fragment is detached, so this guard comes first.
        if (!isAdded) return

        val host = requireActivity()

        if (host is HomeActivity) {
            val nvm = ViewModelProvider(host)[NetworkViewModel::class.java]

            nvm.networkConnection?.observe(viewLifecycleOwner) {
            }

            // Runs after the current layout pass, once per view creation and only under
            // HomeActivity, not just the first time the fragment is shown.
            view.post {
                onFirstShow()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause so it names a fragment only while that fragment is resumed.
        AppUtils.currentFragmentName = ""
        SentryLogcatAdapter.e("BaseFragment", javaClass.name + " -> PAUSED")
        // Removed on pause and re-added on resume: the newest callback handles back first, so the
        // resumed fragment takes priority over ones behind it.
        backPressCallback?.remove()

    }

    override fun onResume() {
        super.onResume()
        AppUtils.currentFragmentName = this.javaClass.name
        SentryLogcatAdapter.e("BaseFragment", javaClass.name + " -> RESUMED")

        if (isAdded) {
            if (backPressCallback != null) requireActivity().onBackPressedDispatcher.addCallback(
                this,
                backPressCallback!!
            )
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        SentryLogcatAdapter.e("BaseFragment", javaClass.name + " -> DESTROYED")
        backPressCallback?.remove()
    }

    override fun onDetach() {
        super.onDetach()
        SentryLogcatAdapter.e("BaseFragment", javaClass.name + " -> DETACHED")
    }

    override fun onStart() {
        super.onStart()
        SentryLogcatAdapter.e("BaseFragment", javaClass.name + " -> STARTED")

    }

    override fun onStop() {
        super.onStop()
        SentryLogcatAdapter.e("BaseFragment", javaClass.name + " -> STOPPED")

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Fragments switched with show or hide are not paused, so the callback is toggled here as
        // well.
        if (!hidden) {
            if (backPressCallback != null) requireActivity().onBackPressedDispatcher.addCallback(
                this,
                backPressCallback!!
            )
        } else {
            backPressCallback?.remove()
        }
    }

    open fun onFirstShow() {

    }

    open fun onExit() {

    }

    open fun handleBack() {
        val bundle: Bundle? = arguments
        try {
            when {
                // "fromBottom" set to true means a root tab screen: back leaves the root, or
                // closes the whole task outside HomeActivity. Absent or false just pops this
                // fragment.
                bundle != null && bundle.containsKey("fromBottom") -> {
                    val from = bundle.getBoolean("fromBottom")

                    if (isAdded) {
                        if (!from) {
                            removeFragment()
                        } else {
                            try {
                                if (requireActivity() is HomeActivity) {
                                    (requireActivity() as HomeActivity).onRootBackPressed()
                                } else {
                                    (requireActivity() as MainActivity).finishAffinity()
                                }
                            } catch (ex: Exception) {
                                (requireActivity() as MainActivity).finishAffinity()
                            }
                        }
                    }
                }

                else -> {
                    removeFragment()
                }
            }

            // Runs after every branch that does not throw, even when nothing happened because the
            // fragment was detached. Exceptions are only printed.
            onAfterBack()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    open fun onAfterBack() {

    }

    fun removeFragment() {
        if (isAdded) {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).removeFragment(this)
            }
        }
    }

    fun showFragment(fragment: Fragment) {
        try {
            if (isAdded) {
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).addFragment(fragment, true)
                } else if (requireActivity() is MainActivity) {
                    val fm = (requireActivity() as MainActivity).supportFragmentManager
                    val ft = fm.beginTransaction()

                    ft.add(com.galrerel.cherokee.index.citizen.co.za.R.id.container, fragment)
                    ft.addToBackStack(null)

                    // Committing after state is saved throws IllegalStateException, so the
                    // fragment is simply not shown then.
                    if (!fm.isStateSaved) {
                        ft.commit()
                    }
                } else if (requireActivity() is AuthActivity) {
                    (requireActivity() as AuthActivity).addFragment(fragment)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun setTitleBarButton(
        leftButton: AMSTitleBar.LeftButtonType,
        target: Fragment
    ) {
        try {
            if (isAdded) {
                // Outside HomeActivity this cast throws and the call does nothing.
                val activity = requireActivity() as HomeActivity
                activity.setTitleBarLeftButton(leftButton, target)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Needs the fragment attached, since requireActivity throws otherwise. ChatFragment hides the
     * bottom bar, all others show it.
     */
    override fun onVisibleAgain() {
        Log.d(javaClass.name, "Visible-------------------------------")
            if (this is ChatFragment) {
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).setBottomBarVisibility(View.GONE)
                }
            } else {
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).setBottomBarVisibility(View.VISIBLE)
                }
            }

        if (this is CartFragment) {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).refreshTabs()
            }
        }
    }

    /**
     * Only acts when the context passed in is the HomeActivity itself. Other contexts are ignored.
     */
    fun refreshHome(context: Context) {
        if (isAdded) {
            if (context is HomeActivity) {
                context.refreshHome()
            }
        }
    }

    fun refreshTabs(context: Context) {
        if (isAdded) {
            if (context is HomeActivity) {
                context.refreshTabs()
            }
        }
    }

    // Remembers the fragment; if the check fails, opens the default screen instead.
    fun handleFragmentOpen(context: Context, fragment: BaseFragment<*, *, *>): Boolean {
        // Recorded before the login check, so it is set even when false is returned.
        ApiData.getInstance().lastUsedFragment = fragment

        if (!AppUtils.isLoggedIn(context)) {
            // The default screen opens only in HomeActivity and only when neither skipLoginCheck
            // nor API.APPETIZE_BUILD is set. The return value depends on login state alone.
            if (requireActivity() is HomeActivity && !AppConfig.skipLoginCheck && !API.APPETIZE_BUILD) {
                (requireActivity() as HomeActivity).addFragment(DefaultDataFragment(), true)
                (requireActivity() as HomeActivity).refreshHome()
            }
            return false
        }
        return true
    }

    fun openFragment(context: Context, fragment: BaseFragment<*, *, *>): Boolean {
        // The order matters: handleFragmentOpen runs first so lastUsedFragment is always recorded.
        // True when logged in or skipLoginCheck is set.
        return handleFragmentOpen(context, fragment) || AppConfig.skipLoginCheck
    }
}
