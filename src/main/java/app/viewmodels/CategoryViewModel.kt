package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.AppRepository

/** View model of the category pages. */
class CategoryViewModel(val repository: AppRepository) : ViewModel()
