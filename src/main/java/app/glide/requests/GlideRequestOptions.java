package app.glide.requests;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import d.b.a.m.c_2;

/**
 * Each override only narrows the return type so chained calls keep the GlideRequestOptions type.
 * Each cast assumes the superclass returns an object whose runtime class is GlideRequestOptions. A
 * plain RequestOptions result would throw ClassCastException.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideRequestOptions D() {
        super.D();
        return this;
    }

    @Override
    public GlideRequestOptions E() {
        return (GlideRequestOptions) super.E();
    }

    @Override
    public GlideRequestOptions F() {
        return (GlideRequestOptions) super.F();
    }

    @Override
    public GlideRequestOptions G() {
        return (GlideRequestOptions) super.G();
    }

    @Override
    public GlideRequestOptions b(boolean skip) {
        return (GlideRequestOptions) super.b(skip);
    }

    @Override
    public GlideRequestOptions c(int size) {
        return (GlideRequestOptions) super.c(size);
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float v) {
        return (GlideRequestOptions) super.sizeMultiplier(v);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions a(int i) {
        return (GlideRequestOptions) super.a(i);
    }

    @Override
    public GlideRequestOptions a(boolean b) {
        return (GlideRequestOptions) super.a(b);
    }

    @Override
    public GlideRequestOptions override(int i, int i1) {
        return (GlideRequestOptions) super.override(i, i1);
    }

    @Override
    public GlideRequestOptions a(c_2 signature) {
        return (GlideRequestOptions) super.a(signature);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y y) {
        return (GlideRequestOptions) super.set(option, y);
    }

    @Override
    public GlideRequestOptions decode(Class<?> aClass) {
        return (GlideRequestOptions) super.decode(aClass);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions a(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions a() {
        return (GlideRequestOptions) super.a();
    }
}
