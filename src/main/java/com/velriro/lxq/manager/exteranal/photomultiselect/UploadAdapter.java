/*
 * List adapter for choosing a photo album: each row is a checked text item showing the album name,
 * styled with the given layout params and padding, and the row whose id equals the activity's
 * cateId gets a check mark.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.CheckedTextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.ShopPhotos;
import com.velriro.lxq.manager.utils.ViewHolder;

final class UploadAdapter extends AbsCommonAdapter {
    final int padding;
    final AbsListView.LayoutParams params;
    final UpLoadPhotoActivity activity;

    UploadAdapter(UpLoadPhotoActivity activity, Context context, AbsListView.LayoutParams params, int padding) {
        super(context, android.R.layout.simple_list_item_checked);
        this.activity = activity;
        this.params = params;
        this.padding = padding;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // Each item is cast to ShopPhotos, so the adapter's data must hold only that type.
        ShopPhotos shopPhotos = (ShopPhotos) item;
        CheckedTextView textView = holder.getView(android.R.id.text1,params);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(shopPhotos.getName());
        // Rows are recycled, so every other row has its check mark cleared with 0; otherwise a
        // reused view would keep an old mark.
        if(shopPhotos.getId()==activity.cateId){
            textView.setCheckMarkDrawable(R.drawable.vip_card_select);
        }else
        {
            textView.setCheckMarkDrawable(0);
        }
    }
}
