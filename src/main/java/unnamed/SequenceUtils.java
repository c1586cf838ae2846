/*
 * Helpers for Kotlin sequences: wrapping one in a SingleUseSequence, joining its elements into a
 * string with a separator, and collecting it into a list sized to its element count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.sequences.Sequence;

public abstract class SequenceUtils extends SequenceBase {
    public static Sequence toReusable(Sequence sequence) {
        // A sequence that is already a SingleUseSequence is returned as is, so wrappers never
        // stack.
        return sequence instanceof SingleUseSequence ? sequence : new SingleUseSequence(sequence);
    }

    public static String joinToString(Sequence sequence, String str) {
        try {
            sequence.getClass();
            StringBuilder sb = new StringBuilder();
            Appendable appendable = sb;
            appendable.append("");
            int i = 0;
            Iterator it = sequence.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                i++;
                // The separator goes before every element except the first: a, b and c joined with
                // ", " give "a, b, c", and an empty sequence gives "".
                if (i > 1) {
                    appendable.append(str);
                }
                // The text for each element comes from TypeKind.appendElement.
                TypeKind.appendElement(sb, next, null);
            }
            appendable.append("");
            return sb.toString();
        } catch (Throwable undeclared$) {
            // Rethrows the checked IOException that Appendable.append declares, unchanged and
            // unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        // An empty sequence returns the shared EmptyList and a single element returns a
        // singletonList. Only two or more elements allocate an ArrayList.
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return Collections.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
