/*
 * Binds fragment_bookmark, a FrameLayout root holding a single list view, so that callers get both
 * as typed fields. The shorter inflate delegates to the full inflate, which inflates the layout
 * and hands the root to bind. bind does the only lookup and passes the result to the private
 * constructor.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_bookmark.xml, as the view-binding generator writes it. */
public final class FragmentBookmarkBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final com.obvomex.baselibrary.custompost.AMSPostListView amsPostListView;
  private FragmentBookmarkBinding(android.widget.FrameLayout rootView, com.obvomex.baselibrary.custompost.AMSPostListView amsPostListView) {
    this.rootView = rootView;
    this.amsPostListView = amsPostListView;
  }
  @Override public android.widget.FrameLayout getRoot() { return rootView; }
  /**
   * This overload uses a null parent and no attach, so the inflater builds no layout parameters
   * from the root's layout attributes.
   */
  public static FragmentBookmarkBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static FragmentBookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bookmark, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static FragmentBookmarkBinding bind(View rootView) {
    // Casting null succeeds, so a missing amsPostListView leaves the field null rather than
    // throwing. A child of another type, or a root that is not a FrameLayout, throws
    // ClassCastException.
    return new FragmentBookmarkBinding((android.widget.FrameLayout) rootView, (com.obvomex.baselibrary.custompost.AMSPostListView) rootView.findViewById(R.id.amsPostListView));
  }
}
