/*
 * Binds fragment_custom_web, a FrameLayout root holding a web view and a progress bar, to typed
 * fields. The one-argument inflate delegates to the full inflate, which inflates the layout and
 * passes the root to bind. bind looks up both children and constructs the binding.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_custom_web.xml, as the view-binding generator writes it. */
public final class FragmentCustomWebBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final com.obvomex.baselibrary.webview.AMSWebView customWebview;
  public final android.widget.ProgressBar progressBar;
  private FragmentCustomWebBinding(android.widget.FrameLayout rootView, com.obvomex.baselibrary.webview.AMSWebView customWebview, android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.customWebview = customWebview;
    this.progressBar = progressBar;
  }
  @Override public android.widget.FrameLayout getRoot() { return rootView; }
  /**
   * With no parent, the root's layout attributes produce no layout parameters until the root is
   * placed in a container.
   */
  public static FragmentCustomWebBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static FragmentCustomWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_web, parent, false);
    // Attaching with a null parent throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static FragmentCustomWebBinding bind(View rootView) {
    // A null result from findViewById casts without error and is stored. A view of another class,
    // or a root that is not a FrameLayout, throws ClassCastException.
    return new FragmentCustomWebBinding((android.widget.FrameLayout) rootView, (com.obvomex.baselibrary.webview.AMSWebView) rootView.findViewById(R.id.customWebview), (android.widget.ProgressBar) rootView.findViewById(R.id.progressBar));
  }
}
