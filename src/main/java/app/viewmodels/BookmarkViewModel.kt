package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.BookmarkRepository

/** View model of the bookmarks. */
class BookmarkViewModel(val repository: BookmarkRepository) : ViewModel()
