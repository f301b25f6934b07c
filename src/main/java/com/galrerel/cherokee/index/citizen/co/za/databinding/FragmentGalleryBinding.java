/*
 * Binds the gallery layout. inflate builds the tree from fragment_gallery and passes it to bind,
 * which looks up seven views by id in field order. On the first view not found, bind throws a
 * NullPointerException that names it, so callers get either a fully bound instance or an
 * exception, never a partial one. getRoot returns the inflated view itself. The public rootView
 * field is whatever findViewById returns for R.id.rootView.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_gallery.xml. */
public final class FragmentGalleryBinding implements ViewBinding {
  /**
   * The inflated top-level view, cast to LinearLayout in bind; getRoot returns this, not the
   * rootView field.
   */
  private final LinearLayout root;
  /**
   * Found by findViewById, which also matches the inflated view itself if that view carries the
   * rootView id; otherwise it is a separate child.
   */
  public final LinearLayout rootView;
  public final AMSTitleBar amsTitleBar;
  public final MaterialCardView cvCancel;
  public final ImageView ivCancel;
  public final ViewPager2 viewPager;
  public final TabLayout tabLayout;
  public final RecyclerView rvAllProductImages;

  private FragmentGalleryBinding(LinearLayout root, LinearLayout rootView, AMSTitleBar amsTitleBar, MaterialCardView cvCancel, ImageView ivCancel, ViewPager2 viewPager, TabLayout tabLayout, RecyclerView rvAllProductImages) {
    this.root = root;
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.cvCancel = cvCancel;
    this.ivCancel = ivCancel;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.rvAllProductImages = rvAllProductImages;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind sees the same root either way. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View view = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  /**
   * Each message uses the literal id name and checking stops at the first gap. A layout missing
   * both ivCancel and tabLayout fails with "Missing required view with ID: ivCancel" and never
   * reaches tabLayout.
   */
  public static FragmentGalleryBinding bind(View view) {
    LinearLayout rootView = view.findViewById(R.id.rootView);
    if (rootView == null) throw new NullPointerException("Missing required view with ID: rootView");
    AMSTitleBar amsTitleBar = view.findViewById(R.id.amsTitleBar);
    if (amsTitleBar == null) throw new NullPointerException("Missing required view with ID: amsTitleBar");
    MaterialCardView cvCancel = view.findViewById(R.id.cvCancel);
    if (cvCancel == null) throw new NullPointerException("Missing required view with ID: cvCancel");
    ImageView ivCancel = view.findViewById(R.id.ivCancel);
    if (ivCancel == null) throw new NullPointerException("Missing required view with ID: ivCancel");
    ViewPager2 viewPager = view.findViewById(R.id.viewPager);
    if (viewPager == null) throw new NullPointerException("Missing required view with ID: viewPager");
    TabLayout tabLayout = view.findViewById(R.id.tabLayout);
    if (tabLayout == null) throw new NullPointerException("Missing required view with ID: tabLayout");
    RecyclerView rvAllProductImages = view.findViewById(R.id.rvAllProductImages);
    if (rvAllProductImages == null) throw new NullPointerException("Missing required view with ID: rvAllProductImages");
    // The cast requires a LinearLayout as the top-level view of fragment_gallery, otherwise
    // ClassCastException.
    return new FragmentGalleryBinding((LinearLayout) view, rootView, amsTitleBar, cvCancel, ivCancel, viewPager, tabLayout, rvAllProductImages);
  }
}
