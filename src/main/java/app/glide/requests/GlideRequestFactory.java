/*
 * Returns Glide's request manager for a Context or View cast to GlideRequests; the cast throws
 * ClassCastException if Glide supplies another type.
 */
package app.glide.requests;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideRequestFactory {
    public static GlideRequests getRequests(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests getRequests(View view) {
        return (GlideRequests) Glide.with(view);
    }
}
