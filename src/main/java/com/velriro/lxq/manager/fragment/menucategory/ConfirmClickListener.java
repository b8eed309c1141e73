/*
 * Handles the positive button of CategoryNameDialog. It checks the typed name, sends it to the
 * dialog's result listener as Intent extras, and then dismisses the dialog.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ConfirmClickListener implements View.OnClickListener {
   final CategoryNameDialog dialog;
   final EditText input;

   ConfirmClickListener(CategoryNameDialog dialog, EditText input) {
      this.dialog = dialog;
      this.input = input;
   }

   @Override
   public final void onClick(View view) {
      TimeOneDialog.ResultListener listener = this.dialog.getTargetListener();
      // With no listener, no check is made and the dialog simply closes.
      if(listener != null) {
         String name = this.input.getText().toString();
         // Both early returns keep the dialog open with a toast, so the user can fix an empty name
         // or one identical to the current name.
         if(CommonUtils.mUtils.isEmptys(name)) {
            ToastUtils.show(this.dialog.getActivity(), "请输入分类名称");
            return;
         }

         if(this.dialog.category != null && this.dialog.category.getName().equals(name)) {
            ToastUtils.show(this.dialog.getActivity(), "文字并没有修改");
            return;
         }

         Intent data = new Intent();
         // A new category sends only the text under "string". An edit renames the bean held by the
         // dialog and sends it under "bean".
         if(this.dialog.category == null) {
            data.putExtra("string", name);
         } else {
            this.dialog.category.setName(name);
            data.putExtra("bean", this.dialog.category);
         }

         // The request code is passed along so the listener can tell which request this result
         // answers.
         listener.onResult(this.dialog.getTargetRequestCode(), data);
      }

      this.dialog.dismiss();
   }
}
