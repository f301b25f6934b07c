/*
 * Binds the product-filter screen: a LinearLayout root with a title bar, a sort RadioGroup, an
 * AMSFilterComposeView and an apply button. inflate creates the tree without attaching it and then
 * calls bind. bind finds each child, throws a NullPointerException naming the first one absent,
 * and only then builds the instance, so its public fields are never null.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBinding;
import com.obvomex.baselibrary.posts.AMSFilterComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_product_filter_compose.xml. */
public final class FragmentProductFilterComposeBinding implements ViewBinding {
  private final LinearLayout root;
  public final AMSTitleBar amsTitleBar;
  /**
   * Being a RadioGroup, at most one RadioButton inside it is checked at a time.
   */
  public final RadioGroup rgSort;
  public final AMSFilterComposeView filterComposeView;
  public final Button btnApply;

  private FragmentProductFilterComposeBinding(LinearLayout root, AMSTitleBar amsTitleBar, RadioGroup rgSort, AMSFilterComposeView filterComposeView, Button btnApply) {
    this.root = root;
    this.amsTitleBar = amsTitleBar;
    this.rgSort = rgSort;
    this.filterComposeView = filterComposeView;
    this.btnApply = btnApply;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentProductFilterComposeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProductFilterComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the new root parent-derived layout parameters, while
    // attachment is left to the explicit step after.
    View view = inflater.inflate(R.layout.fragment_product_filter_compose, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentProductFilterComposeBinding bind(View view) {
    AMSTitleBar amsTitleBar = view.findViewById(R.id.amsTitleBar);
    // The lookup order is amsTitleBar, rgSort, filterComposeView, btnApply. If rgSort and btnApply
    // are both missing, only rgSort is reported.
    if (amsTitleBar == null) throw new NullPointerException("Missing required view with ID: amsTitleBar");
    RadioGroup rgSort = view.findViewById(R.id.rgSort);
    if (rgSort == null) throw new NullPointerException("Missing required view with ID: rgSort");
    // A view with this ID that is not an AMSFilterComposeView throws ClassCastException on
    // assignment, before its null check.
    AMSFilterComposeView filterComposeView = view.findViewById(R.id.filterComposeView);
    if (filterComposeView == null) throw new NullPointerException("Missing required view with ID: filterComposeView");
    Button btnApply = view.findViewById(R.id.btnApply);
    if (btnApply == null) throw new NullPointerException("Missing required view with ID: btnApply");
    // The root must be a LinearLayout; any other type throws ClassCastException after all four
    // children are found.
    return new FragmentProductFilterComposeBinding((LinearLayout) view, amsTitleBar, rgSort, filterComposeView, btnApply);
  }
}
