/*
 * Binds the my-orders layout: a LinearLayout root with a title bar, a ComposeView named
 * composeProgress, a TextView named tvEmpty, a SwipeRefreshLayout and an orders RecyclerView. Both
 * inflate overloads funnel into bind, which looks up each child by id and casts it explicitly to
 * its field type. Nothing is null-checked, so missing views become null fields. A view whose id
 * matches but whose class differs throws ClassCastException inside bind.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_my_orders.xml, as the view-binding generator writes it. */
public final class FragmentMyOrdersBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final com.obvomex.baselibrary.titlebar.AMSTitleBar amsTitleBar;
  public final androidx.compose.ui.platform.ComposeView composeProgress;
  public final android.widget.TextView tvEmpty;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  public final androidx.recyclerview.widget.RecyclerView rvOrders;
  private FragmentMyOrdersBinding(android.widget.LinearLayout rootView, com.obvomex.baselibrary.titlebar.AMSTitleBar amsTitleBar, androidx.compose.ui.platform.ComposeView composeProgress, android.widget.TextView tvEmpty, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, androidx.recyclerview.widget.RecyclerView rvOrders) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.composeProgress = composeProgress;
    this.tvEmpty = tvEmpty;
    this.swipeRefresh = swipeRefresh;
    this.rvOrders = rvOrders;
  }
  @Override public android.widget.LinearLayout getRoot() { return rootView; }
  /**
   * Passes no parent and no attachment, so the root is returned detached.
   */
  public static FragmentMyOrdersBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static FragmentMyOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does. A null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_orders, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static FragmentMyOrdersBinding bind(View rootView) {
    // Casting a null lookup result succeeds, so a missing id yields a null field rather than an
    // exception. A view of the wrong class under a matching id does throw ClassCastException.
    return new FragmentMyOrdersBinding((android.widget.LinearLayout) rootView, (com.obvomex.baselibrary.titlebar.AMSTitleBar) rootView.findViewById(R.id.amsTitleBar), (androidx.compose.ui.platform.ComposeView) rootView.findViewById(R.id.composeProgress), (android.widget.TextView) rootView.findViewById(R.id.tvEmpty), (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh), (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.rvOrders));
  }
}
