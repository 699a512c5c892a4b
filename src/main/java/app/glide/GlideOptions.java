package app.glide;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import f.d.a.h_2;
import f.d.a.o.n_2;
import f.d.a.o.o;
import f.d.a.o.t;
import f.d.a.o.x.c.i_2;
import f.d.a.o.x.c.k_2;

public final class GlideOptions extends f.d.a.s.g_2 implements Cloneable {

    @CheckResult
    @NonNull
    public GlideOptions applyRequestOptions(@NonNull f.d.a.s.a<?> other) {
        return (GlideOptions) super.a(other);
    }

    @Override
    @NonNull
    @CheckResult
    public f.d.a.s.a a(@NonNull f.d.a.s.a options) {
        return (GlideOptions) super.a(options);
    }

    @NonNull
    @Override
    public f.d.a.s.a b() {
        return (GlideOptions) super.b();
    }

    @NonNull
    @Override
    @CheckResult
    public f.d.a.s.a c() {
        return (GlideOptions) r(k_2.b, new i_2());
    }

    @NonNull
    @Override
    @CheckResult
    public f.d.a.s.a e(@NonNull Class type) {
        return (GlideOptions) super.e(type);
    }

    @NonNull
    @Override
    @CheckResult
    public f.d.a.s.a f(@NonNull f.d.a.o.v.k_2 strategy) {
        return (GlideOptions) super.f(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public f.d.a.s.a g(@NonNull k_2 downsampleStrategy) {
        return (GlideOptions) super.g(downsampleStrategy);
    }

    @NonNull
    @Override
    public f.d.a.s.a i() {
        t = true;
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public f.d.a.s.a j(int width, int height) {
        return (GlideOptions) super.j(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public f.d.a.s.a k(@NonNull h_2 priority) {
        return (GlideOptions) super.k(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> f.d.a.s.a m(@NonNull o<Y> option, @NonNull Y value) {
        return (GlideOptions) super.m(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public f.d.a.s.a n(@NonNull n_2 key) {
        return (GlideOptions) super.n(key);
    }

    @Override
    @NonNull
    @CheckResult
    public f.d.a.s.a o(boolean value) {
        return (GlideOptions) super.o(value);
    }

    @Override
    @NonNull
    @CheckResult
    public f.d.a.s.a p(@NonNull t transformation) {
        return (GlideOptions) q(transformation, true);
    }

    @NonNull
    @Override
    @CheckResult
    public f.d.a.s.a t(boolean value) {
        return (GlideOptions) super.t(value);
    }

    @Override
    @CheckResult
    public Object clone() {
        return (GlideOptions) super.d_4();
    }

    @Override
    @CheckResult
    public f.d.a.s.a d_4() {
        return (GlideOptions) super.d_4();
    }
}
