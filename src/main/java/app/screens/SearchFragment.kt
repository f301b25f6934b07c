package app.screens

import androidx.fragment.app.Fragment

/** Placeholder for the search screen (another area brings the real one). */
class SearchFragment : Fragment()
