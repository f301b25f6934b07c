/*
 * Holds the views of activity_auth for data binding: the root ConstraintLayout and the floating
 * icon. With no variables or observed fields, setVariable always reports false, no field change
 * asks for a rebind and executeBindings does nothing.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView;

/** Data binding of activity_auth (a layout without variables). */
public class ActivityAuthBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final AMSFloatingView imgAllApps;

  public ActivityAuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells the base class there are no observable fields to track.
    super(bindingComponent, root, 0);
    this.clParent = (ConstraintLayout) root;
    this.imgAllApps = root.findViewById(R.id.imgAllApps);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
