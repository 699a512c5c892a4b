package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import f.d.a.j_2;
import f.d.a.k_2;
import f.d.a.p.l_2;
import f.d.a.p.q;

public class GlideRequests extends k_2 {

    public GlideRequests(@NonNull Glide glide, @NonNull l_2 lifecycle, @NonNull q treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    @CheckResult
    public j_2 k(@NonNull Class resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @Override
    @CheckResult
    public  j_2 l() {
        return (GlideRequestBuilder<Bitmap>) k(Bitmap.class).v_3(k_2.k);
    }

    @Override
    public void p(@NonNull f.d.a.s.g_2 options) {
        if (options instanceof GlideOptions) {
            super.p(options);
        } else {
            super.p(new GlideOptions().applyRequestOptions(options));
        }
    }
}
