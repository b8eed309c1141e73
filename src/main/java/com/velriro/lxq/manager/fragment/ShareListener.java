/*
 * Receives the target picked in the QR fragment's share popup and passes it, together with the
 * fragment's data, to the encoder's createCancelListener. The return value is ignored, and nothing
 * happens while data is null.
 */
package com.velriro.lxq.manager.fragment;

import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;

final class ShareListener implements SharePopup.ShareInfoListener {
 final QrCodeFragment fragment;
 ShareListener(QrCodeFragment qrCodeFragment) {
  fragment = qrCodeFragment;
 }

 @Override
 public final void onShareInfo(InfoItem item)
 {
  if (this.fragment.data != null)
   fragment.encoder.createCancelListener(this.fragment.data, item);


 }
}
