package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ApiDataSource2

/** View model of the product categories. */
class ProductCategoryViewModel(val repository: ApiDataSource2) : ViewModel()
