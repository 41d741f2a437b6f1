/*
 * Supplies the fallback executor factory that PooledExecutorsProvider.createDefaultFactory
 * returns.
 */
package app.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The default implementation of a ScheduledExecutorService factory.
 */
public final class DefaultScheduledExecutorFactory implements PooledExecutorsProvider.ScheduledExecutorFactory {

	@Override
	public final ScheduledExecutorService getExecutor() {
		// Each call creates a new single-thread scheduler rather than handing back a shared one.
		return Executors.newSingleThreadScheduledExecutor();
	}
}
