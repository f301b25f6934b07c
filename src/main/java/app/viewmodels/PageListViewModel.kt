package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.AppRepository

/** View model of the page list. */
class PageListViewModel(val repository: AppRepository) : ViewModel()
