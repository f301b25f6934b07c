package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ApiRepository

/** View model of the home screen. */
class HomeViewModel(val repository: ApiRepository) : ViewModel()
