/*
 * Holds the views of one recent blog item inside a FrameLayout root: a LinearLayout container, an
 * image, and the title and date texts. bind finds the four children by id and hands them to the
 * private constructor, which only stores them. The inflate overloads inflate the layout unattached
 * and end in bind.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of layout_item_recent_blogs.xml, as the view-binding generator writes it. */
public final class LayoutItemRecentBlogsBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  /**
   * Declared as LinearLayout, so the view with id cvParent must be one for bind's cast to succeed.
   */
  public final android.widget.LinearLayout cvParent;
  public final android.widget.ImageView ivRecentBlog;
  public final android.widget.TextView tvRecentBlogTitle;
  public final android.widget.TextView tvRecentBlogDate;
  private LayoutItemRecentBlogsBinding(android.widget.FrameLayout rootView, android.widget.LinearLayout cvParent, android.widget.ImageView ivRecentBlog, android.widget.TextView tvRecentBlogTitle, android.widget.TextView tvRecentBlogDate) {
    this.rootView = rootView;
    this.cvParent = cvParent;
    this.ivRecentBlog = ivRecentBlog;
    this.tvRecentBlogTitle = tvRecentBlogTitle;
    this.tvRecentBlogDate = tvRecentBlogDate;
  }
  @Override public android.widget.FrameLayout getRoot() { return rootView; }
  /**
   * No parent is given and nothing is attached, leaving the caller to add the root.
   */
  public static LayoutItemRecentBlogsBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static LayoutItemRecentBlogsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root; with attachToParent true it is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_recent_blogs, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static LayoutItemRecentBlogsBinding bind(View rootView) {
    // Lookups are not null-checked, so a missing id leaves its field null, and any view of an
    // undeclared type throws ClassCastException.
    return new LayoutItemRecentBlogsBinding((android.widget.FrameLayout) rootView, (android.widget.LinearLayout) rootView.findViewById(R.id.cvParent), (android.widget.ImageView) rootView.findViewById(R.id.ivRecentBlog), (android.widget.TextView) rootView.findViewById(R.id.tvRecentBlogTitle), (android.widget.TextView) rootView.findViewById(R.id.tvRecentBlogDate));
  }
}
