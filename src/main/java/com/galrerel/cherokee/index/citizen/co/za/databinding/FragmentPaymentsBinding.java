/*
 * Holds the inflated payments screen's root LinearLayout together with its title bar, progress bar
 * and message text, so callers reach them without repeated lookups. inflate builds the view tree
 * and delegates to bind, which also works on a tree inflated elsewhere.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_payments.xml, as the view-binding generator writes it. */
public final class FragmentPaymentsBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final com.obvomex.baselibrary.titlebar.AMSTitleBar amsTitleBar;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.TextView tvMessage;
  private FragmentPaymentsBinding(android.widget.LinearLayout rootView, com.obvomex.baselibrary.titlebar.AMSTitleBar amsTitleBar, android.widget.ProgressBar progressBar, android.widget.TextView tvMessage) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.progressBar = progressBar;
    this.tvMessage = tvMessage;
  }
  @Override public android.widget.LinearLayout getRoot() { return rootView; }
  public static FragmentPaymentsBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static FragmentPaymentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payments, parent, false);
    // Attaching needs a non-null parent. When attachToParent is false, the parent only shapes the
    // layout parameters.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static FragmentPaymentsBinding bind(View rootView) {
    // The three lookups are unchecked, so a field is null if the layout lacks its ID. The cast
    // requires the root to be a LinearLayout.
    return new FragmentPaymentsBinding((android.widget.LinearLayout) rootView, (com.obvomex.baselibrary.titlebar.AMSTitleBar) rootView.findViewById(R.id.amsTitleBar), (android.widget.ProgressBar) rootView.findViewById(R.id.progressBar), (android.widget.TextView) rootView.findViewById(R.id.tvMessage));
  }
}
