/*
 * Options come only from CacheGlideModule. Components come from both modules, OkHttpGlideModule
 * first. No module is excluded, and CacheGlideModule decides on manifest parsing.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.ralvanix.core.dependencies.glide.integration.cache.CacheGlideModule;

import java.util.Collections;
import java.util.Set;

import app.glide.okhttp.OkHttpGlideModule;
import app.glide.requests.GlideRequests;

/**
 * What Glide's annotation processor generates for the app's @GlideModule classes: Glide loads this class by name,
 * applies CacheGlideModule's options, registers OkHttpGlideModule's components, and Glide.with(...) hands back
 * GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One instance serves options, components and the manifest flag, while OkHttpGlideModule is
     * created only to register.
     */
    private final CacheGlideModule appGlideModule = new CacheGlideModule();

    /**
     * The Context argument is not used.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        new OkHttpGlideModule().registerComponents(context, glide, registry);
        // CacheGlideModule registers second, so it finds the registry with OkHttpGlideModule's
        // components already in it.
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no module is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every RequestManager that Glide creates is a GlideRequests, built by a constructor
        // matching the factory's (glide, lifecycle, tree node, context) signature.
        return GlideRequests::new;
    }
}
