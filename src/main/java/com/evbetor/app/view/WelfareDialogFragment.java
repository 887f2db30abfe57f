/*
 * Shows a dialog with a premium amount, taken from the "premium" argument, in which the number is
 * drawn larger than the unit text after it. The close view dismisses the dialog, and the main
 * button opens the login screen and then dismisses. onCreateDialog supplies a themed dialog that
 * cancels on an outside touch. onCreateView inflates the layout and caches the three views, and
 * onViewCreated relies on that cache to fill in the text and attach the listeners.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.authorization.LoginActivity;

import util.AppUtils;

@Deprecated
public class WelfareDialogFragment extends DialogFragment {

    View mWelfareButton;
    View mWelfareClose;
    TextView mWelfareValue;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.dialog_new_user_welfare, container, false);
        mWelfareButton = view.findViewById(R.id.dialog_welfare_button);
        mWelfareClose = view.findViewById(R.id.dialog_welfare_close);
        mWelfareValue = view.findViewById(R.id.dialog_welfare_value);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws if the fragment has no arguments bundle at all, while a bundle
        // without the key yields 0.
        int value = requireArguments().getInt("premium", 0);

        // The premium amount is shown larger than the unit that follows it
        String valueStr = value + "";
        float size = AppUtils.dpToPx(28.0F);
        SpannableString spannableString = new SpannableString(String.format("%s%s", valueStr, getString(R.string.premium_unit)));
        // The span covers only the digit characters, so for a value of 50 the string is "50" plus
        // the unit, the span runs over 0..2, and "50" is drawn at 28dp while the unit keeps the
        // layout's size.
        spannableString.setSpan(new AbsoluteSizeSpan((int) size), 0, valueStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mWelfareValue.setText(spannableString);


        mWelfareClose.setOnClickListener(view1 -> dismiss());


        // Login is started before dismiss() so that requireContext() still has a context while the
        // fragment is attached.
        mWelfareButton.setOnClickListener(view1 -> {
            LoginActivity.start(requireContext());
            dismiss();
        });
    }
}
