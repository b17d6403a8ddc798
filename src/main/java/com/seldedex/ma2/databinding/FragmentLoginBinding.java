/*
 * Gives typed access to the views of the fragment_login layout: the two text input layouts with
 * their edit fields, the buttons, toolbar, help icon and text, the divider and the WebView. Either
 * inflate overload creates the layout and passes its root to bind. bind looks up all fourteen
 * child views by id and passes them, with the root, to the private constructor. If any view is
 * missing, bind throws instead of returning a partial binding, so a successfully built object
 * always has every field set. Nothing is mutable after construction.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Held privately and handed out only via getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bActivityLoginLogin;

  @NonNull
  public final MaterialButton bActivityLoginRegister;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivLoginFragmnetHelp;

  /**
   * Typed as a plain View, so callers get only View methods here unless they cast it.
   */
  @NonNull
  public final View materialDivider;

  /**
   * The edit field sits inside tilActivityLoginMail. This binding keeps separate references to the
   * field and its layout, so text is read from this one while error or hint state is set on the
   * layout.
   */
  @NonNull
  public final TextInputEditText tietActivityLoginMail;

  @NonNull
  public final TextInputEditText tietActivityLoginPassword;

  /**
   * Wrapper layout for tietActivityLoginMail; both are looked up independently by their own ids
   * rather than one being derived from the other.
   */
  @NonNull
  public final TextInputLayout tilActivityLoginMail;

  @NonNull
  public final TextInputLayout tilActivityLoginPassword;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvActivityForgotPassTitle;

  @NonNull
  public final TextView tvActivityLoginForgotPassword;

  @NonNull
  public final TextView tvLoginFragmnetHelp;

  @NonNull
  public final WebView webView;

  /**
   * Private so that only bind, after its null checks, can create instances; the parameters are
   * stored unchanged.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bActivityLoginLogin, @NonNull MaterialButton bActivityLoginRegister,
      @NonNull ImageView imageView, @NonNull ImageView ivLoginFragmnetHelp,
      @NonNull View materialDivider, @NonNull TextInputEditText tietActivityLoginMail,
      @NonNull TextInputEditText tietActivityLoginPassword,
      @NonNull TextInputLayout tilActivityLoginMail,
      @NonNull TextInputLayout tilActivityLoginPassword, @NonNull MaterialToolbar topAppBar,
      @NonNull TextView tvActivityForgotPassTitle, @NonNull TextView tvActivityLoginForgotPassword,
      @NonNull TextView tvLoginFragmnetHelp, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bActivityLoginLogin = bActivityLoginLogin;
    this.bActivityLoginRegister = bActivityLoginRegister;
    this.imageView = imageView;
    this.ivLoginFragmnetHelp = ivLoginFragmnetHelp;
    this.materialDivider = materialDivider;
    this.tietActivityLoginMail = tietActivityLoginMail;
    this.tietActivityLoginPassword = tietActivityLoginPassword;
    this.tilActivityLoginMail = tilActivityLoginMail;
    this.tilActivityLoginPassword = tilActivityLoginPassword;
    this.topAppBar = topAppBar;
    this.tvActivityForgotPassTitle = tvActivityForgotPassTitle;
    this.tvActivityLoginForgotPassword = tvActivityLoginForgotPassword;
    this.tvLoginFragmnetHelp = tvLoginFragmnetHelp;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was given to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent rather than
    // the layout's own root, and bind would then search the wrong view; attachment is instead done
    // manually below when requested.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so the lookups are the same whether or not the root was
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores the id it is about to search for before calling findChildViewById. A break
    // out of this labelled block therefore leaves id pointing at the view that failed. Lookups
    // follow field order and stop at the first failure. For example, if
    // tiet_activity_login_password and web_view were both missing, id would end as
    // R.id.tiet_activity_login_password and only that name would appear in the message.
    missingId: {
      id = R.id.b_activity_login_login;
      AppCompatButton bActivityLoginLogin = ViewBindings.findChildViewById(rootView, id);
      if (bActivityLoginLogin == null) {
        break missingId;
      }

      id = R.id.b_activity_login_register;
      MaterialButton bActivityLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (bActivityLoginRegister == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_login_fragmnet_help;
      ImageView ivLoginFragmnetHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginFragmnetHelp == null) {
        break missingId;
      }

      id = R.id.materialDivider;
      View materialDivider = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
        break missingId;
      }

      id = R.id.tiet_activity_login_mail;
      TextInputEditText tietActivityLoginMail = ViewBindings.findChildViewById(rootView, id);
      if (tietActivityLoginMail == null) {
        break missingId;
      }

      id = R.id.tiet_activity_login_password;
      TextInputEditText tietActivityLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (tietActivityLoginPassword == null) {
        break missingId;
      }

      id = R.id.til_activity_login_mail;
      TextInputLayout tilActivityLoginMail = ViewBindings.findChildViewById(rootView, id);
      if (tilActivityLoginMail == null) {
        break missingId;
      }

      id = R.id.til_activity_login_password;
      TextInputLayout tilActivityLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilActivityLoginPassword == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tv_activity_forgot_pass_title;
      TextView tvActivityForgotPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityForgotPassTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_login_forgot_password;
      TextView tvActivityLoginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityLoginForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_fragmnet_help;
      TextView tvLoginFragmnetHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginFragmnetHelp == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a different root type
      // would throw ClassCastException even though every child was found.
      return new FragmentLoginBinding((ConstraintLayout) rootView, bActivityLoginLogin,
          bActivityLoginRegister, imageView, ivLoginFragmnetHelp, materialDivider,
          tietActivityLoginMail, tietActivityLoginPassword, tilActivityLoginMail,
          tilActivityLoginPassword, topAppBar, tvActivityForgotPassTitle,
          tvActivityLoginForgotPassword, tvLoginFragmnetHelp, webView);
    }
    // Converts the stored numeric id into its package:type/entry resource name so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat, so the exception text is the fixed prefix followed
    // directly by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
