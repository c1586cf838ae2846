package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** A model's serial descriptor. */
public interface TypeDescriptor extends SerialDescriptor {
}
