/*
 * Binds one post item: a FrameLayout root holding the grid post description text. bind looks that
 * text up by id and passes it with the cast root to the constructor, which only stores them. Both
 * inflate overloads end in bind.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of layout_item_post.xml, as the view-binding generator writes it. */
public final class LayoutItemPostBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.TextView tvGridPostDescription;
  private LayoutItemPostBinding(android.widget.FrameLayout rootView, android.widget.TextView tvGridPostDescription) {
    this.rootView = rootView;
    this.tvGridPostDescription = tvGridPostDescription;
  }
  @Override public android.widget.FrameLayout getRoot() { return rootView; }
  /**
   * Inflates with no parent and no attaching, so the caller decides where the root goes.
   */
  public static LayoutItemPostBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static LayoutItemPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attachToRoot is false; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_item_post, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static LayoutItemPostBinding bind(View rootView) {
    // An id absent from the layout gives a null field, and a root that is not a FrameLayout throws
    // ClassCastException.
    return new LayoutItemPostBinding((android.widget.FrameLayout) rootView, (android.widget.TextView) rootView.findViewById(R.id.tvGridPostDescription));
  }
}
