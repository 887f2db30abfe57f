/*
 * Builds an account menu screen: onCreateView inflates the layout, onViewCreated looks up the
 * toolbar and five entry views, stores them in fields and wires one click listener each, and
 * onDestroyView clears the disposable container and the view lookup cache. The fields are only
 * filled in onViewCreated, so they hold nothing before the view exists. Each listener calls
 * requireContext or requireActivity when clicked rather than keeping a context from setup. Null
 * arguments to the lifecycle callbacks are rejected through Kotlin Intrinsics checks before any
 * superclass call.
 */
package com.lanmevia.i18n.app.ui.accountmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordActivity;
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.SubscribeRecordActivity;
import com.lanmevia.i18n.app.ui.fuel.fuellog.FuelLogActivity;
import com.lanmevia.i18n.app.ui.payment.log.PaymentLogActivity;
import com.lanmevia.i18n.app.ui.payment.premium.PremiumActivity;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Account menu with a toolbar and five entries: pay, subscribe, reward, premium and fuel logs.
 */
public final class MyAccountFragment extends Fragment {
    /**
     * Lookup cache that may stay null; _$_clearFindViewByIdCache empties it in place rather than
     * replacing it when the view is destroyed.
     */
    public HashMap _$_findViewCache;
    /**
     * Subscription container tied to the view's lifetime; onDestroyView calls its a() before the
     * superclass tears the view down.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Entry views assigned again on every onViewCreated; before that they are null, which the
     * listener wiring reports as an uninitialized property.
     */
    public View mFuelLog;
    public View mPayLog;
    public View mPremiumLog;
    public View mRewardLog;
    public View mSubscribeLog;
    public Toolbar mToolbar;

    @Override
    public void onAttach(Context context) {
        // A null context fails here through the Kotlin parameter check, naming the parameter
        // context, before the superclass sees it.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.my_account_frag, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.toolbar);
        // Each lookup is checked at once, so a layout missing an id fails here with the lookup
        // expression as the message rather than later at a click.
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.toolbar)");
        this.mToolbar = (Toolbar) findViewById;
        View findViewById2 = view.findViewById(R.id.account_manager_pay_log);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.account_manager_pay_log)");
        this.mPayLog = findViewById2;
        View findViewById3 = view.findViewById(R.id.account_manager_subscribe_record);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.a\u2026manager_subscribe_record)");
        this.mSubscribeLog = findViewById3;
        View findViewById4 = view.findViewById(R.id.account_manager_reward_log);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.account_manager_reward_log)");
        this.mRewardLog = findViewById4;
        View findViewById5 = view.findViewById(R.id.account_manager_premium_list);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.a\u2026unt_manager_premium_list)");
        this.mPremiumLog = findViewById5;
        View findViewById6 = view.findViewById(R.id.account_manager_fuel_log);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.account_manager_fuel_log)");
        this.mFuelLog = findViewById6;
        // The toolbar navigates back; each entry opens its log: pay, subscribe record, reward,
        // premium and fuel.
        Toolbar toolbar = this.mToolbar;
        // Fields are checked and wired in this order; a null field stops wiring at that point, so
        // later entries get no listener, and throws naming that field.
        if (toolbar != null) {
            // Back navigation goes to the host activity, resolved at click time, so a click after
            // the fragment is detached makes requireActivity throw.
            toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
            View view2 = this.mPayLog;
            if (view2 != null) {
                // Each click builds a fresh Intent from requireContext, so no context is held by
                // the listener between clicks.
                view2.setOnClickListener(v -> startActivity(new Intent(requireContext(), PaymentLogActivity.class)));
                View view3 = this.mSubscribeLog;
                if (view3 != null) {
                    view3.setOnClickListener(v -> startActivity(new Intent(requireContext(), SubscribeRecordActivity.class)));
                    View view4 = this.mRewardLog;
                    if (view4 != null) {
                        // The reward entry opens RecordActivity and passes the integer extra
                        // recordType as 2 for that activity to read.
                        view4.setOnClickListener(v -> startActivity(new Intent(requireContext(), RecordActivity.class).putExtra("recordType", 2)));
                        View view5 = this.mPremiumLog;
                        if (view5 != null) {
                            view5.setOnClickListener(v -> startActivity(new Intent(requireContext(), PremiumActivity.class)));
                            View view6 = this.mFuelLog;
                            if (view6 != null) {
                                view6.setOnClickListener(v -> startActivity(new Intent(requireContext(), FuelLogActivity.class)));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mFuelLog");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mPremiumLog");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mRewardLog");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSubscribeLog");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPayLog");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        // Called before super.onDestroyView so this happens while the view still exists.
        this.disposables.clear();
        super.onDestroyView();
        // Emptied last, after the superclass has released the view, so no cached lookup from the
        // old view carries into a recreated one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDetach() {
        // Only delegates; onAttach sets no state that would need undoing here.
        super.onDetach();
    }

    /**
     * Empties the per-view lookup cache so a recreated view does not reuse views from the
     * destroyed one. A null map means nothing was ever cached.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
