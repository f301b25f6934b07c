package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.BookmarkRepository2

/** View model of the post lists. */
class PostListViewModel(val repository: BookmarkRepository2) : ViewModel()
