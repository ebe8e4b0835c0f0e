/*
 * Binds the fragment_tabbed_employees_list layout: a TextView named emptyView, a RecyclerViewMod
 * and a SearchView under a LinearLayout root. The inflate methods build the tree and call bind,
 * which resolves the three views by id and returns a binding holding them, or throws a
 * NullPointerException naming the first one it cannot find.
 */
package ro.dradelin.agenda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.agenda.R;
import ro.dradelin.agenda.utils.mvp.list.RecyclerViewMod;
import ro.dradelin.agenda.views.search.SearchView;

public final class FragmentTabbedEmployeesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerViewMod recyclerView;

  @NonNull
  public final SearchView searchView;

  private FragmentTabbedEmployeesListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyView, @NonNull RecyclerViewMod recyclerView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabbedEmployeesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabbedEmployeesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as bind's input; addView below attaches it and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tabbed_employees_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabbedEmployeesListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Breaking out skips the return and keeps id on the failed view; for example a missing
    // recyclerView makes the exception name that id, even though emptyView was found.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerViewMod recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentTabbedEmployeesListBinding((LinearLayout) rootView, emptyView,
          recyclerView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
