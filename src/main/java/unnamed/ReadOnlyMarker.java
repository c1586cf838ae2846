package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Kotlin's marker of read-only collections and iterators. */
public interface ReadOnlyMarker extends KMappedMarker {
}
