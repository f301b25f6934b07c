/*
 * Holds the views of one blog banner item inside a FrameLayout root: a LinearLayout container, an
 * image, and the title and date texts. bind finds them by id and the private constructor only
 * stores them. The inflate overloads inflate the layout unattached and then call bind.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of layout_item_blog_banner.xml, as the view-binding generator writes it. */
public final class LayoutItemBlogBannerBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.LinearLayout llBlogBannerItem;
  public final android.widget.ImageView ivBlog;
  public final android.widget.TextView tvBlogTitle;
  public final android.widget.TextView tvBlogDate;
  private LayoutItemBlogBannerBinding(android.widget.FrameLayout rootView, android.widget.LinearLayout llBlogBannerItem, android.widget.ImageView ivBlog, android.widget.TextView tvBlogTitle, android.widget.TextView tvBlogDate) {
    this.rootView = rootView;
    this.llBlogBannerItem = llBlogBannerItem;
    this.ivBlog = ivBlog;
    this.tvBlogTitle = tvBlogTitle;
    this.tvBlogDate = tvBlogDate;
  }
  @Override public android.widget.FrameLayout getRoot() { return rootView; }
  /**
   * Inflates without a parent, so the root carries no layout parameters from a container until it
   * is added somewhere.
   */
  public static LayoutItemBlogBannerBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static LayoutItemBlogBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the item root, which bind casts; adding it to
    // parent afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_item_blog_banner, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static LayoutItemBlogBannerBinding bind(View rootView) {
    // The lookups are not null-checked, so a missing id stores null in its field. A view whose
    // type differs from the declared one, including the root, throws ClassCastException.
    return new LayoutItemBlogBannerBinding((android.widget.FrameLayout) rootView, (android.widget.LinearLayout) rootView.findViewById(R.id.llBlogBannerItem), (android.widget.ImageView) rootView.findViewById(R.id.ivBlog), (android.widget.TextView) rootView.findViewById(R.id.tvBlogTitle), (android.widget.TextView) rootView.findViewById(R.id.tvBlogDate));
  }
}
