/*
 * Holds the views of one blog category item in a FrameLayout root: a LinearLayout container, a
 * CardView, an AmsComposeView and the category text. bind looks the four children up by id and
 * passes them to the constructor, which stores them without checks. Both inflate overloads finish
 * in bind.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of layout_item_blog_categories.xml, as the view-binding generator writes it. */
public final class LayoutItemBlogCategoriesBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  /**
   * Declared as LinearLayout, so the view with id clBlogCategory must be a LinearLayout, or bind's
   * cast throws ClassCastException.
   */
  public final android.widget.LinearLayout clBlogCategory;
  public final androidx.cardview.widget.CardView cvImage;
  public final com.obvomex.baselibrary.composeview.AmsComposeView acvCategoryBg;
  public final android.widget.TextView tvCategory;
  private LayoutItemBlogCategoriesBinding(android.widget.FrameLayout rootView, android.widget.LinearLayout clBlogCategory, androidx.cardview.widget.CardView cvImage, com.obvomex.baselibrary.composeview.AmsComposeView acvCategoryBg, android.widget.TextView tvCategory) {
    this.rootView = rootView;
    this.clBlogCategory = clBlogCategory;
    this.cvImage = cvImage;
    this.acvCategoryBg = acvCategoryBg;
    this.tvCategory = tvCategory;
  }
  @Override public android.widget.FrameLayout getRoot() { return rootView; }
  public static LayoutItemBlogCategoriesBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static LayoutItemBlogCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Returns this layout's own root rather than parent because attachToRoot is false; attaching
    // is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_blog_categories, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static LayoutItemBlogCategoriesBinding bind(View rootView) {
    // Null results from findViewById pass straight through, so an id absent from the layout leaves
    // its field null.
    return new LayoutItemBlogCategoriesBinding((android.widget.FrameLayout) rootView, (android.widget.LinearLayout) rootView.findViewById(R.id.clBlogCategory), (androidx.cardview.widget.CardView) rootView.findViewById(R.id.cvImage), (com.obvomex.baselibrary.composeview.AmsComposeView) rootView.findViewById(R.id.acvCategoryBg), (android.widget.TextView) rootView.findViewById(R.id.tvCategory));
  }
}
