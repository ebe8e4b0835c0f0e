/*
 * Gives typed access to the ism_activity_unexpected_events_list layout: a FloatingActionButton, an
 * UnexpectedEventsListView, a TimelineView and an ArchToolbar whose root is a LinearLayout. Both
 * inflate overloads inflate that layout and pass the result to bind, the single place where
 * instances are constructed. bind looks the four children up by id in order. It returns a fully
 * populated binding, or throws a NullPointerException carrying the resource name of the first
 * child it cannot find.
 */
package ro.dradelin.internal_social_media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ro.valrivio.timelineviewv2.TimelineView;
import ro.dradelin.internal_social_media.R;
import ro.dradelin.internal_social_media.arch.ArchToolbar;
import ro.dradelin.internal_social_media.unexpected_events.list.UnexpectedEventsListView;

public final class IsmActivityUnexpectedEventsListBinding implements ViewBinding {
  /**
   * Root kept for getRoot. It is whatever view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final UnexpectedEventsListView listView;

  @NonNull
  public final TimelineView timelineView;

  @NonNull
  public final ArchToolbar toolbar;

  private IsmActivityUnexpectedEventsListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull UnexpectedEventsListView listView,
      @NonNull TimelineView timelineView, @NonNull ArchToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.listView = listView;
    this.timelineView = timelineView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned detached.
   */
  @NonNull
  public static IsmActivityUnexpectedEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own, since attachToRoot is false; the addView call is the only
   * attachment step. It requires parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static IsmActivityUnexpectedEventsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ism_activity_unexpected_events_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsmActivityUnexpectedEventsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.listView;
      UnexpectedEventsListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.timelineView;
      TimelineView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ArchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast to LinearLayout can still throw if
      // the root is of another type.
      return new IsmActivityUnexpectedEventsListBinding((LinearLayout) rootView, addButton, listView,
          timelineView, toolbar);
    }
    // Turns the id of the failing lookup into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
