/*
 * Binds fragment_details, a FrameLayout root with a page view, an image, a progress bar and two
 * text views, to typed fields. The short inflate delegates to the full inflate, which inflates the
 * layout and gives the root to bind. bind resolves all five children and passes them to the
 * private constructor.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_details.xml, as the view-binding generator writes it. */
public final class FragmentDetailsBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final com.obvomex.baselibrary.custompages.AMSCustomPageView amsPageView;
  public final android.widget.ImageView ivTimeout;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.TextView tvBookmark;
  public final android.widget.TextView tvWebLink;
  /**
   * The constructor does no lookups; it stores whatever bind passes, nulls included.
   */
  private FragmentDetailsBinding(android.widget.FrameLayout rootView, com.obvomex.baselibrary.custompages.AMSCustomPageView amsPageView, android.widget.ImageView ivTimeout, android.widget.ProgressBar progressBar, android.widget.TextView tvBookmark, android.widget.TextView tvWebLink) {
    this.rootView = rootView;
    this.amsPageView = amsPageView;
    this.ivTimeout = ivTimeout;
    this.progressBar = progressBar;
    this.tvBookmark = tvBookmark;
    this.tvWebLink = tvWebLink;
  }
  @Override public android.widget.FrameLayout getRoot() { return rootView; }
  /**
   * A null parent means the inflater creates no layout parameters from the root's layout
   * attributes.
   */
  public static FragmentDetailsBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static FragmentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    // NullPointerException follows if the flag is true and parent is null.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static FragmentDetailsBinding bind(View rootView) {
    // Arguments are evaluated left to right: the root cast comes first, then five independent
    // lookups. A missing id gives a null field, because casting null succeeds. A view of the wrong
    // class throws ClassCastException, and any exception stops evaluation of the later lookups.
    return new FragmentDetailsBinding((android.widget.FrameLayout) rootView, (com.obvomex.baselibrary.custompages.AMSCustomPageView) rootView.findViewById(R.id.amsPageView), (android.widget.ImageView) rootView.findViewById(R.id.ivTimeout), (android.widget.ProgressBar) rootView.findViewById(R.id.progressBar), (android.widget.TextView) rootView.findViewById(R.id.tvBookmark), (android.widget.TextView) rootView.findViewById(R.id.tvWebLink));
  }
}
