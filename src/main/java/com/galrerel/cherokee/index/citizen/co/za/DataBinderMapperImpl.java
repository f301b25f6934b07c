/*
 * Maps a layout id or a layout tag to its data binding. Only activity_auth is known, so any other
 * layout, any multi-view request and any BR id lookup gets null or 0 back.
 */
package com.galrerel.cherokee.index.citizen.co.za;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galrerel.cherokee.index.citizen.co.za.databinding.ActivityAuthBinding;

/** Finds the data binding of a layout (the app has one: activity_auth). */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return layoutId == R.layout.activity_auth ? new ActivityAuthBinding(component, view) : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The tag is the one on the layout's root view. Any other tag, null included, gives 0.
    return "layout/activity_auth_0".equals(tag) ? R.layout.activity_auth : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
