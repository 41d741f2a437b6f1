/*
 * Holds one process-wide executor factory and installs the default on the first getInstance call
 * if none is set. Both accessors lock the class, so a factory set before that first call replaces
 * the default.
 */
package app.executor;

import android.util.Log;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds the global factory for scheduled executors.
 */
public class PooledExecutorsProvider {

	public static ScheduledExecutorFactory instance;

	public interface ScheduledExecutorFactory {
		ScheduledExecutorService getExecutor();
	}

	public static ScheduledExecutorFactory createDefaultFactory() {
		return new DefaultScheduledExecutorFactory();
	}

	public static synchronized void setInstance(ScheduledExecutorFactory factory) {
		// A second set is logged as an error but still replaces the factory.
		if (instance != null) {
			Log.e("PooledExecutorsProvider",
					"setInstance called when instance was already set.");
		}
		instance = factory;
	}

	public static synchronized ScheduledExecutorFactory getInstance() {
		if (instance == null) {
			instance = createDefaultFactory();
		}
		return instance;
	}
}
