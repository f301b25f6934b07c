/*
 * Binds fragment_appearance, whose only view is its root appearance view. The same view is stored
 * twice, as the root and as amsAppearanceView, so either name reaches it.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.appearance.AMSAppearanceView;

public final class FragmentAppearanceBinding implements ViewBinding {
  @NonNull
  private final AMSAppearanceView rootView;

  @NonNull
  public final AMSAppearanceView amsAppearanceView;

  private FragmentAppearanceBinding(@NonNull AMSAppearanceView rootView,
      @NonNull AMSAppearanceView amsAppearanceView) {
    this.rootView = rootView;
    this.amsAppearanceView = amsAppearanceView;
  }

  @Override
  @NonNull
  public AMSAppearanceView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent only for layout params. The root is added when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppearanceBinding bind(@NonNull View rootView) {
    // Both casts are of the same root view. Any other root type throws ClassCastException.
    return new FragmentAppearanceBinding((AMSAppearanceView) rootView, (AMSAppearanceView) rootView);
  }
}
