/*
 * Closes the category name dialog when its negative button is pressed, without passing any result
 * on to a listener.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
   final CategoryNameDialog dialog;

   CancelClickListener(CategoryNameDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      if(this.dialog.getTargetListener() != null) {
         this.dialog.getTargetRequestCode();
      }

      this.dialog.dismiss();
   }
}
