/*
 * Binds the activity_tabbed_employees_list layout: a TabLayout, a ToolbarMod and a ViewPager under
 * a LinearLayout root. The inflate methods build the tree and call bind, which finds the three
 * views by id and returns a binding holding them, or throws a NullPointerException naming the
 * first missing one.
 */
package ro.dradelin.agenda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ro.dradelin.agenda.R;
import ro.dradelin.agenda.views.toolbar.ToolbarMod;

public final class ActivityTabbedEmployeesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarMod toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTabbedEmployeesListBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ToolbarMod toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabbedEmployeesListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabbedEmployeesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind sees the layout root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_tabbed_employees_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabbedEmployeesListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // A break skips the return with id still on the failed lookup; with tabLayout and toolbar
    // present but viewPager absent, the exception names the viewPager id.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarMod toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityTabbedEmployeesListBinding((LinearLayout) rootView, tabLayout, toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
