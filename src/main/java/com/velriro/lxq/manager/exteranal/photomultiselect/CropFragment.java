/*
 * Shows one image in a CropImageView so it can be cropped, using the aspect ratio from the
 * CropBaen passed in the fragment arguments. onCreate reads the bean and initView looks up the
 * view. initEvent then applies the ratio, so it needs both to have run first. The image path
 * arrives through onStringValue. Each getData2 call crops the current image and pushes the bitmap
 * to the hosting activity if it implements BitmapCallback.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;

public final class CropFragment extends BaseFragment2 {
    private CropImageView cropView;
    private CropBaen cropParams;

    /**
     * A null bean leaves the bundle empty, so cropParams stays null and initEvent skips setting a
     * ratio. A non-null bean must be a CropBaen, because onCreate casts it to that type.
     */
    public static Fragment newInstance(BaseBean bean) {
        CropFragment fragment = new CropFragment();
        Bundle bundle = new Bundle();
        if (bean != null)
            bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            cropParams= (CropBaen) args.getSerializable("bean");
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_crop_item, container, false);
    }

    @Override
    public final void beforeInit() {

    }

    @Override
    public final void initView() {
        cropView = (CropImageView) rootView.findViewById(R.id.crop_image);
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initEvent() {

    // With no crop parameters, setCustomRatio is never called.
    if(cropParams!=null)
        cropView.setCustomRatio(cropParams.getRationX(), cropParams.getRationY());
    }

    @Override
    public final void onStringValue(String string) {
        // The string is treated as the image source and loaded straight into the crop view.
        ImageLoaderUtil.displayWithOptionsAndStyle(string, cropView, null);
        super.onStringValue(string);
    }

    @Override
    public final Object getData2() {
        // Cropping happens here as a side effect of getData2, and the result reaches only an
        // activity that implements BitmapCallback.
        if (activity instanceof BitmapCallback) {
            ((BitmapCallback) activity).onBitmapReady(cropView.getCroppedBitmap());
        }
        return super.getData2();
    }

}
