/*
 * Delivers images for one Uri or resource id to a weakly held target: an ImageView, a TextView
 * compound-drawable slot, or an OnImageLoadedListener. A caller typically shows the placeholder
 * with loadPlaceholder, then calls either onBitmapLoaded for the fetched bitmap or loadFallback
 * for the resId drawable. Each of these ends in the subclass's setDrawable, which uses flags
 * marking the call as placeholder, fallback or final. shouldFade and makeTransition decide whether
 * a CrossFadeDrawable blends the old image into the new one. Resource drawables are cached in the
 * shared ImageCache whenever flags are set.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.images.internal.BitmapUtils;
import com.google.android.gms.common.images.internal.CrossFadeDrawable;
import com.google.android.gms.common.images.internal.ImageCache;
import com.google.android.gms.common.images.internal.PlaceholderView;
import com.google.android.gms.common.util.PlatformVersion;

import com.google.android.gms.common.images.ImageManager;

import java.lang.ref.WeakReference;

public abstract class ImageRequest {

	// Request declarations

	public static final class Flags {
		/**
		 * Bit tested in flags to crop both resource drawables and loaded bitmaps to a circle.
		 */
		public static final int FLAG_CIRCLE = 1;
	}

	/**
	 * Target that sets the image on an ImageView, held weakly so a pending request does not keep
	 * the view alive.
	 */
	public static final class ImageViewTarget extends ImageRequest {

		public WeakReference<ImageView> imageViewRef;

		public ImageViewTarget(ImageView imageView, int resId) {
			super(null, resId);
			Preconditions.checkNotNull(imageView);
			imageViewRef = new WeakReference<ImageView>(imageView);
		}

		public ImageViewTarget(ImageView imageView, Uri uri) {
			super(uri, 0);
			Preconditions.checkNotNull(imageView);
			imageViewRef = new WeakReference<ImageView>(imageView);
		}

		@Override
		public final void setDrawable(Drawable drawable, boolean immediateLoad, boolean isPlaceholder, boolean isFinal) {
			ImageView imageView = imageViewRef.get();

			if (imageView != null) {
				// Non-zero only on a fallback call, where the call is neither a placeholder nor
				// final.
				int fallbackResId = (!isPlaceholder && !isFinal) ? resId : 0;

				if (fallbackResId != 0) {
					if (imageView instanceof PlaceholderView) {
						PlaceholderView placeholderView = (PlaceholderView) imageView;
						int fallbackLoadedResId = placeholderView.getLoadedNoDataPlaceholderResId();

						// The view already shows this fallback, so returning here skips resetting
						// it and replaying a fade.
						if (resId != 0 && fallbackLoadedResId == resId) {
							return;
						}
					}
				}

				boolean shouldFade = shouldFade(immediateLoad, isPlaceholder);

				if (copyDrawable && drawable != null) {
					// Creates a separate instance from the constant state, because resource
					// drawables may come back as the same cached object for every request.
					drawable = drawable.getConstantState().newDrawable();
				}

				if (shouldFade) {
					drawable = makeTransition(imageView.getDrawable(), drawable);
				}

				imageView.setImageDrawable(drawable);

				if (imageView instanceof PlaceholderView) {
					PlaceholderView placeholderView = (PlaceholderView) imageView;
					// A Uri is recorded only for final images, and a no-data resource id only for
					// fallbacks, so the next fallback call can detect a repeat.
					placeholderView.setLoadedUri(isFinal ? key.uri : null);
					placeholderView.setLoadedNoDataPlaceholderResId(fallbackResId != 0 ? resId : 0);
				}

				// The transition starts after the drawable is installed on the view.
				if (shouldFade) {
					((CrossFadeDrawable) drawable).startTransition(AnimationDuration);
				}
			}
		}

		@Override
		public final boolean equals(Object o) {
			if (!(o instanceof ImageViewTarget)) {
				return false;
			} else if (this == o) {
				return true;
			} else {
				ImageViewTarget imageViewTarget = (ImageViewTarget) o;

				ImageView imageView = imageViewRef.get();
				ImageView otherImageView = imageViewTarget.imageViewRef.get();

				// A cleared weak reference makes two distinct targets unequal; only the same
				// instance still compares equal.
				return otherImageView != null && imageView != null &&
					Objects.equal(otherImageView, imageView);
			}
		}

		@Override
		public final int hashCode() {
			// Constant, so any two targets that compare equal hash alike, whatever view they hold.
			return 0;
		}
	}

	public static final class ListenerTarget extends ImageRequest {

		public WeakReference<ImageManager.OnImageLoadedListener> listenerRef;

		public ListenerTarget(ImageManager.OnImageLoadedListener listener, Uri uri) {
			super(uri, 0);
			Preconditions.checkNotNull(listener);
			listenerRef = new WeakReference<ImageManager.OnImageLoadedListener>(listener);
		}

		@Override
		public final void setDrawable(Drawable drawable, boolean immediateLoad, boolean isPlaceholder, boolean isFinal) {
			// Placeholders are not reported; fallback and final images both reach the listener.
			if (!isPlaceholder) {
				ImageManager.OnImageLoadedListener listener = listenerRef.get();
				if (listener != null) {
					listener.onImageLoaded(key.uri, drawable, isFinal);
				}
			}
		}

		@Override
		public final boolean equals(Object o) {
			if (!(o instanceof ListenerTarget)) {
				return false;
			} else if (this == o) {
				return true;
			} else {
				ListenerTarget listenerTarget = (ListenerTarget) o;

				ImageManager.OnImageLoadedListener listener = listenerRef.get();
				ImageManager.OnImageLoadedListener otherListener = listenerTarget.listenerRef.get();

				// Matches only when both share the same live listener and the same Uri key.
				return otherListener != null && listener != null &&
					Objects.equal(otherListener, listener) && Objects.equal(listenerTarget.key, key);
			}
		}

		@Override
		public final int hashCode() {
			return Objects.hashCode(new Object[] { key });
		}
	}

	public static final class TextViewTarget extends ImageRequest {

		public static final int POSITION_LEFT = 0;
		public static final int POSITION_TOP = 1;
		public static final int POSITION_RIGHT = 2;
		public static final int POSITION_BOTTOM = 3;

		/**
		 * Index into the four compound drawables, in left, top, right, bottom order; init
		 * restricts it to 0 through 3.
		 */
		public int position = -1;

		public WeakReference<TextView> textViewRef;

		public TextViewTarget(TextView textView, int position, int resId) {
			super(null, resId);
			init(textView, position);
		}

		public TextViewTarget(TextView textView, int position, Uri uri) {
			super(uri, 0);
			init(textView, position);
		}

		private void init(TextView textView, int position) {
			Preconditions.checkNotNull(textView);
			Preconditions.checkArgument(position == POSITION_LEFT ||
				position == POSITION_TOP ||
				position == POSITION_RIGHT ||
				position == POSITION_BOTTOM,
				"Invalid position: " + position);
			textViewRef = new WeakReference<TextView>(textView);
			this.position = position;
		}

		@Override
		public final void setDrawable(Drawable drawable, boolean immediateLoad, boolean isPlaceholder, boolean isFinal) {
			TextView textView = textViewRef.get();

			if (textView != null) {
				int position = this.position;

				boolean shouldFade = shouldFade(immediateLoad, isPlaceholder);

				// On API 17 and later the relative (start/end) slots are read and written, so left
				// and right act as start and end.
				Drawable[] drawables = PlatformVersion.isAtLeastJellyBeanMR1() ? textView.getCompoundDrawablesRelative() : textView.getCompoundDrawables();
				Drawable currentDrawable = drawables[position];

				if (shouldFade) {
					drawable = makeTransition(currentDrawable, drawable);
				}

				// Only the slot at position gets the new drawable; the other three keep what the
				// TextView already had.
				Drawable leftDrawable = position == POSITION_LEFT ? drawable : drawables[POSITION_LEFT];
				Drawable topDrawable = position == POSITION_TOP ? drawable : drawables[POSITION_TOP];
				Drawable rightDrawable = position == POSITION_RIGHT ? drawable : drawables[POSITION_RIGHT];
				Drawable bottomDrawable = position == POSITION_BOTTOM ? drawable : drawables[POSITION_BOTTOM];

				if (PlatformVersion.isAtLeastJellyBeanMR1()) {
					textView.setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
				} else {
					textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
				}

				if (shouldFade) {
					((CrossFadeDrawable) drawable).startTransition(AnimationDuration);
				}
			}
		}

		@Override
		public final boolean equals(Object o) {
			if (!(o instanceof TextViewTarget)) {
				return false;
			} else if (this == o) {
				return true;
			} else {
				TextViewTarget textViewTarget = (TextViewTarget) o;

				TextView textView = textViewRef.get();
				TextView otherTextView = textViewTarget.textViewRef.get();

				return otherTextView != null && textView != null &&
					Objects.equal(otherTextView, textView) &&
					Objects.equal(textViewTarget.position, position);
			}
		}

		@Override
		public final int hashCode() {
			// Hashes the position alone, which is consistent with equals also requiring an equal
			// position.
			return Objects.hashCode(new Object[] { position });
		}
	}

	/**
	 * Equality key for a request's Uri; the resource-id constructors pass null here.
	 */
	public static final class UriKey {

		public final Uri uri;

		public UriKey(Uri uri) {
			this.uri = uri;
		}

		@Override
		public final boolean equals(Object o) {
			if (!(o instanceof UriKey)) {
				return false;
			} else if (this == o) {
				return true;
			} else {
				UriKey uriKey = (UriKey) o;
				return Objects.equal(uriKey.uri, uri);
			}
		}

		@Override
		public final int hashCode() {
			return Objects.hashCode(new Object[] { uri });
		}
	}

	// Request fields

	private static final int AnimationDuration = 250;

	public final UriKey key;

	public ImageManager.OnImageLoadedListener listener;

	/**
	 * Placeholder and fallback resource ids; 0 means none, and the loaders then pass a null
	 * drawable.
	 */
	public int loadingResId = 0;
	public int resId = 0;
	/**
	 * Bitmask of Flags values; any positive value routes resource loads through the cache.
	 */
	public int flags;

	public boolean copyDrawable = false;
	public boolean fadeEnabled = true;
	public boolean forceFade = false;
	public boolean enabled = true;

	public ImageRequest(Uri uri, int resId) {
		this.key = new UriKey(uri);
		this.resId = resId;
	}

	public abstract void setDrawable(Drawable drawable, boolean immediateLoad, boolean isPlaceholder, boolean isFinal);

	/**
	 * With flags set, the drawable is cached under the pair of resId and flags. For example, flags
	 * 1 with resId R misses once, then loads, circles and stores it, so later calls get that same
	 * object. With flags 0 it loads from resources each time.
	 */
	private final Drawable loadDrawable(Context context, ImageCache imageCache, int resId) {
		Resources resources = context.getResources();

		if (flags > 0) {
			ImageCache.CacheKey key = new ImageCache.CacheKey(resId, flags);
			Drawable drawable = imageCache.get(key);

			if (drawable == null) {
				drawable = resources.getDrawable(resId);
				if ((flags & Flags.FLAG_CIRCLE) != 0) {
					drawable = processDrawable(resources, drawable);
				}

				imageCache.put(key, drawable);
			}

			return drawable;
		} else {
			return resources.getDrawable(resId);
		}
	}

	public Drawable processDrawable(Resources resources, Drawable drawable) {
		return BitmapUtils.circleDrawable(resources, drawable);
	}

	/**
	 * If the current drawable is itself mid-fade, the fade starts from its end drawable so
	 * transitions do not nest; a null start is passed on as is.
	 */
	public CrossFadeDrawable makeTransition(Drawable fromDrawable, Drawable toDrawable) {
		Drawable drawable = fromDrawable;

		if (drawable != null) {
			if (drawable instanceof CrossFadeDrawable) {
				drawable = ((CrossFadeDrawable) drawable).getEndDrawable();
			}
		}

		return new CrossFadeDrawable(drawable, toDrawable);
	}

	public void setListener(ImageManager.OnImageLoadedListener listener) {
		this.listener = listener;
	}

	public void setLoadingResId(int resId) {
		loadingResId = resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void setCopyDrawable(boolean copy) {
		copyDrawable = copy;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setFadeEnabled(boolean fadeEnabled) {
		this.fadeEnabled = fadeEnabled;
	}

	/**
	 * Forcing a fade also turns fading on, since shouldFade needs fadeEnabled.
	 */
	public void setForceFade(boolean forceFade) {
		this.forceFade = forceFade;
		if (forceFade) {
			setFadeEnabled(true);
		}
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Circles the bitmap if FLAG_CIRCLE is set and wraps it in a BitmapDrawable. It then notifies
	 * the optional listener field as final before handing the drawable to the target.
	 */
	public final void onBitmapLoaded(Context context, Bitmap bitmap, boolean immediateLoad) {
		Preconditions.checkNotNull(bitmap);

		Bitmap outputBitmap = bitmap;
		if ((flags & Flags.FLAG_CIRCLE) != 0) {
			outputBitmap = BitmapUtils.circleBitmap(bitmap);
		}

		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), outputBitmap);

		if (listener != null) {
			listener.onImageLoaded(key.uri, drawable, true);
		}

		setDrawable(drawable, immediateLoad, false, true);
	}

	/**
	 * Placeholders never fade, and an immediate load fades only when forced. For example,
	 * fadeEnabled true, immediateLoad true and forceFade false gives false.
	 */
	public boolean shouldFade(boolean immediateLoad, boolean isPlaceholder) {
		return fadeEnabled && !isPlaceholder && (!immediateLoad || forceFade);
	}

	public final void loadPlaceholder(Context context, ImageCache imageCache) {
		// A disabled request shows nothing; otherwise a missing loadingResId yields null, which
		// clears the target.
		if (enabled) {
			Drawable drawable = loadingResId != 0 ? loadDrawable(context, imageCache, loadingResId) : null;

			setDrawable(drawable, false, true, false);
		}
	}

	/**
	 * The listener gets isFinal false, which separates this fallback from a loaded bitmap.
	 */
	public final void loadFallback(Context context, ImageCache imageCache, boolean immediateLoad) {
		Drawable drawable = resId != 0 ? loadDrawable(context, imageCache, resId) : null;

		if (listener != null) {
			listener.onImageLoaded(key.uri, drawable, false);
		}

		setDrawable(drawable, immediateLoad, false, false);
	}
}
