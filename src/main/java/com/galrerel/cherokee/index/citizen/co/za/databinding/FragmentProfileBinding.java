// Generated-style view binding, written by hand for fragment_profile.xml.
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrerel.cherokee.index.citizen.co.za.R;

/**
 * Holds the profile screen's LinearLayout root along with its user-name, email, cart-count and
 * recent-count text views, a logout button and a Compose view. Because the constructor is private
 * and only bind calls it, bind is the sole path to an instance.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final TextView tvRecentCount;

  @NonNull
  public final Button btnLogout;

  /**
   * This field is neither a constructor argument nor checked in bind. The constructor fills it
   * from the root, so it holds whatever findViewById returns for cvProductList, including null
   * when the layout lacks that ID.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView cvProductList;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUsername, @NonNull TextView tvEmail, @NonNull TextView tvCartCount, @NonNull TextView tvRecentCount, @NonNull Button btnLogout) {
    this.rootView = rootView;
    this.tvUsername = tvUsername;
    this.tvEmail = tvEmail;
    this.tvCartCount = tvCartCount;
    this.tvRecentCount = tvRecentCount;
    this.btnLogout = btnLogout;
    // This lookup searches the root and its whole subtree, unlike the child-only lookups in bind.
    this.cvProductList = rootView.findViewById(R.id.cvProductList);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it identifies the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. On success the
    // block returns, so the throw runs only after a break.
    missingId: {
      id = R.id.tv_username;
      // ViewBindings.findChildViewById searches rootView's descendants rather than rootView
      // itself. The generic result is cast to TextView on assignment.
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_cart_count;
      TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tv_recent_count;
      TextView tvRecentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentCount == null) {
        break missingId;
      }

      // The logout button is checked last, so it is reported only when all four text views were
      // found.
      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root cast requires a LinearLayout.
      return new FragmentProfileBinding((LinearLayout) rootView, tvUsername, tvEmail, tvCartCount, tvRecentCount, btnLogout);
    }
    // Turns the failed ID into its full resource name. For example, a break at tv_email gives a
    // message ending in package:id/tv_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
