/*
 * Holds the result of a cancellation together with an optional exception. The two shared instances
 * are built only when FutureBase.generateCauses is false; otherwise both stay null.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelResult {
	public static CancelResult NOT_CANCELLED;
	public static CancelResult CANCELLED;
	public final CancellationException cancellation;

	static {
		if (FutureBase.generateCauses) {
			NOT_CANCELLED = null;
			CANCELLED = null;
		} else {
			NOT_CANCELLED = new CancelResult(false, null);
			CANCELLED = new CancelResult(true, null);
		}
	}

	public CancelResult(boolean cancelled,
			CancellationException cancellation) {
		this.cancellation = cancellation;
	}
}
