/*
 * Function0 that reads one of three view-model sources of the activity on each call, picked by
 * kind modulo 3. For example kind 4 gives 4 % 3 = 1, the store, and kind 5 gives 2, the creation
 * extras. Nothing is cached, so each call asks the activity again.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * What the activity's view models are made with, by kind: a kind of the form 3n gives the default
 * factory, 3n+1 the activity's store, 3n+2 its default creation extras.
 */
public final class ViewModelInitializer implements Function0<Object> {
    public final ComponentActivity activity;
    public final byte kind;

    public ViewModelInitializer(ComponentActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind % 3) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
