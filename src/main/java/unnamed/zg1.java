package unnamed;

import java.io.Serializable;

/** kotlin.Result.Failure under the renamed build's name: a failed result holding its exception. */
public final class zg1 implements Serializable {
    public final Throwable a;

    public zg1(Throwable exception) {
        this.a = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof zg1 && a.equals(((zg1) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + a + ')';
    }
}
