package unnamed;

import androidx.appcompat.widget.Toolbar;

/** A toolbar's menu item click listener under the name the screens give it. */
public interface MenuClickHandler extends Toolbar.OnMenuItemClickListener {
}
