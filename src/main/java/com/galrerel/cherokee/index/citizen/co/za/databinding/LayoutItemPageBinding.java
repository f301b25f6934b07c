/*
 * Binds one page list item: a FrameLayout root with the page name text. bind finds the text by id
 * and the private constructor stores it. Callers reach bind through either inflate overload, or
 * call it directly on a view that is already inflated.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of layout_item_page.xml, as the view-binding generator writes it. */
public final class LayoutItemPageBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.TextView tvPageName;
  private LayoutItemPageBinding(android.widget.FrameLayout rootView, android.widget.TextView tvPageName) {
    this.rootView = rootView;
    this.tvPageName = tvPageName;
  }
  @Override public android.widget.FrameLayout getRoot() { return rootView; }
  /**
   * The one-argument overload passes no parent and never attaches the root.
   */
  public static LayoutItemPageBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static LayoutItemPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_page, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static LayoutItemPageBinding bind(View rootView) {
    // The root must be a FrameLayout for the cast to succeed, and a missing tvPageName leaves that
    // field null.
    return new LayoutItemPageBinding((android.widget.FrameLayout) rootView, (android.widget.TextView) rootView.findViewById(R.id.tvPageName));
  }
}
