package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Marks a map Kotlin treats as read-only. */
public interface ReadOnlyMapMarker extends KMappedMarker {
}
