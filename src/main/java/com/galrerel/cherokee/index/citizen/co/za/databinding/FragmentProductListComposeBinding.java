/*
 * Binds the product-list screen, whose FrameLayout root holds a title bar, a filter button, a
 * product RecyclerView, an empty-state text and a progress bar. Instances come only from bind,
 * reached directly or through inflate. bind rejects the tree with a NullPointerException naming
 * the first child it cannot find, so every field of a returned binding is set.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_product_list_compose.xml. */
public final class FragmentProductListComposeBinding implements ViewBinding {
  private final FrameLayout root;
  public final AMSTitleBar amsTitleBar;
  public final Button btnFilter;
  public final RecyclerView rvProducts;
  public final TextView tvEmpty;
  public final ProgressBar progressBar;

  private FragmentProductListComposeBinding(FrameLayout root, AMSTitleBar amsTitleBar, Button btnFilter, RecyclerView rvProducts, TextView tvEmpty, ProgressBar progressBar) {
    this.root = root;
    this.amsTitleBar = amsTitleBar;
    this.btnFilter = btnFilter;
    this.rvProducts = rvProducts;
    this.tvEmpty = tvEmpty;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FragmentProductListComposeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProductListComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_product_list_compose, parent, false);
    // With attachToParent true, parent must be non-null. inflate(inflater) passes null and false,
    // which gives a detached root with no parent layout parameters.
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentProductListComposeBinding bind(View view) {
    // findViewById searches the whole tree under view, including view itself, and returns the
    // first match for the ID.
    AMSTitleBar amsTitleBar = view.findViewById(R.id.amsTitleBar);
    if (amsTitleBar == null) throw new NullPointerException("Missing required view with ID: amsTitleBar");
    Button btnFilter = view.findViewById(R.id.btnFilter);
    if (btnFilter == null) throw new NullPointerException("Missing required view with ID: btnFilter");
    // A view with this ID that is not a RecyclerView throws ClassCastException on assignment,
    // before the null check runs.
    RecyclerView rvProducts = view.findViewById(R.id.rvProducts);
    if (rvProducts == null) throw new NullPointerException("Missing required view with ID: rvProducts");
    TextView tvEmpty = view.findViewById(R.id.tvEmpty);
    // Checked after rvProducts, so when both are missing the message names rvProducts.
    if (tvEmpty == null) throw new NullPointerException("Missing required view with ID: tvEmpty");
    ProgressBar progressBar = view.findViewById(R.id.progressBar);
    if (progressBar == null) throw new NullPointerException("Missing required view with ID: progressBar");
    // Reached only after all five checks pass; the cast then needs a FrameLayout root.
    return new FragmentProductListComposeBinding((FrameLayout) view, amsTitleBar, btnFilter, rvProducts, tvEmpty, progressBar);
  }
}
