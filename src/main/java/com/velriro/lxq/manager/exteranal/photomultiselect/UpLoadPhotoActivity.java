/*
 * Gathers photos into an upload grid, lets the user choose a target album, and uploads the photos.
 * pickPhotos opens PhotoPickActivity (request 1002), and the chosen photos then go to
 * PhotoCropAcrivity at 640x640 (request 1001). The cropped results are appended to uploadAdapter.
 * On confirm, each photo is uploaded with OkHttpUtils and recorded as an UpLoadFileBean row tagged
 * by its uri hash. A local broadcast is sent for each photo, then the screen closes. A bottom
 * dialog lists the cached albums and can create a new one through AlbumNameDialog and the
 * saveFotoCate request. updateUploadState rewrites a photo's row once its upload reports back.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.shop.manager.AppContext;
import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.UploadImgAdapter;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.base.ListenerResultCallback;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ShopPhotos;
import com.velriro.lxq.manager.bean.UpLoadFileBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog;
import com.velriro.lxq.manager.fragment.photo.AlbumNameDialog;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.utils.BottomDialog;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpLoadPhotoActivity extends BaseActivity3 implements View.OnClickListener, UploadImgAdapter.OnItemDeleteListener, TimeOneDialog.ResultListener {

    private GridView gridView;
    private TextView photoNameView;
    AbsCommonAdapter<ShopPhotos> photoListAdapter;
    UploadImgAdapter uploadAdapter;
    private List<PhotoItem> selectedPhotos;
    /**
     * Zero means no limit has been read yet; afterInit then takes it from EXTRA_MAX.
     */
    private int maxCount = 0;
    ShopPhotos shopPhotos;
    /**
     * The album id to upload into, where -1 means no album is chosen. Confirm only uploads when
     * this is at least 0.
     */
    int cateId = -1;
    /**
     * Receives the saveFotoCate response sent from onResult.
     */
    SimpleResultCallback saveCateCallback = new UploadResultReceiver(this);
    /**
     * Shared by every per-photo UploadResponseCallback created on confirm.
     */
    SimpleResultCallback uploadCallback = new UploadSuccessCallback(this);

    // Opens the photo picker for the remaining free slots, or tells the user the limit is reached
    static void pickPhotos(UpLoadPhotoActivity activity) {
        // Worked example: with a max of 9 and 4 entries in the adapter, 9 - 4 + 1 = 6 photos may
        // still be picked. The toast appears only once the count reaches max + 1.
        int remaining = activity.uploadAdapter.getMaxNum() - activity.uploadAdapter.getCount() + 1;
        if (remaining > 0) {
            Intent intent = new Intent(activity.self, PhotoPickActivity.class);
            intent.putExtra("EXTRA_MAX", remaining);
            activity.startActivityForResult(intent, 1002);
        } else {
            ToastUtils.showToast(activity.appContext, "图片选择到达最大数量了");
        }
    }

    @Override
    public final void beforeInit() {
        setContentView(R.layout.upload_fragment);
    }

    @Override
    public final void initView() {
         ImageButton iv_back = (ImageButton) findViewById(R.id.common_left_one);
         TextView title = (TextView) findViewById(R.id.common_title);
         TextView textView = (TextView)findViewById(R.id.common_two_right_one);
         textView.setText("确定");
         title.setText("上传图片");
        iv_back.setOnClickListener(this);
        textView.setOnClickListener(this);
    }

    @Override
    public final void initListener() {
        photoNameView = (TextView) findViewById(R.id.tv_photoName);
        int addIconSize = DensityUtils.dpToPx(appContext, 110f);
        new RelativeLayout.LayoutParams(addIconSize, addIconSize);
        gridView = (GridView) findViewById(R.id.mGridView);
        uploadAdapter = new UploadImgAdapter(self);
        uploadAdapter.setmItemDeleteOnClick(this);
        gridView.setAdapter(uploadAdapter);
    }

    @Override
    public final void initData() {
        photoNameView.setOnClickListener(this);
        gridView.setOnItemClickListener(new UploadItemClickListener(this));
    }

    @Override
    public final void afterInit() {
        Intent intent = getIntent();
        // A nonzero maxCount is kept. A missing EXTRA_MAX gives 0.
        if (maxCount == 0) {
            maxCount = intent.getIntExtra("EXTRA_MAX", 0);
        }
        if (uploadAdapter != null) {
            uploadAdapter.setMaxNum(maxCount);
            // The initial list comes from EXTRA_DATA and may be null. This same reference is what
            // onSaveInstanceState stores.
            selectedPhotos = (List<PhotoItem>) intent.getSerializableExtra("EXTRA_DATA");
            uploadAdapter.addData(selectedPhotos,false);
        }
        shopPhotos = (ShopPhotos) intent.getSerializableExtra("bean");
        if (shopPhotos != null) {
            // A passed-in album preselects the target, so confirm works without opening the
            // dialog.
            cateId = shopPhotos.getId();
            showPhotoInfo(shopPhotos);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_left_one://返回键
                finish();
                break;
            case R.id.common_two_right_one:
               // An id of 0 passes this check, but no fotoCateId parameter is then sent, because
               // that is only added when the id is above 0.
               if(cateId >= 0){
                   List<PhotoItem> photos = uploadAdapter.getData();
                   UpLoadFileBean uploadBean;
                   PhotoItem item;
                   int cateForId = cateId;
                   for(int i = 0 ,size = photos.size();i<size;i++){
                       try {
                           item = photos.get(i);
                           // The uri's hashCode is used as the row's key and is also handed to
                           // UploadResponseCallback. updateUploadState later finds rows by the
                           // "tag" column using the id it receives. Two photos with the same uri,
                           // or with colliding hashes, share one key.
                           uploadBean =  new UpLoadFileBean(cateForId, item.uri.hashCode(),0,0,System.currentTimeMillis());
                           List<Param> posParams = new ArrayList<>();
                           if(cateForId > 0)
                               posParams.add(new Param("fotoCateId", String.valueOf(cateForId)));
                           posParams.add(new Param("shopId", ""+appContext.getCurrentShopId()));
                           // The upload is started before the database save. A DbException from
                           // the save is caught for that photo alone, and the loop goes on with
                           // the next one.
                           OkHttpUtils.upLoadFile("addPictureToCate", "file", Uri.parse(item.uri).getEncodedPath(),posParams,
                                  new UploadResponseCallback(this, item.uri.hashCode(),
                                                               uploadCallback),this);
                           appContext.dbUtils.save(uploadBean);
                           LocalBroadcastManager.getInstance(appContext)
                                   .sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.upload.picture.ing"));
                       } catch (DbException e) {
                           e.printStackTrace();
                       }
                   }
                   // The activity finishes right after starting all uploads and does not wait for
                   // them.
                   finish();
               }else{
                   ToastUtils.showToast(appContext,"请先选择相册");
               }
                break;
            case R.id.tv_photoName:
                BottomDialog bottomDialog = new BottomDialog(this, R.layout.photo_manager_dialog);
                bottomDialog.animations = R.style.Popup_Animation_Bottom;
                bottomDialog.cancelable = true;
                ListView listView = (ListView) bottomDialog.view.findViewById(R.id.mListView);
                int margin = DensityUtils.dpToPx(appContext, 10f);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                // The album list height is fixed at two thirds of the screen width.
                listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppContext.getScreenWidth() * 2 / 3));
                photoListAdapter = new UploadAdapter(this,self, params,margin);
                listView.setAdapter(photoListAdapter);
                listView.setOnItemClickListener(new UploadSelectClickListener(this));
                Button btn_ok = (Button) bottomDialog.view.findViewById(R.id.btn_ok);
                Button btn_cancle = (Button) bottomDialog.view.findViewById(R.id.btn_cancle);
                TextView addTextView = (TextView) bottomDialog.view.findViewById(R.id.tv_add_photo);
                View.OnClickListener onClickListener = new PickDialogClickListener(bottomDialog);
                btn_ok.setOnClickListener(onClickListener);
                btn_cancle.setOnClickListener(onClickListener);
                addTextView.setOnClickListener(onClickListener);
                // The album list comes from a cached JSON string in preferences. When the string
                // is empty or the list has no entries, the dialog opens with an empty list.
                String object = CacheStore.getInstance().getStringPrefOf(appContext,"photoListCache",
                        "photoList");
                List<ShopPhotos> sharePhotoList = null;
                if(!TextUtils.isEmpty(object))
                    sharePhotoList = JSONArray.parseArray(object, ShopPhotos.class);
                if (sharePhotoList != null && sharePhotoList.size()>0) {
                    photoListAdapter.addData(sharePhotoList,false);
                }
                bottomDialog.show();

                break;
                default:break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A two-step flow: the picker result (1002) is not added directly but sent on for
        // cropping. Only the crop result (1001) is appended to the grid.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK && data!=null) {
                List<PhotoItem> photos = (List<PhotoItem>) data.getSerializableExtra("data");
                if (photos != null && !photos.isEmpty()) {
                    Intent intent1 = new Intent(self,PhotoCropAcrivity.class);
                    intent1.putExtra("bean",new CropBaen(photos,640,640));
                    startActivityForResult(intent1,1001);
                }
            }
        } else if(requestCode == 1001){
            if (resultCode == RESULT_OK && data!=null) {
                List<PhotoItem> photos = (List<PhotoItem>) data.getSerializableExtra("data");
                if (photos != null && !photos.isEmpty() && uploadAdapter!=null) {
                    uploadAdapter.addData(photos,true);
                }
            }
        }
    }

    /**
     * Handles the three dialog buttons, and the dialog is dismissed after any click. Add opens
     * AlbumNameDialog with request 5001, whose result comes back through onResult. OK shows
     * whatever shopPhotos currently holds. Cancel does nothing else.
     */
    final class PickDialogClickListener implements View.OnClickListener {

        private BottomDialog dialog;

        public PickDialogClickListener(BottomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_add_photo://添加相册
                    AlbumNameDialog.newInstance(UpLoadPhotoActivity.this,
                            null,5001,null);
                    break;
                case R.id.btn_ok:
                    showPhotoInfo(shopPhotos);
                    break;
                case R.id.btn_cancle:
                    break;
                default:
                    break;
            }
            if (dialog != null)
                dialog.dismiss();
        }
    }

    /**
     * Writes the album name and picture count on two lines. A null album leaves the label
     * unchanged.
     */
    private void showPhotoInfo(ShopPhotos shopPhotos) {
        if (shopPhotos != null)
            photoNameView.setText(String.format("%1$s\n%2$s张图片", shopPhotos.getName(),shopPhotos.getTotalPicture()));
    }

    @Override
    public final void onResult(int requestCode, Intent data) {
        // The loading indicator is shown before the request code is checked.
        showLoading("提交数据");
        switch (requestCode) {
            case 5001://相册名称
                // The new album name comes back under "string". An empty name posts nothing.
                String str = data.getStringExtra("string");
                if (!TextUtils.isEmpty(str)) {
                    List<Param> posParams = new ArrayList<>();
                    posParams.add(new Param("shopId", ""+appContext.getCurrentShopId()));
                    posParams.add(new Param("fotoCateName",str));
                    OkHttpUtils.postAsynPingUrl("saveFotoCate",
                            new ListenerResultCallback(this, saveCateCallback),
                            posParams, GetResult.class, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved only when the initial list is non-null. That list is the one read from
        // EXTRA_DATA, not photos added later through cropping.
        if (selectedPhotos != null && outState != null) {
            savedState = outState;
            outState.putSerializable("list", (Serializable) selectedPhotos);
            if (uploadAdapter != null) {
                outState.putInt("int", maxCount);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null){
            selectedPhotos = (List<PhotoItem>) savedInstanceState.getSerializable("list");
            // getInt returns 0 when "int" is absent, which leaves maxCount in its unread state.
            maxCount = savedInstanceState.getInt("int");
        }
    }

    /**
     * Finds the first row with this tag and marks it as uploaded, with a success flag of 1 or 0.
     * It then deletes every row with that tag and saves the updated bean back. The net effect is
     * one updated row per tag. When no row matches, nothing is deleted or saved. DbException is
     * caught and logged.
     */
    final void updateUploadState(int id,boolean success){
            try {
                Selector selector = Selector.from(UpLoadFileBean.class).where("tag","=",id);
                UpLoadFileBean waitFile = (UpLoadFileBean)appContext.dbUtils.findFirst(selector);
                if(waitFile != null){
                    waitFile.setIsUpLoad(1);
                    waitFile.setIsUpLSuccess(!success?0:1);
                    appContext.dbUtils.delete(UpLoadFileBean.class, WhereBuilder.b("tag","=",id));
                }
                saveUploadBean(waitFile);
            } catch (DbException e) {
                e.printStackTrace();
            }
    }

    /**
     * Synchronized so that concurrent calls on this activity save beans one at a time. A null bean
     * is ignored.
     */
    private synchronized void saveUploadBean(UpLoadFileBean bean){
        if(bean != null)
            try {
                appContext.dbUtils.save(bean);
            } catch (DbException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onDestroy() {
       // Cleared before the base onDestroy runs, so the base teardown sees it as false.
       cancelOnDestroy = false;
        super.onDestroy();
    }
}
