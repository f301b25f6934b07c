/*
 * Wraps the inflated payment-method screen and keeps direct references to its title bar, progress
 * bar, no-data text, payment-methods Compose view and continue button. Callers get an instance
 * from inflate, which inflates the layout and then calls bind, or from bind on a tree they already
 * have. getRoot returns the root for the caller to place on screen.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_payment_method.xml, as the view-binding generator writes it. */
public final class FragmentPaymentMethodBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final com.obvomex.baselibrary.titlebar.AMSTitleBar amsTitleBar;
  public final android.widget.ProgressBar shimmerView;
  public final android.widget.TextView noDataTextView;
  public final com.obvomex.baselibrary.payments.AMSPaymentsComposeView paymentMethodsComposeView;
  public final com.obvomex.baselibrary.button.AMSButtonComposeView btnContinue;
  private FragmentPaymentMethodBinding(android.widget.LinearLayout rootView, com.obvomex.baselibrary.titlebar.AMSTitleBar amsTitleBar, android.widget.ProgressBar shimmerView, android.widget.TextView noDataTextView, com.obvomex.baselibrary.payments.AMSPaymentsComposeView paymentMethodsComposeView, com.obvomex.baselibrary.button.AMSButtonComposeView btnContinue) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.shimmerView = shimmerView;
    this.noDataTextView = noDataTextView;
    this.paymentMethodsComposeView = paymentMethodsComposeView;
    this.btnContinue = btnContinue;
  }
  @Override public android.widget.LinearLayout getRoot() { return rootView; }
  public static FragmentPaymentMethodBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static FragmentPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false lets a non-null parent supply layout parameters without
    // attaching the view. Attachment is left to the next line, so it happens at most once.
    View root = inflater.inflate(R.layout.fragment_payment_method, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The one-argument inflate passes null and false, so it never attaches.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static FragmentPaymentMethodBinding bind(View rootView) {
    // No lookup is checked, so each field is the raw findViewById result and is null when its ID
    // is absent from the layout. The root cast throws ClassCastException unless the root is a
    // LinearLayout.
    return new FragmentPaymentMethodBinding((android.widget.LinearLayout) rootView, (com.obvomex.baselibrary.titlebar.AMSTitleBar) rootView.findViewById(R.id.amsTitleBar), (android.widget.ProgressBar) rootView.findViewById(R.id.shimmerView), (android.widget.TextView) rootView.findViewById(R.id.noDataTextView), (com.obvomex.baselibrary.payments.AMSPaymentsComposeView) rootView.findViewById(R.id.paymentMethodsComposeView), (com.obvomex.baselibrary.button.AMSButtonComposeView) rootView.findViewById(R.id.btnContinue));
  }
}
