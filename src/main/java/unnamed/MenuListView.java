package unnamed;

import android.content.Context;
import android.widget.ListView;

/** The list a drop-down menu shows its items in. */
public class MenuListView extends ListView {
    public MenuListView(Context context) {
        super(context);
    }
}
