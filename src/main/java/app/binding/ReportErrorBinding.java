/*
 * Binds a report-error panel whose root is a ConstraintLayout: a text input with a count text, a
 * checkbox, a screenshot image, a close image and a submit text. bind checks eight children by ID
 * in a fixed order, throwing with the name of the first absent one, and otherwise builds the
 * binding from the found views and the cast root.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmevia.i18n.app.R;

public final class ReportErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView errorCountText;

  @NonNull
  public final AppCompatEditText errorInput;

  /**
   * Fed from web_report_error_cb; the field order here differs from the constructor's, where
   * submit comes before this checkbox.
   */
  @NonNull
  public final CheckBox errorCheckBox;

  @NonNull
  public final AppCompatImageView screenshotView;
  @NonNull
  public final TextView submitText;

  /**
   * Arguments must follow this order: close, count, input, submit, checkbox, screenshot; the two
   * AppCompatImageView parameters and the two TextView parameters would each compile if swapped,
   * crossing closeButton with screenshotView or errorCountText with submitText.
   */
  public ReportErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView reportClose, @NonNull TextView reportErrorEditCount,
      @NonNull AppCompatEditText reportErrorEditInput, @NonNull TextView submit,
      @NonNull CheckBox webReportErrorCb, @NonNull AppCompatImageView webReportScreenshot) {
    this.rootView = rootView;
    this.closeButton = reportClose;
    this.errorCountText = reportErrorEditCount;
    this.errorInput = reportErrorEditInput;
    this.submitText = submit;
    this.errorCheckBox = webReportErrorCb;
    this.screenshotView = webReportScreenshot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.report_close;
      AppCompatImageView reportClose = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportClose == null) {
        break missingId;
      }

      id = R.id.report_error_edit_count;
      TextView reportErrorEditCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportErrorEditCount == null) {
        break missingId;
      }

      id = R.id.report_error_edit_input;
      AppCompatEditText reportErrorEditInput = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportErrorEditInput == null) {
        break missingId;
      }

      // report_input and title are required by bind like the others; a layout without them throws
      // here or at the title check.
      id = R.id.report_input;
      ConstraintLayout reportInput = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportInput == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_report_error_cb;
      // Requires a CheckBox or a subclass of it; a view of another class under this ID fails the
      // cast with ClassCastException.
      CheckBox webReportErrorCb = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webReportErrorCb == null) {
        break missingId;
      }

      id = R.id.web_report_screenshot;
      AppCompatImageView webReportScreenshot = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webReportScreenshot == null) {
        break missingId;
      }

      return new ReportErrorBinding((ConstraintLayout) rootView, reportClose,
          reportErrorEditCount, reportErrorEditInput, submit, webReportErrorCb,
              webReportScreenshot);
    }
    // With reportClose present and every other child absent, the message names
    // report_error_edit_count, the next ID in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
