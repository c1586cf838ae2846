/*
 * Supplies a reflective GenericDeclaration; the lookup may fail with IOException.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.GenericDeclaration;

public interface DeclarationProvider {
   GenericDeclaration getDeclaration() throws IOException;
}
