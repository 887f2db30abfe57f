package com.evbetor.app.ui.accountmanager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lanmevia.i18n.app.R;

import java.util.HashMap;

import unnamed.ViewClickListener2;

import w0.c.c0.a;

import y0.q.b.p;

/**
 * Account menu with a toolbar and five entries: pay, subscribe, reward, premium and fuel logs.
 */
public final class MyAccountFragment extends Fragment {
    public HashMap _$_findViewCache;
    /**
     * Subscription container tied to the view's lifetime; onDestroyView calls its a() before the
     * superclass tears the view down.
     */
    public final a disposables = new a();
    public View mFuelLog;
    public View mPayLog;
    public View mPremiumLog;
    public View mRewardLog;
    public View mSubscribeLog;
    public Toolbar mToolbar;

    @Override
    public void onAttach(Context context) {
        if (context == null) {
            p.a("context");
            throw null;
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            p.a("inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.my_account_frag, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            p.a("view");
            throw null;
        }
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.toolbar);
        p.a(findViewById, "view.findViewById(R.id.toolbar)");
        this.mToolbar = (Toolbar) findViewById;
        View findViewById2 = view.findViewById(R.id.account_manager_pay_log);
        p.a(findViewById2, "view.findViewById(R.id.account_manager_pay_log)");
        this.mPayLog = findViewById2;
        View findViewById3 = view.findViewById(R.id.account_manager_subscribe_record);
        p.a(findViewById3, "view.findViewById(R.id.a\u2026manager_subscribe_record)");
        this.mSubscribeLog = findViewById3;
        View findViewById4 = view.findViewById(R.id.account_manager_reward_log);
        p.a(findViewById4, "view.findViewById(R.id.account_manager_reward_log)");
        this.mRewardLog = findViewById4;
        View findViewById5 = view.findViewById(R.id.account_manager_premium_list);
        p.a(findViewById5, "view.findViewById(R.id.a\u2026unt_manager_premium_list)");
        this.mPremiumLog = findViewById5;
        View findViewById6 = view.findViewById(R.id.account_manager_fuel_log);
        p.a(findViewById6, "view.findViewById(R.id.account_manager_fuel_log)");
        this.mFuelLog = findViewById6;
        // The index passed to ViewClickListener2 is what tells the controls apart: 0 toolbar
        // navigation, 1 pay log, 2 subscribe record, 3 reward log, 4 premium list, 5 fuel log.
        // Changing an index changes which control gets which handler.
        Toolbar toolbar = this.mToolbar;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new ViewClickListener2(0, this));
            View view2 = this.mPayLog;
            if (view2 != null) {
                view2.setOnClickListener(new ViewClickListener2(1, this));
                View view3 = this.mSubscribeLog;
                if (view3 != null) {
                    view3.setOnClickListener(new ViewClickListener2(2, this));
                    View view4 = this.mRewardLog;
                    if (view4 != null) {
                        view4.setOnClickListener(new ViewClickListener2(3, this));
                        View view5 = this.mPremiumLog;
                        if (view5 != null) {
                            view5.setOnClickListener(new ViewClickListener2(4, this));
                            View view6 = this.mFuelLog;
                            if (view6 != null) {
                                view6.setOnClickListener(new ViewClickListener2(5, this));
                            } else {
                                p.b("mFuelLog");
                                throw null;
                            }
                        } else {
                            p.b("mPremiumLog");
                            throw null;
                        }
                    } else {
                        p.b("mRewardLog");
                        throw null;
                    }
                } else {
                    p.b("mSubscribeLog");
                    throw null;
                }
            } else {
                p.b("mPayLog");
                throw null;
            }
        } else {
            p.b("mToolbar");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        // Called before super.onDestroyView so this happens while the view still exists.
        this.disposables.a();
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDetach() {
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
