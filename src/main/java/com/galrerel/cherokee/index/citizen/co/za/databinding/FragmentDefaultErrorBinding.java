/*
 * Binds fragment_default_error, whose root is a SwipeRefreshLayout holding a LinearLayout with id
 * defaultRoot. inflate builds the tree and passes the root to bind. bind requires defaultRoot and
 * exposes the root both through getRoot and as swipeRefresh.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

public final class FragmentDefaultErrorBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout defaultRoot;

  /**
   * This is the same object as rootView; bind stores the root in both fields.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentDefaultErrorBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout defaultRoot, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.defaultRoot = defaultRoot;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides only the layout parameters here; adding the root to it is done below when
    // asked.
    View root = inflater.inflate(R.layout.fragment_default_error, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultErrorBinding bind(@NonNull View rootView) {
    // defaultRoot is the only lookup, and it is checked before the root is cast.
    LinearLayout defaultRoot = rootView.findViewById(R.id.defaultRoot);
    if (defaultRoot == null) {
      // The message uses a fixed name rather than a resource name, so it reads "Missing required
      // view with ID: defaultRoot".
      throw new NullPointerException("Missing required view with ID: defaultRoot");
    }
    // The cast throws ClassCastException if the root is not a SwipeRefreshLayout; the next line
    // repeats the same cast for the rootView field.
    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
    return new FragmentDefaultErrorBinding((SwipeRefreshLayout) rootView, defaultRoot, swipeRefresh);
  }
}
