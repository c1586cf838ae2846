/*
 * Value object for what an image generation option supports: the allowed resolutions, aspect
 * ratios, qualities and output formats, plus a limit on input references. Equality, hash and
 * string form each cover all five fields in declaration order, in the style of a Kotlin data
 * class.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ImageGenCapabilities {
    public final List<String> resolutions;
    public final List<String> aspectRatios;
    public final List<String> qualities;
    public final List<String> outputFormats;
    public final int maxInputReferences;

    /**
     * The lists are stored as the given references, not copied, and are typed as raw List here.
     */
    public ImageGenCapabilities(List resolutions, List aspectRatios, List qualities, List outputFormats, int maxInputReferences) {
        this.resolutions = resolutions;
        this.aspectRatios = aspectRatios;
        this.qualities = qualities;
        this.outputFormats = outputFormats;
        this.maxInputReferences = maxInputReferences;
    }

    /**
     * Fills every list with EmptyList and the limit with zero, so no field is null when this form
     * is used.
     */
    public ImageGenCapabilities() {
        this(EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, 0);
    }

    @Override
    public final String toString() {

        return "ImageGenCapabilities(resolutions=" + this.resolutions +
                ", aspectRatios=" + this.aspectRatios +
                ", qualities=" + this.qualities +
                ", outputFormats=" + this.outputFormats +
                ", maxInputReferences=" + this.maxInputReferences +
                ")";
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the same order that equals compares them. Equal
        // objects therefore get equal hashes, because List.hashCode depends only on the elements.
        int result = this.resolutions.hashCode();
        result = result * 31 + this.aspectRatios.hashCode();
        result = result * 31 + this.qualities.hashCode();
        result = result * 31 + this.outputFormats.hashCode();
        result = result * 31 + Integer.hashCode(this.maxInputReferences);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageGenCapabilities)) {
            return false;
        }

        ImageGenCapabilities that = (ImageGenCapabilities) other;

        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so lists of
        // different implementations still compare element by element.
        if (!Intrinsics.areEqual(this.resolutions, that.resolutions)) return false;
        if (!Intrinsics.areEqual(this.aspectRatios, that.aspectRatios)) return false;
        if (!Intrinsics.areEqual(this.qualities, that.qualities)) return false;
        if (!Intrinsics.areEqual(this.outputFormats, that.outputFormats)) return false;
        return this.maxInputReferences == that.maxInputReferences;
    }
}
