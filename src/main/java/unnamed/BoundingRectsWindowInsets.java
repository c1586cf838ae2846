package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public final class BoundingRectsWindowInsets extends PlatformInsetsImpl {

    public BoundingRectsWindowInsets(
            WindowInsetsCompat platformInsets,
            WindowInsets windowInsets) {
        super(platformInsets, windowInsets);
    }

    /**
     * Both lookups first convert typeMask to the platform mask. The two queries differ only in whether the
     * platform's visibility-ignoring variant is called.
     */
    @Override
    public List<Rect> getBoundingRects(int typeMask) {
        return platformInsets.getBoundingRects(WindowInsetsTypeMapper.toPlatformType(typeMask));
    }

    @Override
    public List<Rect> getBoundingRectsIgnoringVisibility(int typeMask) {
        return platformInsets.getBoundingRectsIgnoringVisibility(WindowInsetsTypeMapper.toPlatformType(typeMask));
    }

    @Override
    public void l() {
        // Intentionally empty.
    }
}
