package unnamed;

import androidx.lifecycle.ViewModel;

/** The base of the app's view models. */
public abstract class ViewModelRoot extends ViewModel {
}
