/*
 * Binds the demo UI layout, a ScrollView holding barcode, carnet, ticket, button, input and
 * verification text views, to typed final fields so callers can reach each child without their own
 * lookups. Both inflate overloads build the tree from R.layout.activity_demo_ui and pass the root
 * to bind. bind resolves all twenty-five child ids in a fixed order and calls the private
 * constructor only after every lookup succeeds. A binding therefore either holds every view or is
 * never created: the first id that cannot be found ends the call with an exception.
 */
package com.fensanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.R;
import com.fensanix.features.tickets.ui.view.BarcodeView;
import com.fensanix.framework.view.PassengerEditText;
import com.fensanix.puffin.ui.view.CarnetView;
import com.fensanix.puffin.ui.view.UserTicketView;

/**
 * Implements the ViewBinding contract: getRoot exposes the outermost view, and the public fields
 * expose the children found under it.
 */
public final class ActivityDemoUiBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ScrollView; it is returned by getRoot and is never one of the
   * child fields.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field holds the child view with the matching id, found once in bind; after
   * construction none of them is null.
   */
  @NonNull
  public final BarcodeView barcode;

  @NonNull
  public final BarcodeView barcode2;

  @NonNull
  public final CarnetView carnet1;

  @NonNull
  public final CarnetView carnet2;

  @NonNull
  public final CarnetView carnet3;

  @NonNull
  public final CarnetView carnet4;

  @NonNull
  public final Button cautionButton;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final BarcodeView iBarcode;

  @NonNull
  public final BarcodeView iBarcode2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final PassengerEditText input;

  @NonNull
  public final BarcodeView pBarcode;

  @NonNull
  public final BarcodeView pBarcode2;

  @NonNull
  public final Button successButton;

  @NonNull
  public final UserTicketView ticket1;

  @NonNull
  public final UserTicketView ticket2;

  @NonNull
  public final UserTicketView ticket3;

  @NonNull
  public final UserTicketView ticket4;

  @NonNull
  public final UserTicketView ticket5;

  @NonNull
  public final UserTicketView ticket6;

  @NonNull
  public final TextView verificationRequirementText;

  @NonNull
  public final TextView verificationRequirementTitle;

  @NonNull
  public final Button warningButton;

  /**
   * Private so that only bind creates instances, and only after all lookups have succeeded; it
   * stores the references without checking them again.
   */
  private ActivityDemoUiBinding(@NonNull ScrollView rootView, @NonNull BarcodeView barcode,
      @NonNull BarcodeView barcode2, @NonNull CarnetView carnet1, @NonNull CarnetView carnet2,
      @NonNull CarnetView carnet3, @NonNull CarnetView carnet4, @NonNull Button cautionButton,
      @NonNull Button errorButton, @NonNull BarcodeView iBarcode, @NonNull BarcodeView iBarcode2,
      @NonNull ImageView icon, @NonNull Button infoButton, @NonNull PassengerEditText input,
      @NonNull BarcodeView pBarcode, @NonNull BarcodeView pBarcode2, @NonNull Button successButton,
      @NonNull UserTicketView ticket1, @NonNull UserTicketView ticket2,
      @NonNull UserTicketView ticket3, @NonNull UserTicketView ticket4,
      @NonNull UserTicketView ticket5, @NonNull UserTicketView ticket6,
      @NonNull TextView verificationRequirementText, @NonNull TextView verificationRequirementTitle,
      @NonNull Button warningButton) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barcode2 = barcode2;
    this.carnet1 = carnet1;
    this.carnet2 = carnet2;
    this.carnet3 = carnet3;
    this.carnet4 = carnet4;
    this.cautionButton = cautionButton;
    this.errorButton = errorButton;
    this.iBarcode = iBarcode;
    this.iBarcode2 = iBarcode2;
    this.icon = icon;
    this.infoButton = infoButton;
    this.input = input;
    this.pBarcode = pBarcode;
    this.pBarcode2 = pBarcode2;
    this.successButton = successButton;
    this.ticket1 = ticket1;
    this.ticket2 = ticket2;
    this.ticket3 = ticket3;
    this.ticket4 = ticket4;
    this.ticket5 = ticket5;
    this.ticket6 = ticket6;
    this.verificationRequirementText = verificationRequirementText;
    this.verificationRequirementTitle = verificationRequirementTitle;
    this.warningButton = warningButton;
  }

  /**
   * Returns the same ScrollView that inflate produced or bind received, not a copy or a child.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached; the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityDemoUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from parent while still returning the root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_demo_ui, parent, false);
    // Attachment is done here instead of by the inflater; when attachToParent is true, parent must
    // be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains these ids, including one inflated elsewhere, but
   * rootView must be a ScrollView or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityDemoUiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and the block is left, id
    // still names the view that was not found.
    missingId: {
      id = R.id.barcode;
      BarcodeView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcode2;
      BarcodeView barcode2 = ViewBindings.findChildViewById(rootView, id);
      if (barcode2 == null) {
        break missingId;
      }

      id = R.id.carnet1;
      CarnetView carnet1 = ViewBindings.findChildViewById(rootView, id);
      if (carnet1 == null) {
        break missingId;
      }

      id = R.id.carnet2;
      CarnetView carnet2 = ViewBindings.findChildViewById(rootView, id);
      if (carnet2 == null) {
        break missingId;
      }

      id = R.id.carnet3;
      CarnetView carnet3 = ViewBindings.findChildViewById(rootView, id);
      if (carnet3 == null) {
        break missingId;
      }

      id = R.id.carnet4;
      CarnetView carnet4 = ViewBindings.findChildViewById(rootView, id);
      if (carnet4 == null) {
        break missingId;
      }

      id = R.id.caution_button;
      Button cautionButton = ViewBindings.findChildViewById(rootView, id);
      if (cautionButton == null) {
        break missingId;
      }

      id = R.id.error_button;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.i_barcode;
      BarcodeView iBarcode = ViewBindings.findChildViewById(rootView, id);
      if (iBarcode == null) {
        break missingId;
      }

      id = R.id.i_barcode2;
      BarcodeView iBarcode2 = ViewBindings.findChildViewById(rootView, id);
      if (iBarcode2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_button;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.input;
      PassengerEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.p_barcode;
      BarcodeView pBarcode = ViewBindings.findChildViewById(rootView, id);
      if (pBarcode == null) {
        break missingId;
      }

      id = R.id.p_barcode2;
      BarcodeView pBarcode2 = ViewBindings.findChildViewById(rootView, id);
      if (pBarcode2 == null) {
        break missingId;
      }

      id = R.id.success_button;
      Button successButton = ViewBindings.findChildViewById(rootView, id);
      if (successButton == null) {
        break missingId;
      }

      id = R.id.ticket1;
      UserTicketView ticket1 = ViewBindings.findChildViewById(rootView, id);
      if (ticket1 == null) {
        break missingId;
      }

      id = R.id.ticket2;
      UserTicketView ticket2 = ViewBindings.findChildViewById(rootView, id);
      if (ticket2 == null) {
        break missingId;
      }

      id = R.id.ticket3;
      UserTicketView ticket3 = ViewBindings.findChildViewById(rootView, id);
      if (ticket3 == null) {
        break missingId;
      }

      id = R.id.ticket4;
      UserTicketView ticket4 = ViewBindings.findChildViewById(rootView, id);
      if (ticket4 == null) {
        break missingId;
      }

      id = R.id.ticket5;
      UserTicketView ticket5 = ViewBindings.findChildViewById(rootView, id);
      if (ticket5 == null) {
        break missingId;
      }

      id = R.id.ticket6;
      UserTicketView ticket6 = ViewBindings.findChildViewById(rootView, id);
      if (ticket6 == null) {
        break missingId;
      }

      id = R.id.verification_requirement_text;
      TextView verificationRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirementText == null) {
        break missingId;
      }

      id = R.id.verification_requirement_title;
      TextView verificationRequirementTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirementTitle == null) {
        break missingId;
      }

      id = R.id.warning_button;
      Button warningButton = ViewBindings.findChildViewById(rootView, id);
      if (warningButton == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null views; the ScrollView cast
      // happens only here, after every lookup has run.
      return new ActivityDemoUiBinding((ScrollView) rootView, barcode, barcode2, carnet1, carnet2,
          carnet3, carnet4, cautionButton, errorButton, iBarcode, iBarcode2, icon, infoButton,
          input, pBarcode, pBarcode2, successButton, ticket1, ticket2, ticket3, ticket4, ticket5,
          ticket6, verificationRequirementText, verificationRequirementTitle, warningButton);
    }
    // Turns the numeric id into its full resource name for the message. For example, if barcode is
    // found but barcode2 is not, id holds R.id.barcode2 at the break and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, because every field is declared
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
