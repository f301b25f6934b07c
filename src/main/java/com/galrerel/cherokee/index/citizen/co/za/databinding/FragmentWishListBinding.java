/*
 * Binds the wish-list layout: a FrameLayout root holding a title bar, a RecyclerView, an
 * empty-state text and a progress bar. Both inflate overloads end in bind, which finds each child
 * by id and throws at the first one missing. Only after all four checks pass does it call the
 * private constructor, so every instance holds all four views.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_wish_list.xml. */
public final class FragmentWishListBinding implements ViewBinding {
  private final FrameLayout root;
  public final AMSTitleBar amsTitleBar;
  public final RecyclerView rvWishList;
  public final TextView tvEmpty;
  public final ProgressBar progressBar;

  private FragmentWishListBinding(FrameLayout root, AMSTitleBar amsTitleBar, RecyclerView rvWishList, TextView tvEmpty, ProgressBar progressBar) {
    this.root = root;
    this.amsTitleBar = amsTitleBar;
    this.rvWishList = rvWishList;
    this.tvEmpty = tvEmpty;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Uses no parent and does not attach, leaving the caller to add the returned root to a
   * container.
   */
  public static FragmentWishListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWishListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; with attachToParent true it is added
    // after, which needs a non-null parent.
    View view = inflater.inflate(R.layout.fragment_wish_list, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentWishListBinding bind(View view) {
    AMSTitleBar amsTitleBar = view.findViewById(R.id.amsTitleBar);
    // The checks run in the order the fields are declared, so the message names the first missing
    // id. A layout without amsTitleBar fails here before rvWishList is looked up.
    if (amsTitleBar == null) throw new NullPointerException("Missing required view with ID: amsTitleBar");
    RecyclerView rvWishList = view.findViewById(R.id.rvWishList);
    if (rvWishList == null) throw new NullPointerException("Missing required view with ID: rvWishList");
    TextView tvEmpty = view.findViewById(R.id.tvEmpty);
    if (tvEmpty == null) throw new NullPointerException("Missing required view with ID: tvEmpty");
    ProgressBar progressBar = view.findViewById(R.id.progressBar);
    if (progressBar == null) throw new NullPointerException("Missing required view with ID: progressBar");
    // The root cast is not checked; a root that is not a FrameLayout throws ClassCastException.
    return new FragmentWishListBinding((FrameLayout) view, amsTitleBar, rvWishList, tvEmpty, progressBar);
  }
}
