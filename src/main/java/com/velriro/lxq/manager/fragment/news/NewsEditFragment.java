/*
 * Builds the form for writing or changing a shop notice: a title, a body and a drag-sortable grid
 * of at most five photo cells. The photos list is shared with the grid adapter and the listeners
 * in this package. Its last entry is an add-button placeholder while there is room. Photos go from
 * the picker (request 1002) to the cropper (1001) and are then uploaded one by one right away,
 * each tagged with the hash of its uri so onPhotoUploaded can find it. getData2 checks the text
 * and posts a create or an update that carries the server names of the uploaded photos.
 */
package com.velriro.lxq.manager.fragment.news;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.bean.NewsBean;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public final class NewsEditFragment extends BaseFragment2 {
    private EditText contentEdit;
    private ClearEditText titleEdit;
    /**
     * Shared with the adapter, the drag listener and the click listeners. Its order, after drags,
     * sets the detailPic numbering in the requests.
     */
    ArrayList<PhotoBean> photos;
    GoodsDragGridViewShowOtherAdapter photoAdapter;
    CoolDragAndDropGridView dragGridView;
    // 1: add a new notice, 2: modify an existing one
    private int mode2;
    private NewsBean news;
    private List<Integer> selectedIndexes = null;

    /**
     * type is read back in onCreate as the mode. The bean is stored only when it is not null.
     */
    public static Fragment newInstance(int type, BaseBean mBean) {
        NewsEditFragment fragment = new NewsEditFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        if (mBean != null)
            args.putSerializable("bean", mBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // mode2 defaults to 1 when the key is missing. With no arguments at all it stays 0,
            // which matches neither branch in getData2, so nothing is sent.
            mode2 = bundle.getInt("type", 1);
            news = (NewsBean) bundle.getSerializable("bean");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.news_add_edt, container, false);
    }

    @Override
    public void beforeInit() {

    }

    @Override
    public void initView() {
        titleEdit = (ClearEditText) rootView.findViewById(R.id.edt_news_title);
        contentEdit = (EditText) rootView.findViewById(R.id.edt_news_content);
        titleEdit.setFilters(AppTools.tools.InputFilterEdt());
        contentEdit.setFilters(AppTools.tools.InputFilterEdt());
        // The placeholder is created only on the first call; a later call keeps the existing list
        // and the photos in it.
        if (photos == null) {
            photos = new ArrayList<>();
            PhotoBean addButton = new PhotoBean();
            addButton.setTitle("添加");
            addButton.setId(-1);
            addButton.setIsAddBtn(true);
            addButton.setUpLoadSuccess(true);
            photos.add(addButton);
        }

        dragGridView = (CoolDragAndDropGridView) rootView.findViewById(R.id.drapGView_other_show);
        photoAdapter = new GoodsDragGridViewShowOtherAdapter(activity, photos, appContext);
        // Five matches the limit in NewsAddButtonClickListener and the trimming in initView and
        // addPhotos.
        photoAdapter.setMaxNum(5);
        photoAdapter.setmUrl(new ImageUrlResolver(this));
        dragGridView.setAdapter(photoAdapter);
        dragGridView.setDragAndDropListener(new NewsDragListener(this));
        dragGridView.setOnItemClickListener(new NewsAddButtonClickListener(this));
        dragGridView.setOnItemLongClickListener(new NewsItemLongClickListener(this));
        photoAdapter.setOnDelItemClick(new PhotoClickListener(this));


        // In mode 2, existing photos are marked as uploaded and remote and inserted before the
        // placeholder so that it stays last. If the list passes five entries, the last one, the
        // placeholder, is dropped: four photos make five cells and keep the button, five photos
        // make six and lose it.
        if (mode2 == 2) {
            titleEdit.setText(news.getTitle());
            contentEdit.setText(news.getContent());
            List<PhotoBean> list = news.getPhotoList();
            if (list != null && list.size() > 0) {
                if (photoAdapter != null) {
                    for (PhotoBean photoBean : list) {
                        photoBean.setUpLoadSuccess(true);
                        photoBean.setLocal(false);
                        photos.add(photos.size() - 1, photoBean);
                    }
                    if (photos.size() > 5) {
                        photos.remove(photos.size() - 1);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void initListener() {


    }

    @Override
    public void initEvent() {

    }

    /**
     * Replies to the create and update posts go to these callbacks; both are built with this
     * fragment.
     */
    SimpleResultCallback createCallback = new AddSuccessCallback(this);
    SimpleResultCallback updateCallback = new ModifySuccessCallback(this);

    @Override
    public Object getData2() {
        // Mode 2 names the existing notice by shopArticleId; mode 1 (submitCreate) sends shopId
        // instead.
        if (mode2 == 2) {

            if (news == null) {
                return null;
            }
            String title = titleEdit.getText().toString();
            String content = contentEdit.getText().toString();
            // The title is checked before the content, so only the first missing field is reported
            // and no request goes out.
            if (CommonUtils.mUtils.isEmptys(title))
                ToastUtils.showToast(context, "请输入标题");
            else if (CommonUtils.mUtils.isEmptys(content))
                ToastUtils.showToast(context, "请输入内容");
            else {
                List<OkHttpUtils.Param> params = new ArrayList<>();
                params.add(new OkHttpUtils.Param("shopArticleId", "" + news.getId()));
                params.add(new OkHttpUtils.Param("category", "1"));
                params.add(new OkHttpUtils.Param("title", title));
                params.add(new OkHttpUtils.Param("content", content));
                // index counts only entries with a non-empty photo name, so numbers have no gaps:
                // names [a, empty, b] give detailPic1=a and detailPic2=b.
                if (photos != null && photos.size() > 0) {
                    int index = 1;
                    for (PhotoBean bean : photos) {
                        String photoName = bean.getPhotoName();
                        if (!CommonUtils.mUtils.isEmptys(photoName)) {
                            params.add(new OkHttpUtils.Param("detailPic" + index, photoName));
                            index++;
                        }
                    }
                }
                // One dialog is created lazily and reused for later submissions.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(activity);
                }
                loadingDialog.setMessage("提交数据....");
                loadingDialog.show();
                // getData2 returns null on every path; the outcome arrives in updateCallback.
                postRequest("updateArticleNew", params, updateCallback, this);
                MobclickAgent.onEvent(context,"AddNewsUI_CommitClick");
            }

        } else if (mode2 == 1) {
            submitCreate();
        }
        return null;
    }

    /**
     * Uses the same checks and detailPic numbering as the update branch, but is keyed by shopId
     * and posts createArticleNew to createCallback.
     */
    private void submitCreate() {
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        if (CommonUtils.mUtils.isEmptys(title))
            ToastUtils.showToast(context, "请输入标题");
        else if (CommonUtils.mUtils.isEmptys(content))
            ToastUtils.showToast(context, "请输入内容");
        else {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
            params.add(new OkHttpUtils.Param("category", "1"));
            params.add(new OkHttpUtils.Param("title", title));
            params.add(new OkHttpUtils.Param("content", content));
            if (photos != null && photos.size() > 0) {
                int index = 1;
                for (PhotoBean bean : photos) {
                    String photoName = bean.getPhotoName();
                    if (!CommonUtils.mUtils.isEmptys(photoName)) {
                        params.add(new OkHttpUtils.Param("detailPic" + index, photoName));
                        index++;
                    }
                }
            }
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
            }
            loadingDialog.setMessage("提交数据....");
            loadingDialog.show();
            postRequest("createArticleNew", params, createCallback, this);
            MobclickAgent.onEvent(context,"AddNewsUI_CommitClick");
        }
    }

    /**
     * Each picked item becomes a local bean inserted before the last entry, and its upload starts
     * at once, one request per photo.
     */
    private void addPhotos(List<PhotoItem> list) {
        for (PhotoItem item : list) {
            PhotoBean bean = new PhotoBean();
            String uri = item.uri;
            bean.setLocalPhotoName(uri);
            // The uri's hashCode is both the bean's tag and the callback's code, which lets
            // onPhotoUploaded match the reply. Two items with the same uri share a tag, and only
            // the first match is updated.
            int code = uri.hashCode();
            bean.setThreadtag(code);
            bean.setUpload(true);
            bean.setLocal(true);
            photos.add(photos.size() - 1, bean);
            List<OkHttpUtils.Param> params1 = new ArrayList<>();
            params1.add(new OkHttpUtils.Param("type ", "1"));
            params1.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
            // The upload reads the file from the encoded path part of the uri.
            OkHttpUtils.upLoadFile("uploadPicUtil", "file", Uri.parse(uri).getEncodedPath(), params1,
                    new NewsResultCallback(this, code), this);
        }
        // Only one entry, the placeholder, is removed here: three photos plus the placeholder plus
        // two picked make six entries, leaving five photos and no button.
        if (photos.size() > 5) {
            photos.remove(photos.size() - 1);
        }
        photoAdapter.notifyDataSetChanged();
    }

    // marks the photo uploaded under the given tag as finished
    void onPhotoUploaded(int tag, boolean success, String photoName) {
        for (PhotoBean bean : photos) {
            if (bean.getThreadtag() != tag) {
                continue;
            }
            bean.setUpload(false);
            bean.setUpLoadSuccess(success);
            bean.setPhotoName(photoName);
            photoAdapter.notifyDataSetChanged();
            break;
        }
    }

    // removes an already uploaded picture on the server
    void deleteRemotePhoto(String picName) {
        // An empty name sends nothing. The request is posted with no callback, so its outcome is
        // not reported here.
        if (!CommonUtils.mUtils.isEmptys(picName)) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("type", "3"));
            params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
            params.add(new OkHttpUtils.Param("picName", picName));
            postRequest("deletePicUtil", params, null, this);
        }
    }



    /**
     * Photos are added only after both steps: the picker's result (1002) starts the cropper, and
     * the cropper's result (1001) adds the photos. A cancelled step, a missing intent or an empty
     * list ends the chain with nothing changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null)
                    return;
                List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("data");
                if (list == null || list.isEmpty()) {
                    return;
                } else {
                    // The picked items go to the cropper in a CropBaen along with the values 640
                    // and 640.
                    Intent intentCrop = new Intent(context, PhotoCropAcrivity.class);
                    CropBaen baen = new CropBaen(list, 640, 640);
                    intentCrop.putExtra("bean", baen);
                    startActivityForResult(intentCrop, 1001);
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null)
                    return;
                List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("data");
                if (list == null || list.isEmpty()) {
                    return;
                } else {

                    addPhotos(list);
                }
            }
        }
    }


}
