// A small stand-in written for this project for the kale CommonAdapter library (kale.adapter), called members only;
// the class keeps the short names its callers use.
package kale.adapter.b;

import java.util.List;

/** The data side of a kale.adapter.b_2 adapter. */
public interface a_2<T> {
    /** The live list the adapter shows. */
    List<T> getData();

    /** Adds the items after the current ones (append true) or in their place, then redraws. */
    void addData(List<T> items, boolean append);
}
