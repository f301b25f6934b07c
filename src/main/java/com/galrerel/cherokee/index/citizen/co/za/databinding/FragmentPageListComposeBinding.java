/*
 * Binds the page-list layout: a FrameLayout root with an AMSPageListComposeView and a ComposeView,
 * found by the ids amsPageListView and custAllPageView. Both inflate overloads end in bind. bind
 * casts each lookup result and stores it without a null check, so a missing view leaves its field
 * null.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_page_list_compose.xml, as the view-binding generator writes it. */
public final class FragmentPageListComposeBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final com.obvomex.baselibrary.custompages.AMSPageListComposeView amsPageListView;
  public final androidx.compose.ui.platform.ComposeView custAllPageView;
  private FragmentPageListComposeBinding(android.widget.FrameLayout rootView, com.obvomex.baselibrary.custompages.AMSPageListComposeView amsPageListView, androidx.compose.ui.platform.ComposeView custAllPageView) {
    this.rootView = rootView;
    this.amsPageListView = amsPageListView;
    this.custAllPageView = custAllPageView;
  }
  @Override public android.widget.FrameLayout getRoot() { return rootView; }
  /**
   * Passes no parent and no attachment, so the root is returned detached.
   */
  public static FragmentPageListComposeBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static FragmentPageListComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does. attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_page_list_compose, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static FragmentPageListComposeBinding bind(View rootView) {
    // A null lookup casts without error and becomes a null field. A root that is not a
    // FrameLayout, or a child of another class under a matching id, throws ClassCastException.
    return new FragmentPageListComposeBinding((android.widget.FrameLayout) rootView, (com.obvomex.baselibrary.custompages.AMSPageListComposeView) rootView.findViewById(R.id.amsPageListView), (androidx.compose.ui.platform.ComposeView) rootView.findViewById(R.id.custAllPageView));
  }
}
