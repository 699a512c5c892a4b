package app.glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import f.d.a.h_2;
import f.d.a.j_2;
import f.d.a.k_2;
import f.d.a.o.n_2;
import f.d.a.o.o;
import f.d.a.o.t;

public class GlideRequestBuilder<TranscodeType> extends j_2<TranscodeType> implements Cloneable {

    public GlideRequestBuilder(@NonNull Glide glide, @NonNull k_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    public f.d.a.s.a d_4() {
        return clone();
    }

    @Override
    @NonNull
    @CheckResult
    public f.d.a.s.a a(@NonNull f.d.a.s.a options) {
        return (GlideRequestBuilder<TranscodeType>) super.v_3(options);
    }

    @Override
    @NonNull
    @CheckResult
    public f.d.a.s.a e(@NonNull Class type) {
        return (GlideRequestBuilder<TranscodeType>) super.e(type);
    }

    @Override
    @NonNull
    @CheckResult
    public f.d.a.s.a f(@NonNull f.d.a.o.v.k_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public f.d.a.s.a g(@NonNull f.d.a.o.x.c.k_2 downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(downsampleStrategy);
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
        return (GlideRequestBuilder<TranscodeType>) super.j(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public f.d.a.s.a k(@NonNull h_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.k(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> f.d.a.s.a m(@NonNull o<Y> option, @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.m(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public f.d.a.s.a n(@NonNull n_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.n(key);
    }

    @Override
    @NonNull
    @CheckResult
    public f.d.a.s.a o(boolean value) {
        return (GlideRequestBuilder<TranscodeType>) super.o(value);
    }

    @NonNull
    @Override
    @CheckResult
    public f.d.a.s.a p(@NonNull t transformation) {
        return (GlideRequestBuilder<TranscodeType>) q(transformation, true);
    }

    @NonNull
    @Override
    @CheckResult
    public f.d.a.s.a t(boolean value) {
        return (GlideRequestBuilder<TranscodeType>) super.t(value);
    }

    @Override
    @NonNull
    @CheckResult
    public j_2 u(@Nullable f.d.a.s.f_2 requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.u(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public j_2 v_3(@NonNull f.d.a.s.a options) {
        return (GlideRequestBuilder<TranscodeType>) super.v_3(options);
    }

    @Override
    @NonNull
    @CheckResult
    public j_2 z(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) A(model);
    }
}
