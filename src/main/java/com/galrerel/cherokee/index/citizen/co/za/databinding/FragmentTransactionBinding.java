/*
 * Exposes the LinearLayout root of the transaction screen together with its title bar, progress
 * bar and AMSWebView. Here bind does the id lookups and passes the found views to the constructor,
 * which only stores them; both inflate overloads end in bind.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_transaction.xml, as the view-binding generator writes it. */
public final class FragmentTransactionBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final com.obvomex.baselibrary.titlebar.AMSTitleBar amsTitleBar;
  public final android.widget.ProgressBar progressBar;
  public final com.obvomex.baselibrary.webview.AMSWebView webView;
  private FragmentTransactionBinding(android.widget.LinearLayout rootView, com.obvomex.baselibrary.titlebar.AMSTitleBar amsTitleBar, android.widget.ProgressBar progressBar, com.obvomex.baselibrary.webview.AMSWebView webView) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }
  @Override public android.widget.LinearLayout getRoot() { return rootView; }
  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  public static FragmentTransactionBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static FragmentTransactionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind casts; with
    // attachToParent true the root is added after, and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_transaction, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static FragmentTransactionBinding bind(View rootView) {
    // Each lookup is cast to its declared type. A missing id passes null through unchecked, and a
    // root that is not a LinearLayout throws ClassCastException.
    return new FragmentTransactionBinding((android.widget.LinearLayout) rootView, (com.obvomex.baselibrary.titlebar.AMSTitleBar) rootView.findViewById(R.id.amsTitleBar), (android.widget.ProgressBar) rootView.findViewById(R.id.progressBar), (com.obvomex.baselibrary.webview.AMSWebView) rootView.findViewById(R.id.webView));
  }
}
