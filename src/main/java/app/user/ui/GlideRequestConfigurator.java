/*
 * Default Glide request options for the person-center screen: every request built with them skips
 * both the disk cache and the memory cache, so an image is loaded from its source each time, even
 * when the same address was loaded before.
 */
package app.user.ui;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.calnoto.writing.activity.user.PersonCenterActivity;

public class GlideRequestConfigurator implements RequestManager.DefaultOptions {
    public final PersonCenterActivity activity;

    public GlideRequestConfigurator(PersonCenterActivity activity){
        this.activity = activity;
    }

    @Override
    public <T> void apply(GenericRequestBuilder<T, ?, ?, ?> builder) {
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        builder.skipMemoryCache(true);
    }
}
