package app.dispatch

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.callbacks.BaseFragment

/** The fragment's binding, as SwitchRunnable reads it; it throws before the view is created. */
internal fun <B : ViewBinding> BaseFragment<*, B, *>.requireBinding(): B = getBinding()

/** The fragment's view model, as SwitchRunnable reads it. */
internal fun <VM : ViewModel> BaseFragment<VM, *, *>.requireViewModel(): VM = getViewModel()
