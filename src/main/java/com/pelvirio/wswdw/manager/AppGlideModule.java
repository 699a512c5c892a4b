package com.pelvirio.wswdw.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import f.d.a.c_2;
import f.d.a.d_2;
import f.d.a.o.b;
import f.d.a.o.x.c.l_2;
import f.d.a.o.x.g.h_2;
import f.d.a.q.a;
import f.d.a.s.g_2;

import java.util.Objects;

/**
 * Global module for the image loader; its static request options are built once and handed to
 * every builder that this module configures.
 */
public class AppGlideModule extends a {

    public static final g_2 requestOptions;

    static {
        b _decodeFormat = b.PREFER_RGB_565;
        g_2 retRequestOptions = new g_2();
        Objects.requireNonNull(_decodeFormat, "Argument must not be null");
        // Both option keys get the same decode format, and the result is then fixed by the final
        // call.
        requestOptions = ((g_2) retRequestOptions.m(l_2.f_3, _decodeFormat).m(h_2.a, _decodeFormat)).c();
    }

    @Override
    public boolean c() {
        // 不解析清单文件
        return false;
    }

    @Override
    public void a(@NonNull Context context, @NonNull c_2 builder) {
        // 设置 100MB 缓存及默认请求选项
        builder.i = new f.d.a.o.v.d0.g_2(context, 1024 * 1024 * 100);
        builder.m = new d_2(builder, requestOptions);
    }
}
