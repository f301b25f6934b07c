/*
 * Binds fragment_custom_page_list, a FrameLayout root holding a page-list view and a progress bar,
 * to typed fields. The short inflate delegates to the full one, which inflates the layout and
 * passes the root to bind. bind does both lookups and hands them to the private constructor.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_custom_page_list.xml, as the view-binding generator writes it. */
public final class FragmentCustomPageListBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final com.obvomex.baselibrary.custompages.AMSPageListComposeView amsPageListView;
  public final android.widget.ProgressBar progressBar;
  private FragmentCustomPageListBinding(android.widget.FrameLayout rootView, com.obvomex.baselibrary.custompages.AMSPageListComposeView amsPageListView, android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsPageListView = amsPageListView;
    this.progressBar = progressBar;
  }
  @Override public android.widget.FrameLayout getRoot() { return rootView; }
  /**
   * A null parent and no attach mean the root gets no layout parameters until it is added to a
   * container.
   */
  public static FragmentCustomPageListBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static FragmentCustomPageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_page_list, parent, false);
    // This needs a non-null parent when the flag is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static FragmentCustomPageListBinding bind(View rootView) {
    // The two lookups are independent, and a missing id yields null, which casts without error. A
    // child of the wrong class, or a root that is not a FrameLayout, throws ClassCastException.
    return new FragmentCustomPageListBinding((android.widget.FrameLayout) rootView, (com.obvomex.baselibrary.custompages.AMSPageListComposeView) rootView.findViewById(R.id.amsPageListView), (android.widget.ProgressBar) rootView.findViewById(R.id.progressBar));
  }
}
