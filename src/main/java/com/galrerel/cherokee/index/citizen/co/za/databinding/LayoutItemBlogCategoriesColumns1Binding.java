/*
 * Binds a category item layout that holds only a category text inside a FrameLayout root. bind
 * finds the text by id and the constructor stores it. The inflate overloads inflate the layout
 * unattached and pass the root to bind.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of layout_item_blog_categories_columns_1.xml, as the view-binding generator writes it. */
public final class LayoutItemBlogCategoriesColumns1Binding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.TextView tvCategory;
  private LayoutItemBlogCategoriesColumns1Binding(android.widget.FrameLayout rootView, android.widget.TextView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }
  @Override public android.widget.FrameLayout getRoot() { return rootView; }
  public static LayoutItemBlogCategoriesColumns1Binding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static LayoutItemBlogCategoriesColumns1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_blog_categories_columns_1, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static LayoutItemBlogCategoriesColumns1Binding bind(View rootView) {
    // There is no null check, so a layout without tvCategory yields a binding whose tvCategory is
    // null.
    return new LayoutItemBlogCategoriesColumns1Binding((android.widget.FrameLayout) rootView, (android.widget.TextView) rootView.findViewById(R.id.tvCategory));
  }
}
