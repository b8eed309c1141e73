/*
 * Shows a dialog with a single-line text field for creating a menu category or renaming one. show
 * packs an optional bean into the arguments and records the target fragment and request code.
 * onCreate reads the bean back into category, and build uses it to choose the title and prefill
 * the field. ConfirmClickListener and CancelClickListener read category and getTargetListener from
 * this dialog to hand the typed name back to whoever asked for it.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.widget.EditText;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.MenuCategoryBean;
import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.DensityUtils;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public final class CategoryNameDialog extends SimpleDialogFragment {
   /**
    * Fragment manager tag that show uses when adding the dialog.
    */
   public static String TAG = "Dailog";
   /**
    * Category being renamed, or null when creating one; build and ConfirmClickListener both branch
    * on this. It is package-private so ConfirmClickListener can read and rename it.
    */
   MenuCategoryBean category;

   public static CategoryNameDialog show(FragmentActivity activity, Fragment targetFragment, int requestCode, BaseBean bean) {
      CategoryNameDialog dialog = new CategoryNameDialog();
      Bundle arguments = new Bundle();
      // A null bean leaves the key out of the arguments, so onCreate reads null and the dialog
      // opens in create mode.
      if(bean != null) {
         arguments.putSerializable("bean", bean);
      }

      dialog.setArguments(arguments);
      dialog.setTargetFragment(targetFragment, requestCode);
      dialog.show(activity.getSupportFragmentManager(), TAG);
      return dialog;
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      bundle = this.getArguments();
      if(bundle != null) {
         // show accepts any BaseBean, but this cast needs a MenuCategoryBean; passing another
         // subtype throws ClassCastException.
         this.category = (MenuCategoryBean)bundle.getSerializable("bean");
      }

   }

   @Override
   @TargetApi(11)
   protected final BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
      EditText input = new EditText(this.getActivity());
      // The 10-character length filter is passed through AppTools.tools.InputFilterEdt, and the
      // result becomes the field's filters.
      input.setFilters(AppTools.tools.InputFilterEdt(new InputFilter.LengthFilter(10)));
      input.setHint("请输入分类名称");
      // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 16sp; the gravity 16 below is
      // Gravity.CENTER_VERTICAL.
      input.setTextSize(2, 16.0F);
      input.setTextColor(this.getResources().getColor(R.color.black));
      input.setHintTextColor(this.getResources().getColor(R.color.gray));
      input.setBackgroundResource(R.drawable.btn_shap_border_r_black_sel);
      input.setSingleLine();
      input.setGravity(16);
      // The 10dp value pads the text inside the field, and the 16dp value spaces the field from
      // the dialog edges.
      int padding = DensityUtils.dpToPx(this.getActivity(), 10.0F);
      int spacing = DensityUtils.dpToPx(this.getActivity(), 16.0F);
      input.setPadding(padding, padding, padding, padding);
      builder.setView(input, spacing, spacing, spacing, spacing);
      // In edit mode the field starts with the current name, which lets ConfirmClickListener
      // reject a name that was left unchanged.
      if(this.category != null) {
         input.setText(this.category.getName());
         builder.setTitle("编辑分类");
      } else {
         builder.setTitle("新建分类");
      }

      builder.setPositiveButton("确定", new ConfirmClickListener(this, input));
      builder.setNegativeButton("取消", new CancelClickListener(this));
      AppTools.tools.inputEditText(input);
      return builder;
   }

   // The target fragment receives the result; without one, the hosting activity does.
   protected final TimeOneDialog.ResultListener getTargetListener() {
      // When a target fragment is set but does not implement ResultListener, this returns null and
      // the activity is not checked.
      Fragment targetFragment = this.getTargetFragment();
      if(targetFragment != null) {
         if(targetFragment instanceof TimeOneDialog.ResultListener) {
            return (TimeOneDialog.ResultListener)targetFragment;
         }
      } else if(this.getActivity() instanceof TimeOneDialog.ResultListener) {
         return (TimeOneDialog.ResultListener)this.getActivity();
      }

      return null;
   }
}
