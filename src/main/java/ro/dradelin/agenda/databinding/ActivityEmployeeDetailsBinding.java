/*
 * Binds the activity_employee_details layout to thirty-five typed public fields under a
 * LinearLayout root: containers, plain and AppCompat text views, image views, several custom views
 * and a toolbar. Either inflate overload builds the tree from the layout resource and passes it to
 * bind, which looks up every child by id in a fixed order and stops at the first absent one with a
 * NullPointerException. Only when every lookup succeeds does bind call the private constructor, so
 * each field of a returned binding refers to a view found in that tree. The binding keeps these
 * references and has no method that looks them up again.
 */
package ro.dradelin.agenda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.agenda.R;
import ro.dradelin.agenda.views.contact_field_view.EmailAddressView;
import ro.dradelin.agenda.views.contact_field_view.FixPhoneNumberView;
import ro.dradelin.agenda.views.contact_field_view.MobilePhoneNumberView;
import ro.dradelin.agenda.views.contact_field_view.PressureProfileDescriptionTextView;
import ro.dradelin.agenda.views.team_role.TeamRoleView;
import ro.dradelin.agenda.views.toolbar.ToolbarMod;

public final class ActivityEmployeeDetailsBinding implements ViewBinding {
  /**
   * The same object that bind received, stored as a LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoContainer;

  @NonNull
  public final TextView autoRegistrationNumberLabel;

  /**
   * Declared as AppCompatTextView while the other labels are TextView, so the layout must put that
   * class or a subclass at this id; a plain TextView there makes the assignment in bind fail with
   * a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView awayStatusAbbreviationLabel;

  @NonNull
  public final TextView awayStatusIntervalLabel;

  @NonNull
  public final TextView awayStatusNameLabel;

  @NonNull
  public final LinearLayout birthdayContainer;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final TextView departmentAndFunctionLabel;

  @NonNull
  public final TextView depotAndCountryLabel;

  @NonNull
  public final LinearLayout directManagerContainer;

  @NonNull
  public final TextView directManagerLabel;

  @NonNull
  public final ImageView directManagerProfileButton;

  @NonNull
  public final LinearLayout dmqTestContainer;

  @NonNull
  public final TextView dmqTestStepsLabel;

  @NonNull
  public final TextView dmqTestTitleLabel;

  @NonNull
  public final ImageView downloadDMQTestFileButton;

  /**
   * A custom view type, so the layout must declare this class (or a subclass) at emailAddressView
   * for bind to accept it.
   */
  @NonNull
  public final EmailAddressView emailAddressView;

  @NonNull
  public final LinearLayout employmentDateContainer;

  @NonNull
  public final TextView employmentDateLabel;

  @NonNull
  public final ImageView locationMapButton;

  /**
   * The same MobilePhoneNumberView type is also used for personalMobilePhoneNumberView; the two
   * are told apart only by their ids, so swapping those ids in the layout would swap the fields
   * without any error.
   */
  @NonNull
  public final MobilePhoneNumberView mobilePhoneNumberView;

  @NonNull
  public final TextView nameAndSurnameLabel;

  @NonNull
  public final MobilePhoneNumberView personalMobilePhoneNumberView;

  /**
   * Found under R.id.phone_number_view, the only id in this class whose name differs from its
   * field, so a search for phoneNumberView in the layout will not find it.
   */
  @NonNull
  public final FixPhoneNumberView phoneNumberView;

  @NonNull
  public final LinearLayout pressureProfileContainer;

  @NonNull
  public final LinearLayout pressureProfileDescriptionContainer;

  @NonNull
  public final PressureProfileDescriptionTextView pressureProfileDescriptionLabel;

  @NonNull
  public final TextView pressureProfileTitleLabel;

  /**
   * Three fields share the TeamRoleView type (primary, secondary, ternary), each found by its own
   * id.
   */
  @NonNull
  public final TeamRoleView primaryTeamRoleTypeView;

  @NonNull
  public final ImageView profilePictureImageView;

  @NonNull
  public final LinearLayout resignationDateContainer;

  @NonNull
  public final TextView resignationDateLabel;

