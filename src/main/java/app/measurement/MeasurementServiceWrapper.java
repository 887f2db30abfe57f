/*
 * Adapts the e2_2 interface onto one c1 held in service, so the class keeps no state of its own.
 * Each call either goes straight to a c1 method or has its arguments wrapped in a new object that
 * is passed to service.f. The String getters all follow one pattern: build a fresh o0_2, give it
 * to an i1_2 with service and an integer code, submit that through f, then read the result with E
 * and convert it with o0_2.J.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.c1;
import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.measurement.internal.e2_2;

import java.util.List;
import java.util.Map;

public final class MeasurementServiceWrapper implements e2_2 {

    public final c1 service;

    public MeasurementServiceWrapper(c1 service) {
        this.service = service;
    }

    @Override
    public final void I(Bundle bundle) {
        c1 service = this.service;
        service.f(new d1_2(service, bundle, 0));
    }

    @Override
    public final long U() {
        return service.b();
    }

    @Override
    public final String V() {
        c1 service = this.service;
        o0_2 store = new o0_2();
        service.f(new i1_2(service, store, 4));
        // A new o0_2 is made on each call, so calls made at the same time never share one. The
        // code 4 is the only thing that sets this apart from W (2), Y (1) and d (0).
        return (String) o0_2.J(String.class, store.E(500L));
    }

    @Override
    public final String W() {
        c1 service = this.service;
        o0_2 store = new o0_2();
        service.f(new i1_2(service, store, 2));
        return (String) o0_2.J(String.class, store.E(500L));
    }

    @Override
    public final String Y() {
        c1 service = this.service;
        o0_2 store = new o0_2();
        service.f(new i1_2(service, store, 1));
        return (String) o0_2.J(String.class, store.E(500L));
    }

    @Override
    public final int a(String name) {
        return service.a(name);
    }

    @Override
    public final void b(String name) {
        c1 service = this.service;
        service.f(new h1_2(service, name, 0));
    }

    @Override
    public final void c(String origin, String name, Bundle params) {
        c1 service;
        (service = this.service).f(new f1_2(service, origin, name, params, 2));
    }

    @Override
    public final String d() {
        c1 service = this.service;
        o0_2 store = new o0_2();
        service.f(new i1_2(service, store, 0));
        // This matches V, W and Y except for two things: it passes code 0, and it passes 50 to E
        // where the others pass 500.
        return (String) o0_2.J(String.class, store.E(50L));
    }

    @Override
    public final void e(String name) {
        c1 service = this.service;
        service.f(new h1_2(service, name, 1));
    }

    @Override
    public final Map f(String origin, String name, boolean enabled) {
        return service.e(origin, name, enabled);
    }

    @Override
    public final void g(String origin, String name, Bundle params) {
        // Method c wraps the same three arguments in an f1_2 with code 2. This one wraps them in a
        // j1_2 with a trailing true instead.
        c1 service;
        (service = this.service).f(new j1_2(service, origin, name, params, true));
    }

    @Override
    public final List h(String origin, String name) {
        return service.d(origin, name);
    }
}
