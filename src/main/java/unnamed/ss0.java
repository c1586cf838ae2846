package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/** kotlin.jvm.internal.markers.KMappedMarker under the renamed build's name. */
public interface ss0 extends KMappedMarker {
}
