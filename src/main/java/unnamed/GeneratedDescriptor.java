/*
 * Passes the serial name, the owning serializer and the element count straight to
 * kotlinx.serialization's plugin-generated descriptor.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** The descriptor the serialization plugin builds for a class: its name and elements. */
public final class GeneratedDescriptor extends PluginGeneratedSerialDescriptor implements SerialDescriptor {
    public GeneratedDescriptor(String serialName, GeneratedSerializer serializer, int elementsCount) {
        super(serialName, serializer, elementsCount);
    }
}
