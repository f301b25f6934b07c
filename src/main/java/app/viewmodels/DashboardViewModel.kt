package app.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.remote.ApiRepository

/** View model of the default-data screen. */
class DashboardViewModel(val repository: ApiRepository, application: Application) : AndroidViewModel(application)
