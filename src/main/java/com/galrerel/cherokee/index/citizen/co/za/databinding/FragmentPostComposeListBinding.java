/*
 * Gives typed access to the post-list screen, whose FrameLayout root holds one AMSPostListView.
 * inflate inflates the layout without attaching it and passes the result to bind, which casts the
 * root and finds the list view.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_post_compose_list.xml, as the view-binding generator writes it. */
public final class FragmentPostComposeListBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final com.obvomex.baselibrary.custompost.AMSPostListView amsPostListView;
  private FragmentPostComposeListBinding(android.widget.FrameLayout rootView, com.obvomex.baselibrary.custompost.AMSPostListView amsPostListView) {
    this.rootView = rootView;
    this.amsPostListView = amsPostListView;
  }
  @Override public android.widget.FrameLayout getRoot() { return rootView; }
  public static FragmentPostComposeListBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static FragmentPostComposeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_compose_list, parent, false);
    // parent.addView is reached only when attachToParent is true, and then parent must not be
    // null.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static FragmentPostComposeListBinding bind(View rootView) {
    // The post list view is not checked for null, so it stays null if its ID is missing. A root of
    // any type other than FrameLayout makes the cast throw.
    return new FragmentPostComposeListBinding((android.widget.FrameLayout) rootView, (com.obvomex.baselibrary.custompost.AMSPostListView) rootView.findViewById(R.id.amsPostListView));
  }
}
