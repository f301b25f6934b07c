/*
 * Binds the product-category screen: a FrameLayout root with an AMSPageListComposeView and a
 * progress bar. inflate creates the tree, and bind resolves both children. bind fails fast with a
 * NullPointerException that names the missing ID, so a constructed binding always has non-null
 * fields.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.obvomex.baselibrary.custompages.AMSPageListComposeView;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_product_category.xml. */
public final class FragmentProductCategoryBinding implements ViewBinding {
  private final FrameLayout root;
  public final AMSPageListComposeView custAllPagesView;
  public final ProgressBar progressBar;

  private FragmentProductCategoryBinding(FrameLayout root, AMSPageListComposeView custAllPagesView, ProgressBar progressBar) {
    this.root = root;
    this.custAllPagesView = custAllPagesView;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FragmentProductCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProductCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching, when requested, happens
    // explicitly on the next line.
    View view = inflater.inflate(R.layout.fragment_product_category, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentProductCategoryBinding bind(View view) {
    AMSPageListComposeView custAllPagesView = view.findViewById(R.id.custAllPagesView);
    // custAllPagesView is checked before progressBar, so when both are missing the message names
    // custAllPagesView.
    if (custAllPagesView == null) throw new NullPointerException("Missing required view with ID: custAllPagesView");
    ProgressBar progressBar = view.findViewById(R.id.progressBar);
    if (progressBar == null) throw new NullPointerException("Missing required view with ID: progressBar");
    // The root cast comes after both lookups, so a missing child is reported before a wrong root
    // type can raise ClassCastException.
    return new FragmentProductCategoryBinding((FrameLayout) view, custAllPagesView, progressBar);
  }
}
