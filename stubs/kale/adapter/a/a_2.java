// A small stand-in written for this project for the kale CommonAdapter library (kale.adapter), called members only;
// the class keeps the short names its callers use.
package kale.adapter.a;

import android.view.View;

/** One row type of a kale.adapter.b_2 adapter: its layout, its views, and binding a data item. */
public interface a_2 {
    /** The row's layout resource. */
    int a();

    /** Finds the views in the newly inflated row. */
    void a(View root);

    /** Sets the row's views up once, after a(View). */
    void b();

    /** Shows the data item at the position. */
    void a(Object data, int position);
}
