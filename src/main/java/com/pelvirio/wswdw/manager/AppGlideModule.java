/*
 * Sets app-wide Glide defaults: the static block builds one RequestOptions that decodes bitmaps
 * and GIF frames as RGB_565 and center-crops them. Glide runs applyOptions while it builds its
 * instance, and that call installs these options as the default for every request, next to a disk
 * cache in the app's internal cache directory.
 */
package com.pelvirio.wswdw.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

@GlideModule
public class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    public static final RequestOptions requestOptions;

    static {
        // RGB_565 stores two bytes per pixel against four for ARGB_8888, which halves decoded
        // memory but drops alpha.
        DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        Objects.requireNonNull(decodeFormat, "Argument must not be null");
        // Both option keys get the same decode format, and the final call adds center cropping.
        requestOptions = new RequestOptions().set(Downsampler.DECODE_FORMAT, decodeFormat).set(GifOptions.DECODE_FORMAT, decodeFormat).centerCrop();
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // 不解析清单文件
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 设置 100MB 缓存及默认请求选项
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1024 * 1024 * 100));
        builder.setDefaultRequestOptions(requestOptions);
    }
}
