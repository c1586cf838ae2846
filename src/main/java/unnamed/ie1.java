package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The renamed build's RecyclerView.LayoutParams. */
public class ie1 extends RecyclerView.LayoutParams {
    public ie1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ie1(int width, int height) {
        super(width, height);
    }

    public ie1(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ie1(ViewGroup.LayoutParams source) {
        super(source);
    }
}
