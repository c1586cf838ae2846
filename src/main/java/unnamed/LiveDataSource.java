package unnamed;

import androidx.lifecycle.LiveData;

/** Observable data the screens and the database hand out. */
public abstract class LiveDataSource extends LiveData<Object> {
}
