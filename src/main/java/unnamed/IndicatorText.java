package unnamed;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;

/** A caption text view (error or helper text) below a TextInputLayout. */
public class IndicatorText extends AppCompatTextView {
    public IndicatorText(Context context) {
        super(context);
    }
}
