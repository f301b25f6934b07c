/*
 * Binds fragment_category, a FrameLayout root that holds one page-list view, to typed fields. The
 * one-argument inflate delegates to the full inflate, which inflates the layout and hands the root
 * to bind. bind does the single lookup and passes the result to the private constructor.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_category.xml, as the view-binding generator writes it. */
public final class FragmentCategoryBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final com.obvomex.baselibrary.custompages.AMSPageListComposeView amsPageListView;
  private FragmentCategoryBinding(android.widget.FrameLayout rootView, com.obvomex.baselibrary.custompages.AMSPageListComposeView amsPageListView) {
    this.rootView = rootView;
    this.amsPageListView = amsPageListView;
  }
  @Override public android.widget.FrameLayout getRoot() { return rootView; }
  /**
   * With no parent and no attach, the root's layout attributes produce no layout parameters until
   * the root is added to a container.
   */
  public static FragmentCategoryBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static FragmentCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    // addView throws NullPointerException if this is reached with a null parent.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static FragmentCategoryBinding bind(View rootView) {
    // Casting null is allowed, so an absent amsPageListView gives a null field. A view of the
    // wrong class, or a root that is not a FrameLayout, throws ClassCastException.
    return new FragmentCategoryBinding((android.widget.FrameLayout) rootView, (com.obvomex.baselibrary.custompages.AMSPageListComposeView) rootView.findViewById(R.id.amsPageListView));
  }
}
