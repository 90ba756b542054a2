/*
 * Request options for the Glide image library with each setter's return type narrowed to
 * GlideRequestOptions. Chained configuration therefore keeps this type and can be passed to
 * GlideRequests.setRequestOptions, which stores only this class, or to GlideRequest.apply. Each
 * override delegates to RequestOptions and casts the result, except lock, which returns this
 * directly. The class holds no fields of its own.
 */
package app.glide.requests;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Key;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideRequestOptions lock() {
        // Marks the options as finished, after which Glide rejects further changes unless
        // autoClone was set. The value super returns is ignored and this is returned.
        super.lock();
        return this;
    }

    @Override
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestOptions clone() {
        // The cast requires the copy to be a GlideRequestOptions; a clone allows changes to shared
        // options without touching the original.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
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
    public GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions signature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y y) {
        return (GlideRequestOptions) super.set(option, y);
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
        // Takes settings from options onto this object; where both set the same option, the value
        // from options wins.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions autoClone() {
        // After this, a change to locked options goes to a copy instead of failing, and the cast
        // relies on that copy also being a GlideRequestOptions.
        return (GlideRequestOptions) super.autoClone();
    }
}
