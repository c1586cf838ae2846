package unnamed;

import kotlinx.coroutines.DisposableHandle;

/** Something whose registration can be undone: kotlinx's DisposableHandle under this name. */
public interface Disposable extends DisposableHandle {
}
