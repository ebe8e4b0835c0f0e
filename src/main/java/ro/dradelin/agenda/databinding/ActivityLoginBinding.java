/*
 * Holds typed references to the views of the activity_login layout: the inflate methods build the
 * view tree and hand its root to bind, which finds each view by id below that root and passes them
 * all to the private constructor. The public fields are final and set once there, so a binding
 * keeps pointing at the tree it was built from. A root that lacks any of the seven looked-up views
 * makes bind throw a NullPointerException instead of returning a partial binding.
 */
package ro.dradelin.agenda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ro.dradelin.agenda.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The inflated root view; it is private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final Button quickLoginAfterHardResetButton;

  @NonNull
  public final ImageView showPasswordButton;

  @NonNull
  public final EditText usernameEditText;

  @NonNull
  public final TextInputLayout usernameTextInputLayout;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton,
      @NonNull EditText passwordEditText, @NonNull TextInputLayout passwordTextInputLayout,
      @NonNull Button quickLoginAfterHardResetButton, @NonNull ImageView showPasswordButton,
      @NonNull EditText usernameEditText, @NonNull TextInputLayout usernameTextInputLayout) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.passwordEditText = passwordEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.quickLoginAfterHardResetButton = quickLoginAfterHardResetButton;
    this.showPasswordButton = showPasswordButton;
    this.usernameEditText = usernameEditText;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without layout params from any parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent supplies layout params
    // but bind still receives the layout's own root; attaching is done by addView below, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // A break leaves this block with id still set to the view that was not found, skipping the
    // return; for example a missing passwordEditText reaches the throw with the message Missing
    // required view with ID: followed by a name of the form package:id/passwordEditText.
    missingId: {
      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.quickLoginAfterHardResetButton;
      Button quickLoginAfterHardResetButton = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginAfterHardResetButton == null) {
        break missingId;
      }

      id = R.id.showPasswordButton;
      ImageView showPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordButton == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      EditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.usernameTextInputLayout;
      TextInputLayout usernameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInputLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type makes bind fail with
      // ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, loginButton, passwordEditText,
          passwordTextInputLayout, quickLoginAfterHardResetButton, showPasswordButton,
          usernameEditText, usernameTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
