package unnamed;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import java.util.List;

/** The contracts the app asks results with, picked by kind: 4 asks for one permission. */
public final class Builders extends ResultContract {
    public final byte kind;

    public Builders(byte kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected ActivityResultContract<Object, Object> delegate() {
        switch (kind) {
            case 4:
                return (ActivityResultContract) new ActivityResultContracts.RequestPermission();
            default:
                throw new IllegalStateException("No contract of kind " + kind);
        }
    }


    /** The list's type descriptions as an array; a null or empty list gives an empty array. */
    public static TypeInfo[] toTypeArray(List types) {
        if (types == null || types.isEmpty()) {
            return new TypeInfo[0];
        }
        return (TypeInfo[]) types.toArray(new TypeInfo[0]);
    }
}
