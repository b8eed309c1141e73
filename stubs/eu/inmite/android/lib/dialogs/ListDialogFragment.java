// A small stand-in written for this project for the inmite StyledDialogs library (eu.inmite.android.lib.dialogs), called members only.
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * A dialog listing texts; a pick is reported to the IListDialogListener (see
 * BaseDialogFragment.findListener), then the dialog closes. The cancel button only closes it.
 */
public class ListDialogFragment extends BaseDialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_ITEMS = "items";
    private static final String ARG_CANCEL = "cancel_button";

    public static SimpleListDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleListDialogBuilder(context, fragmentManager);
    }

    @Override
    protected Builder build(Builder builder) {
        Bundle args = getArguments();
        CharSequence title = args.getCharSequence(ARG_TITLE);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        final String[] items = args.getStringArray(ARG_ITEMS);
        if (items != null) {
            // Rows use the platform's simple_list_item_1 layout, not a themed list row of the
            // library's own.
            builder.setItems(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, items),
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            IListDialogListener listener = findListener(IListDialogListener.class);
                            if (listener != null) listener.onListItemSelected(items[position], position);
                            dismiss();
                        }
                    });
        }
        CharSequence cancel = args.getCharSequence(ARG_CANCEL);
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return builder;
    }

    public static class SimpleListDialogBuilder extends BaseDialogBuilder<SimpleListDialogBuilder> {
        private CharSequence title;
        private String[] items;
        private CharSequence cancelText;

        SimpleListDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, ListDialogFragment.class);
        }

        @Override
        protected SimpleListDialogBuilder self() {
            return this;
        }

        public SimpleListDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public SimpleListDialogBuilder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public SimpleListDialogBuilder setCancelButtonText(CharSequence text) {
            this.cancelText = text;
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, title);
            args.putStringArray(ARG_ITEMS, items);
            args.putCharSequence(ARG_CANCEL, cancelText);
            return args;
        }
    }
}
