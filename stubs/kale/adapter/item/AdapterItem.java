// A small stand-in written for this project for the kale CommonAdapter library (kale.adapter), called members only.
package kale.adapter.item;

import android.view.View;

import kale.adapter.a.a_2;

/** The same row contract as kale.adapter.a.a_2 under its long names; the short names lead to these. */
public interface AdapterItem<T> extends a_2 {
    int getLayoutResId();

    void bindViews(View root);

    void setViews();

    void handleData(T t, int position);

    @Override
    default int a() {
        return getLayoutResId();
    }

    @Override
    default void a(View root) {
        bindViews(root);
    }

    @Override
    default void b() {
        setViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    default void a(Object data, int position) {
        handleData((T) data, position);
    }
}
