/*
 * Shows the shop's photo albums in a three-column grid and drives every album action. loadData
 * requests shopFotoCateList, and ListLoadCallback fills the adapter. Taps pass through
 * AlbumAdapterListener, which stores the chosen album in selectedAlbum and selectedPosition before
 * opening the bottom sheet handled by AlbumItemClickListener. That sheet opens a name dialog or a
 * confirmation dialog; their answers return to onResult or onPositiveButtonClicked, which post the
 * matching request, and the add, rename, move and delete callbacks then update the adapter or
 * reload. Separately, getData2 starts a pick, crop and upload chain tracked through
 * onActivityResult.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.PhotoManagerAdapter;
import com.velriro.lxq.manager.base.BaseSwipeFragment;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.bean.DialogBean;
import com.velriro.lxq.manager.bean.ShopPhotos;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.customrecyclerview.RecyclerViewEmptySupport;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.UpLoadPhotoActivity;
import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.ui.PhotoToPictureActivity;
import com.velriro.lxq.manager.utils.BottomDialog;
import com.velriro.lxq.manager.widget.ItemSpaceDecoration;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PhotoAlbumFragment extends BaseSwipeFragment implements TimeOneDialog.ResultListener, PhotoToPictureActivity.EditableFragment, ISimpleDialogListener {

    private RecyclerViewEmptySupport recyclerView;
    PhotoManagerAdapter adapter;
    ShopPhotos selectedAlbum = null;
    int selectedPosition;
    /**
     * Each callback is built once per fragment and keeps a back reference, so responses act on
     * this fragment's adapter and selection fields.
     */
    SimpleResultCallback listCallback = new ListLoadCallback(this), addCallback = new AddAlbumCallback(this), moveCallback = new MoveAlbumCallback(this), deleteCallback = new DeleteAlbumCallback(this), renameCallback = new RenameAlbumCallback(this);
    /**
     * Registered in initData, then unregistered and nulled in onDestroy.
     */
    private BroadcastReceiver receiver = new AlbumRefreshReceiver(this);
    /**
     * Name entered in the rename dialog, kept here because the rename callback applies it to the
     * list only after the server answers.
     */
    String selectedAlbumName;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.abs_swiperefresh_recyclerview, container, false);
    }

    @Override
    public void initViews() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        recyclerView = (RecyclerViewEmptySupport) rootView.findViewById(R.id.mRcyView);
        // Three columns per row; the adapter is created below, so any method that touches adapter
        // needs initViews to have run first.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.addItemDecoration(new ItemSpaceDecoration(context));
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PhotoManagerAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.listener = new AlbumAdapterListener(this);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velriro.zjs.shopmanager.action.photo.data");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void loadData() {
        List<Param> params = new ArrayList<>();
        // The shop id is sent as a string and the response goes to ListLoadCallback; the fragment
        // itself is the last argument, the same object later given to OkHttpUtils.cancelTag.
        params.add(new Param("shopId", appContext.getShopId() + ""));
        fetchData("shopFotoCateList", params, listCallback, this);
    }

    @Override
    public boolean isEditing() {
        // Edit state is the adapter's select mode, which a long press on an album turns on.
        return adapter.selectMode;
    }

    @Override
    public void exitEditing() {
        adapter.selectMode = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
        triggerRefresh();
        super.onCancel();
    }

    @Override
    public Object getData2() {
        Intent intent = new Intent(context, PhotoPickActivity.class);
        // At most six photos may be picked; the same limit is passed to the upload screen after
        // cropping.
        intent.putExtra("EXTRA_MAX", 6);
        startActivityForResult(intent, 1002);
        MobclickAgent.onEvent(context, "PictureManagerUI_AddPicClick");
        return super.getData2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002: photos picked, 1001: photos cropped, 1003: returned from the album view
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Picked photos arrive as a serializable list under data; an empty or missing list
                // stops the chain.
                List photoResults = (List) data.getSerializableExtra("data");
                if (photoResults != null && !photoResults.isEmpty()) {
                    Intent cropIntent = new Intent(context, PhotoCropAcrivity.class);
                    // The picked photos go to the crop screen with a 640 by 640 target, and its
                    // result returns under request 1001.
                    cropIntent.putExtra("bean", new CropBaen(photoResults, 640, 640));
                    startActivityForResult(cropIntent, 1001);
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List photoResults = (List) data.getSerializableExtra("data");
                if (photoResults != null && !photoResults.isEmpty()) {
                    Intent intent = new Intent(context, UpLoadPhotoActivity.class);
                    intent.putExtra("EXTRA_MAX", 6);
                    intent.putExtra("EXTRA_DATA", (Serializable) photoResults);
                    // The upload screen is started without a request code, so no result comes back
                    // here when it finishes.
                    startActivity(intent);
                }
            }
        }else if (requestCode==1003){
            if (resultCode==Activity.RESULT_OK&&data!=null){
                // The album view reports changes through the boolean extra; only true triggers a
                // reload, so a cancelled or unchanged visit keeps the current list.
                boolean boo=data.getBooleanExtra("boolean",false);
                if (boo){
                    loadData();
                }
            }
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // 5002: delete confirmed, 5005: move to top confirmed
        if (requestCode == 5002) {
            List<Param> params = new ArrayList<>();
            // Both requests use the album recorded when the bottom sheet was opened, so
            // selectedAlbum must still point at that album when the user confirms.
            params.add(new Param("fotoCateId", selectedAlbum.getId() + ""));
            postForm("delFotoCate", params, deleteCallback, this);
        } else if (requestCode == 5005) {
            List<Param> params = new ArrayList<>();
            params.add(new Param("fotoCateId", selectedAlbum.getId() + ""));
            postForm("moveFotoCate", params, moveCallback, this);
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

    @Override
    public void onResult(int requestCode, Intent intent) {
        // 5001: new album name entered, 5003: album renamed
        if (requestCode == 5001) {
            // An empty or missing name is ignored and no request is sent.
            String albumName = intent.getStringExtra("string");
            if (!TextUtils.isEmpty(albumName)) {
                List<Param> params = new ArrayList<>();
                params.add(new Param("shopId", appContext.getShopId() + ""));
                params.add(new Param("fotoCateName", albumName));
                showLoadingDialog("提交数据");
                postForm("saveFotoCate", params, addCallback, this);
            }
        } else if (requestCode == 5003) {
            DialogBean bean = (DialogBean) intent.getSerializableExtra("bean");
            if (bean != null) {
                // The new name is stored first because RenameAlbumCallback writes it into the list
                // entry at selectedPosition once the server accepts it.
                selectedAlbumName = bean.getName();
                String IdS = bean.getId() + "";
                String nameS = bean.getName();
                List<Param> params = new ArrayList<>();
                params.add(new Param("fotoCateId", IdS));
                params.add(new Param("fotoCateName", nameS));
                showLoadingDialog("提交数据");
                postForm("updateFotoCate", params, renameCallback, this);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests tagged with this fragment, the same object that fetchData and
        // postForm receive as their last argument.
        OkHttpUtils.cancelTag(this);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    /**
     * Handles the four buttons of the album bottom sheet; one instance is built per sheet and
     * dismisses that sheet after the chosen action.
     */
    final class AlbumItemClickListener implements View.OnClickListener {

        private BottomDialog dialog;

        public AlbumItemClickListener(BottomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_edt:
                    // Without a selection the method returns before the dismiss step, so the sheet
                    // stays open.
                    if (selectedAlbum == null) {
                        ToastUtils.showToast(context, "请先选择一个相册编辑");
                        return;
                    }
                    // An isDefaultCate value of 1 marks the default album, whose name cannot be
                    // changed; break still lets the sheet be dismissed.
                    if (selectedAlbum.getIsDefaultCate()==1){
                        ToastUtils.showToast(context, "默认相册无法编辑名称");
                        break;
                    }
                    // Name and id are passed so the rename dialog starts with the current name and
                    // returns the id under request 5003.
                    AlbumNameDialog.newInstance(activity, PhotoAlbumFragment.this, 5003, new DialogBean(selectedAlbum.getName(), selectedAlbum.getId()));
                    break;
                case R.id.tv_delete:
                    // The default album cannot be deleted either; other albums need confirmation,
                    // answered in onPositiveButtonClicked with 5002.
                    if (selectedAlbum.getIsDefaultCate()==1){
                        ToastUtils.showToast(context, "默认相册无法删除");
                        break;
                    }
                    SimpleDialogFragment.createBuilder(activity, getChildFragmentManager())
                            .setTitle("确定删除该相册")
                            .setPositiveButtonText("确定")
                            .setNegativeButtonText("取消")
                            .setTargetFragment(PhotoAlbumFragment.this, 5002)
                            .setTag("photo=tag")
                            .show();
                    break;
                case R.id.tv_top:
                    // Moving to top also needs confirmation, answered with 5005; the default album
                    // is not excluded here.
                    SimpleDialogFragment.createBuilder(activity, getChildFragmentManager())
                            .setTitle("确定置顶该相册")
                            .setPositiveButtonText("确定")
                            .setNegativeButtonText("取消")
                            .setTargetFragment(PhotoAlbumFragment.this, 5005)
                            .setTag("photo=tag")
                            .show();
                    break;
                case R.id.tv_dcancel:
                    // Cancel redraws the tile at the adapter's selectedPosition and then clears
                    // it, so the refresh must use the old position before it is reset to -1.
                    adapter.refreshItem(adapter.selectedPosition);
                    adapter.selectedPosition = -1;
                    break;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
