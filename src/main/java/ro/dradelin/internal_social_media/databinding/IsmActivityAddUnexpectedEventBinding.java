/*
 * Gives typed access to the eleven views of the ism_activity_add_unexpected_event layout: two
 * AppCompatEditText fields, each with its own TextInputLayout, a SwitchCompat, a button, a
 * toolbar, and attachment, video and equipment chooser views. inflate always builds the tree from
 * that layout and passes its root to bind, and bind also accepts a tree built elsewhere. bind
 * resolves every id under the root in a fixed sequence. It then either returns a binding whose
 * fields are all non-null or throws a NullPointerException naming the first view it could not
 * find.
 */
package ro.dradelin.internal_social_media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ro.dradelin.internal_social_media.R;
import ro.dradelin.internal_social_media.arch.ArchAttachmentsChooserView;
import ro.dradelin.internal_social_media.arch.ArchLoadingRelativeLayout;
import ro.dradelin.internal_social_media.arch.ArchToolbar;
import ro.dradelin.internal_social_media.arch.ArchVideoChooserView;
import ro.dradelin.internal_social_media.equipment.list.chooser.SuggestedEquipmentSeriesChooserView;

public final class IsmActivityAddUnexpectedEventBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It must be a LinearLayout, since bind casts
   * the root it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArchAttachmentsChooserView attachmentsChooserView;

  /**
   * descriptionEditText and descriptionTextInputLayout are found by separate ids, so the layout
   * has to give both the inner field and its wrapper an id. The subject pair follows the same
   * rule.
   */
  @NonNull
  public final AppCompatEditText descriptionEditText;

  @NonNull
  public final TextInputLayout descriptionTextInputLayout;

  @NonNull
  public final SuggestedEquipmentSeriesChooserView equipmentChooserView;

  @NonNull
  public final ArchLoadingRelativeLayout loadingFrameLayout;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final SwitchCompat shouldPublishPubliclySwitch;

  @NonNull
  public final AppCompatEditText subjectEditText;

  @NonNull
  public final TextInputLayout subjectTextInputLayout;

  @NonNull
  public final ArchToolbar toolbar;

  @NonNull
  public final ArchVideoChooserView videoChooserView;

  /**
   * Private and called only from bind after every lookup has succeeded; it stores the references
   * as given and checks none of them.
   */
  private IsmActivityAddUnexpectedEventBinding(@NonNull LinearLayout rootView,
      @NonNull ArchAttachmentsChooserView attachmentsChooserView,
      @NonNull AppCompatEditText descriptionEditText,
      @NonNull TextInputLayout descriptionTextInputLayout,
      @NonNull SuggestedEquipmentSeriesChooserView equipmentChooserView,
      @NonNull ArchLoadingRelativeLayout loadingFrameLayout, @NonNull AppCompatButton saveButton,
      @NonNull SwitchCompat shouldPublishPubliclySwitch,
      @NonNull AppCompatEditText subjectEditText,
      @NonNull TextInputLayout subjectTextInputLayout, @NonNull ArchToolbar toolbar,
      @NonNull ArchVideoChooserView videoChooserView) {
    this.rootView = rootView;
    this.attachmentsChooserView = attachmentsChooserView;
    this.descriptionEditText = descriptionEditText;
    this.descriptionTextInputLayout = descriptionTextInputLayout;
    this.equipmentChooserView = equipmentChooserView;
    this.loadingFrameLayout = loadingFrameLayout;
    this.saveButton = saveButton;
    this.shouldPublishPubliclySwitch = shouldPublishPubliclySwitch;
    this.subjectEditText = subjectEditText;
    this.subjectTextInputLayout = subjectTextInputLayout;
    this.toolbar = toolbar;
    this.videoChooserView = videoChooserView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the caller receives a detached root.
   */
  @NonNull
  public static IsmActivityAddUnexpectedEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent passed to the inflater only shapes layout parameters, because attachToRoot is
   * false. Attaching happens only through the explicit addView, which requires a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static IsmActivityAddUnexpectedEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ism_activity_add_unexpected_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsmActivityAddUnexpectedEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.attachmentsChooserView;
      ArchAttachmentsChooserView attachmentsChooserView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsChooserView == null) {
        break missingId;
      }

      id = R.id.descriptionEditText;
      AppCompatEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.descriptionTextInputLayout;
      TextInputLayout descriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.equipmentChooserView;
      SuggestedEquipmentSeriesChooserView equipmentChooserView = ViewBindings.findChildViewById(rootView, id);
      if (equipmentChooserView == null) {
        break missingId;
      }

      id = R.id.loadingFrameLayout;
      ArchLoadingRelativeLayout loadingFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrameLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shouldPublishPubliclySwitch;
      SwitchCompat shouldPublishPubliclySwitch = ViewBindings.findChildViewById(rootView, id);
      if (shouldPublishPubliclySwitch == null) {
        break missingId;
      }

      id = R.id.subjectEditText;
      AppCompatEditText subjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      id = R.id.subjectTextInputLayout;
      TextInputLayout subjectTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectTextInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ArchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoChooserView;
      ArchVideoChooserView videoChooserView = ViewBindings.findChildViewById(rootView, id);
      if (videoChooserView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. The cast to LinearLayout is the last
      // point at which bind can fail.
      return new IsmActivityAddUnexpectedEventBinding((LinearLayout) rootView,
          attachmentsChooserView, descriptionEditText, descriptionTextInputLayout,
          equipmentChooserView, loadingFrameLayout, saveButton, shouldPublishPubliclySwitch,
          subjectEditText, subjectTextInputLayout, toolbar, videoChooserView);
    }
    // The numeric id left by the failing check is converted to its resource name, giving a message
    // that ends in the entry, such as id/subjectEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
