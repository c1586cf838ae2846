/*
 * A small node that holds a payload and two int fields, key and bits. There are four ways to build
 * it: from an XML state element, from a view, as a table of 256 child nodes, or from a key plus a
 * three-bit value.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;

public final class ResourceNode {
        public final Object payload;
        public int key;
        public int bits;
        public ResourceNode(Context context, XmlResourceParser xmlResourceParser) {
            payload = new ArrayList();
            bits = -1;

            // Reads the element's attributes through the STATE styleable. Attribute index 0 gives
            // key and index 1 gives bits; both are resource ids.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), StyleableAttrs.STATE);
            final int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i = i + 1) {
                final int index = obtainStyledAttributes.getIndex(i);
                // A missing attribute keeps its start value, so key stays 0 and bits stays -1.
                if (index == 0) {
                    this.key = obtainStyledAttributes.getResourceId(index, this.key);
                } else {
                    if (index == 1) {
                        int resourceId = obtainStyledAttributes.getResourceId(index, this.bits);
                        this.bits = resourceId;
                        final String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                        context.getResources().getResourceName(this.bits);
                        // Only a referenced resource of type layout is loaded as a ConstraintSet.
                        if ("layout".equals(resourceTypeName)) {
                            new ConstraintSet().load(context, this.bits);
                        }
                    }
                }
            }
            // The typed array is recycled only after every index is read, because values cannot be
            // read after recycle.
            obtainStyledAttributes.recycle();
        }



        public ResourceNode(View view) {
            this.payload = view;
        }

        public ResourceNode() {
            // An empty table of 256 child slots, with key and bits at 0.
            this.payload = new ResourceNode[256];
            this.key = 0;
            this.bits = 0;
        }

        public ResourceNode(int key, int value) {
            this.payload = null;
            this.key = key;
            // Only the low three bits are kept and 0 becomes 8, so bits ranges from 1 to 8. For
            // example, value 13 gives 5 and value 16 gives 8.
            value &= 7;
            this.bits = value == 0 ? 8 : value;
        }

}
