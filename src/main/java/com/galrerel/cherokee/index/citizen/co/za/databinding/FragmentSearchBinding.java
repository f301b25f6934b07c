/*
 * Gives typed access to the search screen: a LinearLayout root with a title bar, a search
 * EditText, a progress bar, an empty-state text and a results RecyclerView. inflate builds the
 * tree and calls bind, which looks up each child and passes it straight to the constructor.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_search.xml, as the view-binding generator writes it. */
public final class FragmentSearchBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final com.obvomex.baselibrary.titlebar.AMSTitleBar amsTitleBar;
  public final android.widget.EditText etSearch;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.TextView tvEmpty;
  public final androidx.recyclerview.widget.RecyclerView rvSearch;
  private FragmentSearchBinding(android.widget.LinearLayout rootView, com.obvomex.baselibrary.titlebar.AMSTitleBar amsTitleBar, android.widget.EditText etSearch, android.widget.ProgressBar progressBar, android.widget.TextView tvEmpty, androidx.recyclerview.widget.RecyclerView rvSearch) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.etSearch = etSearch;
    this.progressBar = progressBar;
    this.tvEmpty = tvEmpty;
    this.rvSearch = rvSearch;
  }
  @Override public android.widget.LinearLayout getRoot() { return rootView; }
  public static FragmentSearchBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument inflate never
    // attaches.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static FragmentSearchBinding bind(View rootView) {
    // No result is null-checked, so a field is null when its ID is absent. A view of another class
    // under one of these IDs throws ClassCastException from its explicit cast, and the root must
    // be a LinearLayout.
    return new FragmentSearchBinding((android.widget.LinearLayout) rootView, (com.obvomex.baselibrary.titlebar.AMSTitleBar) rootView.findViewById(R.id.amsTitleBar), (android.widget.EditText) rootView.findViewById(R.id.etSearch), (android.widget.ProgressBar) rootView.findViewById(R.id.progressBar), (android.widget.TextView) rootView.findViewById(R.id.tvEmpty), (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.rvSearch));
  }
}
