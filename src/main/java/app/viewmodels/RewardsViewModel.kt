package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ConfigApiService

/** View model of the reward points. */
class RewardsViewModel(val repository: ConfigApiService) : ViewModel()
