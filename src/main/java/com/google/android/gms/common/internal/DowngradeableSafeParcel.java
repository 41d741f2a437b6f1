/*
 * Keeps a class loader and module version, guarded by one lock, that the readers set just before
 * taking a parcelable out of an Intent or Bundle and clear afterwards in a finally block.
 * isSafeNullMarkerClass reads whichever loader is set at that moment. On the write side,
 * putParcelableIfSafe stores a parcel only if checkDowngrade accepts it, either through a subclass
 * version check or by probing whether the receiving loader's copy of the class carries the NULL
 * marker field. SafeParcelHelper wraps the readers in the lock so another thread cannot change the
 * loading state partway through a read.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class DowngradeableSafeParcel extends AbstractSafeParcelable implements ReflectedParcelable
{
  /**
   * Guards classLoader and moduleVersion. SafeParcelHelper holds it across a whole read, and
   * setLoadingState re-enters it on the same thread.
   */
  public static final Object lock = new Object();
  public static ClassLoader classLoader = null;
  public static Integer moduleVersion = null;
  /**
   * Set by checkDowngrade: true when the receiving loader's copy of this class lacks the marker
   * field.
   */
  public boolean downgraded = false;

  public static Bundle getExtrasFromIntent(Intent intent, Context context, Integer moduleVersion)
  {
    // Stays null when context is null or the intent has no extras. Without a context the intent is
    // never read.
    Bundle extras = null;
    if (context != null)
    {
      try
      {
        // The state is set before the extras are read and reset in finally, so it is cleared even
        // if reading throws.
        setLoadingState(context.getClassLoader(), moduleVersion);
        if (intent.getExtras() != null)
        {
          extras = new Bundle();
          extras.putAll(intent.getExtras());
        }
        return extras;
      }
      finally
      {
        setLoadingState(null, null);
      }
    }

    // The no-context path also resets the state, so values from an earlier call are not left set.
    setLoadingState(null, null);
    return extras;
  }

  public static <T extends Parcelable> T getParcelableExtraFromIntent(Intent intent, String name, Context context, Integer moduleVersion)
  {
    if (context != null)
    {
      try
      {
        setLoadingState(context.getClassLoader(), moduleVersion);
        // Unchecked cast: a value of another Parcelable type fails only where the caller assigns
        // the result.
        return (T) intent.getParcelableExtra(name);
      }
      finally
      {
        setLoadingState(null, null);
      }
    }

    setLoadingState(null, null);
    return null;
  }

  public static <T extends Parcelable> T getParcelableFromBundle(Bundle bundle, String name, Context context, Integer moduleVersion)
  {
    if (context != null)
    {
      try
      {
        setLoadingState(context.getClassLoader(), moduleVersion);
        return (T) bundle.getParcelable(name);
      }
      finally
      {
        setLoadingState(null, null);
      }
    }

    setLoadingState(null, null);
    return null;
  }

  public static void setLoadingState(ClassLoader loader, Integer version)
  {
    synchronized (lock)
    {
      classLoader = loader;
      moduleVersion = version;
    }
  }

  /**
   * A given target version decides on its own through checkVersion. Otherwise this class is loaded
   * by name through the context's loader; if that works, downgraded is set to whether the loaded
   * class lacks the marker, and true is returned. Any failure, such as a missing class or a null
   * context, returns false.
   */
  private final boolean checkDowngrade(Context context, Integer downgradeTargetVersion)
  {
    if (downgradeTargetVersion != null)
      return checkVersion(downgradeTargetVersion.intValue());
    try
    {
      setDowngraded(!isSafeNullMarker(context.getClassLoader().loadClass(getClass().getCanonicalName())));
      return true;
    }
    catch (Exception e)
    {
    }
    return false;
  }

  public static boolean putParcelableIfSafe(Bundle bundle, String key, DowngradeableSafeParcel value, Context context, Integer downgradeTargetVersion)
  {
    // With neither a context nor a target version there is nothing to check against, so nothing is
    // stored.
    if ((context == null) && (downgradeTargetVersion == null))
      return false;
    if (value.checkDowngrade(context, downgradeTargetVersion))
    {
      bundle.putParcelable(key, value);
      return true;
    }
    return false;
  }

  public static boolean isSafeNullMarker(Class<?> clazz)
  {
    try
    {
      // get(null) reads the field as a static. The result is true only when its value equals the
      // marker string; any other value or a missing field gives false.
      return "SAFE_PARCELABLE_NULL_STRING".equals(clazz.getField("NULL").get(null));
    }
    catch (NoSuchFieldException e)
    {
      return false;
    }
    catch (IllegalAccessException e)
    {
    }
    return false;
  }

  public static boolean isSafeNullMarkerClass(String nullMarkerClassName)
  {
    ClassLoader loader = getClassLoader();
    // With no loading state set the class counts as safe. With a loader set, a class that cannot
    // be loaded gives false.
    if (loader == null)
      return true;
    try
    {
      return isSafeNullMarker(loader.loadClass(nullMarkerClassName));
    }
    catch (Exception e)
    {
    }
    return false;
  }

  public static ClassLoader getClassLoader()
  {
    synchronized (lock)
    {
      return classLoader;
    }
  }

  public static Integer getModuleVersion()
  {
    synchronized (lock)
    {
      return moduleVersion;
    }
  }

  public static Object getLock()
  {
    return lock;
  }

  /**
   * Subclasses decide whether a receiver at the given version can read this parcel; it is
   * consulted only when a target version is passed.
   */
  public abstract boolean checkVersion(int version);

  public boolean getDowngraded()
  {
    return this.downgraded;
  }

  public void setDowngraded(boolean downgraded)
  {
    this.downgraded = downgraded;
  }

  public static final class SafeParcelHelper
  {
    public static Bundle getExtrasFromIntent(Intent intent, Context context, Integer moduleVersion)
    {
      // Holding the lock for the whole call stops another thread from replacing the loader and
      // version while this read uses them.
      synchronized(DowngradeableSafeParcel.getLock()) {
        return DowngradeableSafeParcel.getExtrasFromIntent(intent, context, moduleVersion);
      }
    }

    public static <T extends Parcelable> T getParcelableExtraFromIntent(Intent intent, String key, Context context, Integer moduleVersion)
    {
      synchronized(DowngradeableSafeParcel.getLock()) {
        return DowngradeableSafeParcel.<T>getParcelableExtraFromIntent(intent, key, context, moduleVersion);
      }
    }

    public static <T extends Parcelable> T getParcelableFromBundle(Bundle bundle, String key, Context context, Integer moduleVersion)
    {
      synchronized(DowngradeableSafeParcel.getLock()) {
        return DowngradeableSafeParcel.<T>getParcelableFromBundle(bundle, key, context, moduleVersion);
      }
    }

    public static boolean putParcelableIfSafe(Bundle bundle, String key, DowngradeableSafeParcel value, Context context, Integer moduleVersion)
    {
      // Unlike the readers, this takes no lock, since putParcelableIfSafe uses no shared loading
      // state.
      return DowngradeableSafeParcel.putParcelableIfSafe(bundle, key, value, context, moduleVersion);
    }
  }
}