  @NonNull
  public final TeamRoleView secondaryTeamRoleTypeView;

  @NonNull
  public final TeamRoleView ternaryTeamRoleTypeView;

  /**
   * Looked up last in bind, so a missing toolbar is reported only after all thirty-four earlier
   * lookups have succeeded.
   */
  @NonNull
  public final ToolbarMod toolbar;

  /**
   * Private and reached only from bind. The thirty-six parameters are positional and many share a
   * type (TextView, LinearLayout, ImageView, TeamRoleView), so two same-typed arguments swapped in
   * the call inside bind would still compile but give fields the wrong views.
   */
  private ActivityEmployeeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoContainer, @NonNull TextView autoRegistrationNumberLabel,
      @NonNull AppCompatTextView awayStatusAbbreviationLabel,
      @NonNull TextView awayStatusIntervalLabel, @NonNull TextView awayStatusNameLabel,
      @NonNull LinearLayout birthdayContainer, @NonNull TextView birthdayLabel,
      @NonNull TextView departmentAndFunctionLabel, @NonNull TextView depotAndCountryLabel,
      @NonNull LinearLayout directManagerContainer, @NonNull TextView directManagerLabel,
      @NonNull ImageView directManagerProfileButton, @NonNull LinearLayout dmqTestContainer,
      @NonNull TextView dmqTestStepsLabel, @NonNull TextView dmqTestTitleLabel,
      @NonNull ImageView downloadDMQTestFileButton, @NonNull EmailAddressView emailAddressView,
      @NonNull LinearLayout employmentDateContainer, @NonNull TextView employmentDateLabel,
      @NonNull ImageView locationMapButton, @NonNull MobilePhoneNumberView mobilePhoneNumberView,
      @NonNull TextView nameAndSurnameLabel,
      @NonNull MobilePhoneNumberView personalMobilePhoneNumberView,
      @NonNull FixPhoneNumberView phoneNumberView,
      @NonNull LinearLayout pressureProfileContainer,
      @NonNull LinearLayout pressureProfileDescriptionContainer,
      @NonNull PressureProfileDescriptionTextView pressureProfileDescriptionLabel,
      @NonNull TextView pressureProfileTitleLabel,
      @NonNull TeamRoleView primaryTeamRoleTypeView,
      @NonNull ImageView profilePictureImageView,
      @NonNull LinearLayout resignationDateContainer, @NonNull TextView resignationDateLabel,
      @NonNull TeamRoleView secondaryTeamRoleTypeView,
      @NonNull TeamRoleView ternaryTeamRoleTypeView, @NonNull ToolbarMod toolbar) {
    // Each field is final and assigned exactly once here, so the binding never changes which view
    // a field refers to.
    this.rootView = rootView;
    this.autoContainer = autoContainer;
    this.autoRegistrationNumberLabel = autoRegistrationNumberLabel;
    this.awayStatusAbbreviationLabel = awayStatusAbbreviationLabel;
    this.awayStatusIntervalLabel = awayStatusIntervalLabel;
    this.awayStatusNameLabel = awayStatusNameLabel;
    this.birthdayContainer = birthdayContainer;
    this.birthdayLabel = birthdayLabel;
    this.departmentAndFunctionLabel = departmentAndFunctionLabel;
    this.depotAndCountryLabel = depotAndCountryLabel;
    this.directManagerContainer = directManagerContainer;
    this.directManagerLabel = directManagerLabel;
    this.directManagerProfileButton = directManagerProfileButton;
    this.dmqTestContainer = dmqTestContainer;
    this.dmqTestStepsLabel = dmqTestStepsLabel;
    this.dmqTestTitleLabel = dmqTestTitleLabel;
    this.downloadDMQTestFileButton = downloadDMQTestFileButton;
    this.emailAddressView = emailAddressView;
    this.employmentDateContainer = employmentDateContainer;
    this.employmentDateLabel = employmentDateLabel;
    this.locationMapButton = locationMapButton;
    this.mobilePhoneNumberView = mobilePhoneNumberView;
    this.nameAndSurnameLabel = nameAndSurnameLabel;
    this.personalMobilePhoneNumberView = personalMobilePhoneNumberView;
    this.phoneNumberView = phoneNumberView;
    this.pressureProfileContainer = pressureProfileContainer;
    this.pressureProfileDescriptionContainer = pressureProfileDescriptionContainer;
    this.pressureProfileDescriptionLabel = pressureProfileDescriptionLabel;
    this.pressureProfileTitleLabel = pressureProfileTitleLabel;
    this.primaryTeamRoleTypeView = primaryTeamRoleTypeView;
    this.profilePictureImageView = profilePictureImageView;
    this.resignationDateContainer = resignationDateContainer;
    this.resignationDateLabel = resignationDateLabel;
    this.secondaryTeamRoleTypeView = secondaryTeamRoleTypeView;
    this.ternaryTeamRoleTypeView = ternaryTeamRoleTypeView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to create layout params for the layout's root
    // element, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so parent serves only to build the root's layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_employee_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, and that exception passes straight out of inflate; when
    // attachToParent is true the root has already been added to parent by then.
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // The labeled block lets each failed lookup break straight past the return to the throwing
    // code. Because id is overwritten just before every lookup, it holds the failing id at the
    // break. Example: if birthdayLabel and toolbar are both absent, the break happens at
    // birthdayLabel with id set to R.id.birthdayLabel, the later lookups never run, and only
    // birthdayLabel is named.
    missingId: {
      // The lookup result is generic and is cast to the declared local type on assignment; a view
      // with this id but of another class throws ClassCastException instead of reaching the null
      // check.
      id = R.id.autoContainer;
      LinearLayout autoContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoContainer == null) {
        break missingId;
      }

      id = R.id.autoRegistrationNumberLabel;
      TextView autoRegistrationNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoRegistrationNumberLabel == null) {
        break missingId;
      }

      id = R.id.awayStatusAbbreviationLabel;
      // Here the assignment casts to AppCompatTextView, the narrowest text type in this method.
      AppCompatTextView awayStatusAbbreviationLabel = ViewBindings.findChildViewById(rootView, id);
      if (awayStatusAbbreviationLabel == null) {
        break missingId;
      }

      id = R.id.awayStatusIntervalLabel;
      TextView awayStatusIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (awayStatusIntervalLabel == null) {
        break missingId;
      }

      id = R.id.awayStatusNameLabel;
      TextView awayStatusNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (awayStatusNameLabel == null) {
        break missingId;
      }

      id = R.id.birthdayContainer;
      LinearLayout birthdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthdayContainer == null) {
        break missingId;
      }

      id = R.id.birthdayLabel;
      TextView birthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLabel == null) {
        break missingId;
      }

      id = R.id.departmentAndFunctionLabel;
      TextView departmentAndFunctionLabel = ViewBindings.findChildViewById(rootView, id);
      if (departmentAndFunctionLabel == null) {
        break missingId;
      }

      id = R.id.depotAndCountryLabel;
      TextView depotAndCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (depotAndCountryLabel == null) {
        break missingId;
      }

      id = R.id.directManagerContainer;
      LinearLayout directManagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (directManagerContainer == null) {
        break missingId;
      }

      id = R.id.directManagerLabel;
      TextView directManagerLabel = ViewBindings.findChildViewById(rootView, id);
      if (directManagerLabel == null) {
        break missingId;
      }

      id = R.id.directManagerProfileButton;
      ImageView directManagerProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (directManagerProfileButton == null) {
        break missingId;
      }

      id = R.id.dmqTestContainer;
      LinearLayout dmqTestContainer = ViewBindings.findChildViewById(rootView, id);
      if (dmqTestContainer == null) {
        break missingId;
      }

      id = R.id.dmqTestStepsLabel;
      TextView dmqTestStepsLabel = ViewBindings.findChildViewById(rootView, id);
      if (dmqTestStepsLabel == null) {
        break missingId;
      }

      id = R.id.dmqTestTitleLabel;
      TextView dmqTestTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (dmqTestTitleLabel == null) {
        break missingId;
      }

      id = R.id.downloadDMQTestFileButton;
      ImageView downloadDMQTestFileButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadDMQTestFileButton == null) {
        break missingId;
      }

      id = R.id.emailAddressView;
      EmailAddressView emailAddressView = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressView == null) {
        break missingId;
      }

      id = R.id.employmentDateContainer;
      LinearLayout employmentDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (employmentDateContainer == null) {
        break missingId;
      }

      id = R.id.employmentDateLabel;
      TextView employmentDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (employmentDateLabel == null) {
        break missingId;
      }

      id = R.id.locationMapButton;
      ImageView locationMapButton = ViewBindings.findChildViewById(rootView, id);
      if (locationMapButton == null) {
        break missingId;
      }

      id = R.id.mobilePhoneNumberView;
      MobilePhoneNumberView mobilePhoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneNumberView == null) {
        break missingId;
      }

      id = R.id.nameAndSurnameLabel;
      TextView nameAndSurnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameAndSurnameLabel == null) {
        break missingId;
      }

      id = R.id.personalMobilePhoneNumberView;
      MobilePhoneNumberView personalMobilePhoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (personalMobilePhoneNumberView == null) {
        break missingId;
      }

      // The missing-view message for this step names phone_number_view, not phoneNumberView.
      id = R.id.phone_number_view;
      FixPhoneNumberView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      id = R.id.pressureProfileContainer;
      LinearLayout pressureProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (pressureProfileContainer == null) {
        break missingId;
      }

      id = R.id.pressureProfileDescriptionContainer;
      LinearLayout pressureProfileDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (pressureProfileDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.pressureProfileDescriptionLabel;
      PressureProfileDescriptionTextView pressureProfileDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (pressureProfileDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.pressureProfileTitleLabel;
      TextView pressureProfileTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (pressureProfileTitleLabel == null) {
        break missingId;
      }

      id = R.id.primaryTeamRoleTypeView;
      TeamRoleView primaryTeamRoleTypeView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTeamRoleTypeView == null) {
        break missingId;
      }

      id = R.id.profilePictureImageView;
      ImageView profilePictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureImageView == null) {
        break missingId;
      }

      id = R.id.resignationDateContainer;
      LinearLayout resignationDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (resignationDateContainer == null) {
        break missingId;
      }

      id = R.id.resignationDateLabel;
      TextView resignationDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (resignationDateLabel == null) {
        break missingId;
      }

      id = R.id.secondaryTeamRoleTypeView;
      TeamRoleView secondaryTeamRoleTypeView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTeamRoleTypeView == null) {
        break missingId;
      }

      id = R.id.ternaryTeamRoleTypeView;
      TeamRoleView ternaryTeamRoleTypeView = ViewBindings.findChildViewById(rootView, id);
      if (ternaryTeamRoleTypeView == null) {
        break missingId;
      }

      // The toolbar is the last lookup; reaching the return below means all thirty-five lookups
      // returned non-null.
      id = R.id.toolbar;
      ToolbarMod toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another type surfaces as
      // a ClassCastException and only when every child exists.
      return new ActivityEmployeeDetailsBinding((LinearLayout) rootView, autoContainer,
          autoRegistrationNumberLabel, awayStatusAbbreviationLabel, awayStatusIntervalLabel,
          awayStatusNameLabel, birthdayContainer, birthdayLabel, departmentAndFunctionLabel,
          depotAndCountryLabel, directManagerContainer, directManagerLabel,
          directManagerProfileButton, dmqTestContainer, dmqTestStepsLabel, dmqTestTitleLabel,
          downloadDMQTestFileButton, emailAddressView, employmentDateContainer, employmentDateLabel,
          locationMapButton, mobilePhoneNumberView, nameAndSurnameLabel,
          personalMobilePhoneNumberView, phoneNumberView, pressureProfileContainer,
          pressureProfileDescriptionContainer, pressureProfileDescriptionLabel,
          pressureProfileTitleLabel, primaryTeamRoleTypeView, profilePictureImageView,
          resignationDateContainer, resignationDateLabel, secondaryTeamRoleTypeView,
          ternaryTeamRoleTypeView, toolbar);
    }
    // getResourceName gives the full form, for example "ro.dradelin.agenda:id/toolbar".
    // That makes it clear which layout id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id; callers see a NullPointerException rather
    // than a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
