/*
 * Collects an after-sale application for one order line and sends it to the presenter. The
 * launching intent supplies order number, SKU, expected outcome and pickup method. After the first
 * idle moment the screen inflates the door-pickup and/or exchange address sections, binds their
 * listeners, builds the dialogs and loads the user's addresses to prefill the default one. A phone
 * number can be picked from device contacts and a region from a city dialog; the codes 111 and 222
 * route each pick to the pickup or exchange section. On commit the form is validated and
 * confirmed, product photos are copied and uploaded, report photos follow, and the joined URLs
 * plus every address field go to submitAfterSale.
 */
package com.pridatra.mall.order.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BasePermissionActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AddressListResponse;
import com.pridatra.mall.model.bean.response.UploadFilesResponse;
import com.pridatra.mall.order.dialog.PackageTypeDialog;
import com.pridatra.mall.order.presenter.AfterSalePresenter;
import com.pridatra.mall.order.view.UploadFilesView;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.CacheFileUtils;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.dialog.ChooseCityDialog;
import com.pridatra.mall.widget.dialog.ConfirmDialog;
import com.pridatra.mall.widget.dialog.PermissionDialog;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;
import com.pridatra.mall.widget.imageselect.ImageItem;
import com.pridatra.mall.widget.imageselect.ImagesSelectView;
import com.pridatra.mall.widget.imageselect.ImagesSelectView2;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Hosts the form and also receives the presenter's upload and submit results through
 * UploadFilesView, so all screen state lives in this one object.
 */
@NBSInstrumented
public class OrderAfterInfoActivity extends BasePermissionActivity implements UploadFilesView {

    /**
     * Inflated only when pickwareType is 4, in initViewsByType; until then the pickup views do not
     * exist.
     */
    @BindView(R.id.vs_order_door)
    ViewStub vsOrderDoor;
    /**
     * Inflated only when customerExpect is 20 and pickwareType is 4 or 40.
     */
    @BindView(R.id.vs_order_exchange)
    ViewStub vsOrderExchange;

    /**
     * Stays null unless the pickup stub was inflated. The fill methods check for null, but
     * validateUploadContact does not; it is reached only in addressMode 1 or 3, and those modes
     * are set only on the branch that builds this holder.
     */
    UploadViews uploadViews;
    /**
     * Null unless the exchange stub was inflated; addressMode 2 and 3 are set only together with
     * building it, which is what lets validateExchangeContact use it directly.
     */
    ExchangeViews exchangeViews;
    /**
     * Product photos: at least one is required by validateForm, they are uploaded first, and
     * picker results arrive under request code 200.
     */
    @BindView(R.id.image_select)
    ImagesSelectView imageSelect;
    /**
     * Optional report photos: uploaded in a second step only when some are selected, with picker
     * results under request code 300.
     */
    @BindView(R.id.image_select_report)
    ImagesSelectView2 imageSelectReport;
    /**
     * Click handling is enabled only inside the idle handler, after the sections and dialogs it
     * depends on exist.
     */
    @BindView(R.id.tv_commit)
    ClickEnabledTextView tvCommit;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ll_sale_bag)
    LinearLayout llSaleBag;
    @BindView(R.id.tv_sale_bag)
    TextView tvSaleBag;
    @BindView(R.id.tv_up_pic)
    TextView tvUpPicTitle;
    @BindView(R.id.tv_door_title)
    TextView tvDoorTitle;

    /**
     * Created once in initDialogs; the ll_sale_bag click skips it while it is still null.
     */
    private PackageTypeDialog saleBagPicker;
    /**
     * Built lazily by initPermissionDialog the first time a contacts denial or an empty contact
     * query needs it.
     */
    private PermissionDialog contactPermissionDialog;
    /**
     * Created in initImageSelectors; onPermissionReallyDeclined shows it, so that path depends on
     * the idle-time setup having run.
     */
    private PermissionDialog storagePermissionDialog;

    // 111: 上门联系人, 222: 换货联系人
    private int pendingPickTarget = -1;
    /**
     * Records which selector asked for storage access, 111 for product photos and 222 for report
     * photos, so the camera grant that follows can open the right one.
     */
    private int pendingPermissionType = -1;
    /**
     * Set true when a permission is finally refused and reset to false when the user is sent to
     * the app settings page.
     */
    private boolean permissionDeclined;
    private ChooseCityDialog cityDialog;

    /**
     * Index of the last package type chosen. The picker is reopened with it, and it is sent as
     * itemProblem on submission.
     */
    private int saleBagIndex = 0;
    private AfterSalePresenter presenter;

    String orderNo;
    String skuCode = "";
    int customerExpect; // 购买者期望类型
    int pickwareType;   // 取件方式
    int exchangeType;   // 补发商品类型
    String problemDesc; // 问题描述

    /**
     * Filled by validateUploadContact, the default-address prefill and the city dialog.
     * contactName and contactPhone also serve as reference values that the exchange contact must
     * match.
     */
    String contactName = "";    //楼上联系人姓名
    String contactPhone = "";   //楼上联系电话
    String contactAddress = ""; //楼上联系人详细地址
    String city = "";           //楼上联系人城市
    String region = "";         //楼上联系人地区
    String province = "";       //楼上联系人省
    String street = "";         //楼上联系人街道

    /**
     * Exchange-side address parts; the detail text is taken from the view only when
     * validateExchangeContact passes.
     */
    String exchangeDetailAddress = "";
    String exchangeCity = "";
    String exchangeRegion = "";
    String exchangeProvince = "";
    String exchangeStreet = "";
    // 1: 只填上门地址, 2: 只填换货地址, 3: 两者都填
    private int addressMode = 0;
    /**
     * Replaced wholesale on each address load; getDefaultAddress scans it.
     */
    List<AddressListResponse> addressList;
    /**
     * Product URLs first, with report URLs appended later. Each entry is imgSrc + "/" + content +
     * ",", so two images under source h with contents a and b give "h/a,h/b,".
     */
    String uploadedImageUrls;
    private String uploadedPicUrls;
    private String uploadedReportUrls;

    /**
     * Shared by both contact icons. The request code (111 or 222) is passed straight on to
     * pickContact, which reuses it as the activity request code, so onActivityResult knows which
     * section to fill.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            if (requestCode == 111) {
                pickContact(111);
            } else if (requestCode == 222) {
                pickContact(222);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Only a permanent denial opens the settings prompt; an ordinary denial does nothing,
            // and the user can tap the icon again.
            if (AndPermission.hasAlwaysDeniedPermission(mBaseContext, deniedPermissions)) {
                if (contactPermissionDialog == null) {
                    initPermissionDialog();
                }
                contactPermissionDialog.show();
            }
        }
    };

    /**
     * Its field initializers call findViewById at construction time, so an instance must be
     * created only after vsOrderDoor.inflate(); creating it earlier would leave every field null.
     */
    class UploadViews {
        EditView nameView = (EditView) findViewById(R.id.et_up_contacts_name);
        EditView phoneView = (EditView) findViewById(R.id.et_up_contacts_phone);
        EditView detailAddressView = (EditView) findViewById(R.id.et_up_detail_address);
        TextView addressText = (TextView) findViewById(R.id.tv_up_address);
        ImageView phoneIcon = (ImageView) findViewById(R.id.iv_add_up_phone);
        LinearLayout chooseAddressLayout = (LinearLayout) findViewById(R.id.ll_up_choose_address);
        TextView doorTitleView = (TextView) findViewById(R.id.tv_up_door_title);

        public UploadViews() {
        }
    }

    /**
     * Same construction rule as UploadViews: create it only after vsOrderExchange.inflate() so the
     * lookups find the inflated views.
     */
    class ExchangeViews {
        EditView detailAddressView = (EditView) findViewById(R.id.et_exchange_detail_address);
        TextView addressText = (TextView) findViewById(R.id.tv_exchange_address);
        EditView nameView = (EditView) findViewById(R.id.et_exchange_name);
        EditView phoneView = (EditView) findViewById(R.id.et_exchange_phone);
        ImageView phoneIcon = (ImageView) findViewById(R.id.iv_exchange_phone);
        LinearLayout chooseAddressLayout = (LinearLayout) findViewById(R.id.ll_exchange_choose_address);

        public ExchangeViews() {
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * The extra keys here must match the ones initView reads; a missing int extra falls back to 0
     * there, which selects no address section.
     */
    public static void start(Activity activity, String orderNo,int customerExpect,int pickwareType,String sku){
        Intent intent = new Intent(activity, OrderAfterInfoActivity.class);
        intent.putExtra("orderNo",orderNo);
        intent.putExtra("skuCode",sku);
        intent.putExtra("customerExpect",customerExpect);
        intent.putExtra("pickwareType",pickwareType);
        activity.startActivity(intent);
    }

    /**
     * Reads the launch extras and creates the presenter before anything else, because
     * initPresenters returns that field.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_after_info);
        baseLayout.setTitle("售后申请");
        addressList = new ArrayList<>();

        orderNo = getIntent().getStringExtra("orderNo");
        skuCode = getIntent().getStringExtra("skuCode");
        customerExpect = getIntent().getIntExtra("customerExpect", 0);
        pickwareType = getIntent().getIntExtra("pickwareType", 0);

        presenter = new AfterSalePresenter(this);
        // Runs the heavier setup once the main queue first goes idle, which lets the first frame
        // appear sooner. Returning false removes the handler, so the setup happens exactly once.
        // Before it runs, cityDialog is null, which is why the address click listeners check it.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                tvCommit.setClickEnabled(true);
                initViewsByType();
                initDialogs();
                return false;
            }
        });
    }

    /**
     * Decides the sections and addressMode. For example, pickwareType 4 with customerExpect 20
     * inflates both sections and sets mode 3, while pickwareType 40 with customerExpect 10
     * inflates nothing and sets mode 4. Any other combination leaves mode 0 and no sections. The
     * address list is loaded in every case.
     */
    private void initViewsByType() {
        if (pickwareType == 4) { // 上门取货
            vsOrderDoor.inflate();
            uploadViews = new UploadViews();
            bindUploadListeners();

            if (customerExpect == 10) {
                addressMode = 1;
            } else if (customerExpect == 20) {
                exchangeType = 10;
                addressMode = 3;
                vsOrderExchange.inflate();
                exchangeViews = new ExchangeViews();
                bindExchangeListeners();
            }

        } else if (pickwareType == 40) {
            if (customerExpect == 10) {
                addressMode = 4;
            } else if (customerExpect == 20) {
                exchangeType = 10;
                addressMode = 2;
                vsOrderExchange.inflate();
                exchangeViews = new ExchangeViews();
                bindExchangeListeners();
            }
        }
        // Called last so the section holders already exist when refreshAddress prefills them.
        loadAddressList();
    }

    private void bindExchangeListeners() {
        exchangeViews.phoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Runtime permission requests exist only from Android M on; older versions go
                // straight to the contact picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestContactsPermission(222);
                } else {
                    pickContact(222);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        exchangeViews.chooseAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (cityDialog != null) {
                    // The target must be set before the dialog opens, because onConfirm uses it to
                    // choose which address fields to overwrite.
                    pendingPickTarget = 222;
                    cityDialog.show();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void bindUploadListeners() {
        uploadViews.phoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Code 111 rides through the permission callback and the picker result so the
                    // chosen number lands in the pickup phone field.
                    requestContactsPermission(111);
                } else {
                    pickContact(111);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        uploadViews.chooseAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (cityDialog != null) {
                    // Marks the pickup section as the receiver of the next city-dialog
                    // confirmation.
                    pendingPickTarget = 111;
                    cityDialog.show();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Prefills only from the default address (isDefault equal to "1"). With no default, or in mode
     * 0 or 4, nothing is filled. Mode 3 copies the same default into both sections.
     */
    public void refreshAddress() {
        AppLogger.debug("setRefreshAddress--->");
        if (addressList != null && addressList.size() > 0 && getDefaultAddress() != null) {
            AppLogger.debug("addressListResponse--->");
            AddressListResponse addressListResponse = getDefaultAddress();
            if (addressMode == 1) {
                fillUploadAddress(addressListResponse);
            } else if (addressMode == 2) {
                fillExchangeAddress(addressListResponse);
            } else if (addressMode == 3) {
                fillUploadAddress(addressListResponse);
                fillExchangeAddress(addressListResponse);
            }
        }
    }

    /**
     * Stores the region parts into the fields used for submission right away, so an untouched
     * prefill is still submitted. Name, phone and detail go only into the views, and
     * validateUploadContact reads them back later.
     */
    public void fillUploadAddress(AddressListResponse addressListResponse) {
        if (uploadViews != null) {
            uploadViews.phoneView.setText(addressListResponse.phone);
            uploadViews.nameView.setText(addressListResponse.custName);
            uploadViews.detailAddressView.setText(addressListResponse.address);
            city = addressListResponse.city;
            region = addressListResponse.region;
            province = addressListResponse.province;
            street = addressListResponse.street;
            AppLogger.debug("addressListResponse--->->" + province + city + region + street);
            // Parts are joined with no separator, for example province P, city C, region R and
            // street S display as "PCRS".
            uploadViews.addressText.setText(province + city + region + street);
        }
    }

    /**
     * Like fillUploadAddress, but the region parts go into the exchange fields.
     */
    public void fillExchangeAddress(AddressListResponse addressListResponse) {
        if (exchangeViews != null) {
            exchangeViews.phoneView.setText(addressListResponse.phone);
            exchangeViews.nameView.setText(addressListResponse.custName);
            exchangeViews.detailAddressView.setText(addressListResponse.address);
            exchangeCity = addressListResponse.city;
            exchangeRegion = addressListResponse.region;
            exchangeProvince = addressListResponse.province;
            exchangeStreet = addressListResponse.street;
            AppLogger.debug("exchangeAddressHolder--->->" + province + city + region + street);
            exchangeViews.addressText.setText(exchangeProvince + exchangeCity + exchangeRegion + exchangeStreet);
        }
    }

    /**
     * The user id and "5" are passed through unchanged. A successful response replaces addressList
     * and triggers refreshAddress; an error only shows a toast.
     */
    public void loadAddressList() {
        AuthApi.queryAddressList(mBaseContext, UserManager.getInstance().getUserId(),"5", new BaseRequestAgent.ResponseListener() {
            public void onAddressLoaded(AddressListResponse response) {
                if (response != null && response.data != null) {
                    addressList.clear();
                    // The response data is added through a raw Collection cast, with no element
                    // type checked at this point.
                    addressList.addAll((Collection) response.data);
                    refreshAddress();
                }
            }

            @Override
            public void onError(BaseBean message) {
                CommonLoadingView.showErrorToast(message);
            }

            @Override
            public void onSuccess(BaseBean result) {
                // The generic result is cast to AddressListResponse before being handed on.
                onAddressLoaded((AddressListResponse)result);
            }
        });
    }

    /**
     * Linear scan that returns the first entry flagged "1", or null if there is none.
     * refreshAddress calls it twice, so the scan runs twice per refresh.
     */
    public AddressListResponse getDefaultAddress() {
        for (int i = 0; i < addressList.size(); i++) {
            if ("1".equals(addressList.get(i).isDefault)) {
                return addressList.get(i);
            }
        }
        return null;
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    /**
     * Used after a city-dialog pick: it writes the joined region text, then left-aligns it and
     * switches it to the dark text colour.
     */
    private void setColoredText(TextView tv, String province, String city, String district, String street) {
        tv.setText(province + city + district + street);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setTextColor(ContextCompat.getColor(mBaseContext, R.color.color_282828));
    }

    /**
     * Called once from the idle handler; it also sets up both image selectors and the starred red
     * titles of the required sections.
     */
    private void initDialogs() {
        initImageSelectors();
        AppUtils.setSpannedText(tvUpPicTitle, "* ", "上传照片", R.color.red, R.color.color_282828);
        AppUtils.setSpannedText(tvDoorTitle, "* ", "问题描述", R.color.red, R.color.color_282828);

        if (saleBagPicker == null) {
            saleBagPicker = new PackageTypeDialog(mBaseContext);
        }
        saleBagPicker.setOnTypeSelectedListener(new PackageTypeDialog.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(int index, String item) {
                tvSaleBag.setText(item);
                saleBagIndex = index;
            }
        });

        // The confirm listener below reads pendingPickTarget only when the user confirms, so one
        // dialog serves both sections.
        cityDialog = new ChooseCityDialog(mBaseContext);
        cityDialog.setOnConfirmListener(new ChooseCityDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String province, String city, String district, String street) {
                // Only 111 and 222 store anything; while the target is still -1, a confirmation is
                // ignored.
                if (pendingPickTarget == 111) {
                    OrderAfterInfoActivity.this.province = province;
                    OrderAfterInfoActivity.this.city = city;
                    OrderAfterInfoActivity.this.region = district;
                    OrderAfterInfoActivity.this.street = street;
                    setColoredText(uploadViews.addressText, province, city, district, street);

                } else if (pendingPickTarget == 222) {
                    OrderAfterInfoActivity.this.exchangeProvince = province;
                    OrderAfterInfoActivity.this.exchangeCity = city;
                    OrderAfterInfoActivity.this.exchangeRegion = district;
                    OrderAfterInfoActivity.this.exchangeStreet = street;
                    setColoredText(exchangeViews.addressText, province, city, district, street);
                }
            }
        });
    }

    /**
     * Creates the temporary directory the upload threads write into, so it must run before any
     * upload starts.
     */
    private void initImageSelectors() {
        imageSelect.setDefault_image(R.drawable.ic_select_pic_photo);
        imageSelectReport.setDefault_image(R.drawable.ic_select_pic_report);
        CacheFileUtils.createDir(CacheFileUtils.tempSaleImageDir);

        storagePermissionDialog = new PermissionDialog(mBaseContext);
        storagePermissionDialog.setConfirmStr("去开启");
        storagePermissionDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void confirm() {
                // Opens this app's system settings page so the user can grant the permission
                // there.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                storagePermissionDialog.dismiss();
                permissionDeclined = false;

            }

            @Override
            public void cancel() {
                storagePermissionDialog.dismiss();
                // Cancelling the storage or camera prompt closes the whole screen.
                finish();
            }
        });

        // The selectors get the permission hook only on M and later, where runtime permissions
        // apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageSelect.setOnPermissionListener(new ImagesSelectView.OnPermissionListener() {
                @Override
                public void requestPermission() {
                    requestStoragePermission(111);
                }
            });

            imageSelectReport.setOnPermissionListener(new ImagesSelectView2.OnPermissionListener() {
                @Override
                public void requestPermission() {
                    requestStoragePermission(222);
                }
            });
        }

    }

    /**
     * Remembers the requesting selector, then asks for storage only; onPermissionGranted chains
     * the camera request after storage is granted.
     */
    public void requestStoragePermission(int pendingPermissionType) {
        this.pendingPermissionType = pendingPermissionType;
        requestPermission2(false, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }


    /**
     * Runs the base click handling first, then handles the package-type row and the commit button.
     */
    @Override
    @OnClick({R.id.ll_sale_bag, R.id.tv_commit})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_sale_bag:
                if (saleBagPicker != null) {
                    // Opens the picker with the current index so it reflects the last choice.
                    saleBagPicker.selectType(saleBagIndex);
                }
                break;
            case R.id.tv_commit:
                // The confirmation dialog appears only after every check passes; any failure has
                // already shown its own toast.
                if (validateForm()) {
                    showConfirmDialog();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Nothing is uploaded until the user confirms, because submission cannot be edited afterwards.
     */
    private void showConfirmDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(mBaseContext);
        confirmDialog.setContent("售后申请提交后不可修改，确认申请？");
        confirmDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void confirm() {
                uploadImages();
                confirmDialog.dismiss();
            }

            @Override
            public void cancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Checks run in a fixed order: description, at least one product image, then contacts by
     * addressMode. For example, in mode 3 with an empty exchange name, the pickup check passes and
     * stores contactName, then the exchange check shows a toast and the method returns false.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastUtils.showLongToast("请填写问题描述");
            return false;
        }

        if (imageSelect != null && imageSelect.getSelectImages().size() == 0) {
            ToastUtils.showLongToast("请选择上传图片");
            return false;
        }

        // The description is captured only after the first two checks pass, so problemDesc holds
        // the text that was actually validated.
        problemDesc = etInput.getText().toString();
        if (addressMode == 1) {
            if (validateUploadContact()) {
                return true;
            }
        } else if (addressMode == 2) {
            if (validateExchangeContact()) {
                return true;
            }

        } else if (addressMode == 3) {
            if (validateUploadContact()) {
                if (validateExchangeContact()) {
                    return true;
                }
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * The exchange name and phone must equal the pickup contact's values whenever those are
     * non-empty. In mode 2 they stay empty, so no comparison is made there. Only the detail
     * address is copied into a field.
     */
    private boolean validateExchangeContact() {
        exchangeViews.phoneView.checkFormat("phone");
        exchangeViews.nameView.checkFormat("name");
        if (TextUtils.isEmpty(exchangeViews.nameView.getText().toString())) {
            ToastUtils.showLongToast("联系人姓名不能为空");
            return false;
        }
        if (!TextUtils.isEmpty(contactName) && !contactName.equals(exchangeViews.nameView.getText().toString())) {
            ToastUtils.showLongToast("联系人姓名不一致，请重修修改后提交");
            return false;
        }

        if (TextUtils.isEmpty(exchangeViews.phoneView.getText().toString())) {
            ToastUtils.showLongToast("联系人手机号不能为空");
            return false;
        }
        if (!TextUtils.isEmpty(contactPhone) && !contactPhone.equals(exchangeViews.phoneView.getText().toString())) {
            ToastUtils.showLongToast("联系人电话不一致，请重新修改后提交");
            return false;
        }
        if (TextUtils.isEmpty(exchangeViews.detailAddressView.getText().toString())) {
            ToastUtils.showLongToast("联系人详细地址不能为空");
            return false;
        }
        exchangeDetailAddress = exchangeViews.detailAddressView.getText().toString();

        return true;
    }

    /**
     * Each value is stored as soon as it passes, so a later failure still leaves the earlier
     * fields updated.
     */
    private boolean validateUploadContact() {
        uploadViews.phoneView.checkFormat("phone");
        uploadViews.nameView.checkFormat("name");
        if (TextUtils.isEmpty(uploadViews.nameView.getText().toString())) {
            ToastUtils.showLongToast("联系人姓名不能为空");
            return false;
        } else
            contactName = uploadViews.nameView.getText().toString();

        if (TextUtils.isEmpty(uploadViews.phoneView.getText().toString())) {
            ToastUtils.showLongToast("联系人手机号不能为空");
            return false;
        } else
            contactPhone = uploadViews.phoneView.getText().toString();

        if (TextUtils.isEmpty(uploadViews.detailAddressView.getText().toString())) {
            ToastUtils.showLongToast("联系人详细地址不能为空");
            return false;
        } else
            contactAddress = uploadViews.detailAddressView.getText().toString();

        return true;
    }


    /**
     * The selected images are decoded and re-saved to the temporary directory on a background
     * thread. Back on the UI thread it shows loading and uploads them as TYPE_FIRST, and
     * onUploadSuccess(UploadFilesResponse) continues the chain.
     */
    private void uploadImages() {
        final List<ImageItem> selectedImages = imageSelect.getSelectImages();
        if (selectedImages.size() == 0) {
            ToastUtils.showLongToast("请上传图片");
        } else if (selectedImages.size() > 0) {
            // Filled only by the worker thread; the UI runnable that reads it is posted after the
            // loop has finished.
            final ArrayList<String> paths = new ArrayList<>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 读取图片并保存到临时目录
                    for (ImageItem img : selectedImages) {
                        // The qk1_ prefix marks product images; the report images copied later use
                        // qk2_.
                        String lastUrl = CacheFileUtils.tempSaleImageDir + "/qk1_" + System.currentTimeMillis() + ".jpg";
                        Bitmap bitmap = ImageUtils.loadBitmap(img.imagePath);
                        CacheFileUtils.saveBitmap(bitmap, lastUrl);
                        paths.add(lastUrl);
                    }

                    // 启动异步上传
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                            presenter.uploadFiles(paths, AfterSalePresenter.TYPE_FIRST);
                        }
                    });

                }
            }).start();
        }
    }

    /**
     * The granted or denied result comes back through permissionCallback with the same request
     * code.
     */
    public void requestContactsPermission(int requestPermissionCode){
        AndPermission.with(this)
                .requestCode(requestPermissionCode)
                .permission(new String[]{Manifest.permission.READ_CONTACTS})
                .callback(permissionCallback)
                .start();
    }

    /**
     * The parameter is passed on as the request code, which onActivityResult matches against 111
     * and 222. Any exception, for example when no app handles ACTION_PICK, is swallowed and
     * nothing happens.
     */
    public void pickContact(int resultCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, resultCode);
        } catch (Exception e) {
        }
    }

    /**
     * Sets the texts of the contacts-permission prompt; this is shared by a permanent denial and a
     * contact query that returns no rows.
     */
    private void initPermissionDialog() {
        contactPermissionDialog = new PermissionDialog(mBaseContext);
        contactPermissionDialog.setPermissionStr("请开启读取通讯录权限后重试");
        contactPermissionDialog.setNeedFinish(false);
        contactPermissionDialog.setConfirmStr("去设置");
        contactPermissionDialog.setCancleStr("暂不");
        contactPermissionDialog.setTitle("读取通讯录权限未开启");
    }

    /**
     * Grants arrive in two steps. A storage grant first requests the camera; a camera grant then
     * opens the selector named by pendingPermissionType. For example, tapping the report selector
     * sets 222, storage is granted, the camera is requested and granted, and
     * imageSelectReport.skipForResult() runs.
     */
    @Override
    public void onPermissionGranted(@NonNull String[] grantedPermissions) {
        super.onPermissionGranted(grantedPermissions);
        for (String permission : grantedPermissions) {
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                // 接着请求摄像头权限
                requestPermission2(false, new String[]{Manifest.permission.CAMERA});
                break;
            }
        }

        for (String permission : grantedPermissions) {
            if (Manifest.permission.CAMERA.equals(permission)) {
                if (pendingPermissionType == 111) {
                    if (imageSelect != null) {
                        imageSelect.skipForResult();
                    }
                } else if (pendingPermissionType == 222) {
                    if (imageSelectReport != null) {
                        imageSelectReport.skipForResult();
                    }
                }
                break;
            }
        }


    }

    /**
     * Shows the storage/camera prompt with text naming the refused permission. Any other
     * permission gives an empty type word in the message.
     */
    @Override
    public void onPermissionReallyDeclined(@NonNull String permission) {
        super.onPermissionReallyDeclined(permission);
        permissionDeclined = true;
        String promptStr;
        String type = "";
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            type = "存储";
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            type = "相机";
        }
        promptStr = "添加图片需要" + type + "权限才可正常使用";
        storagePermissionDialog.setPermissionStr(promptStr);
        storagePermissionDialog.show();
    }

    /**
     * Only RESULT_OK results are handled. Codes 111 and 222 come from the contact picker, 200 and
     * 300 from the two image selectors.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.debug("--->" + resultCode + "--->" + requestCode + "--->" + data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                case 222:
                    try {
                        ContentResolver contentResolver = mBaseContext.getContentResolver();
                        Uri contactUri = data.getData();
                        // 查询联系人，此contactUri为上个方法回调的data.getData()
                        Cursor contactCursor = mBaseContext.managedQuery(contactUri, null, null, null, null);
                        // A null cursor means the query failed; zero rows shows the
                        // contacts-permission prompt instead.
                        if (contactCursor == null) {
                            ToastUtils.showLongToast("获取通讯录失败");
                            return;
                        } else if (contactCursor.getCount() == 0) {
                            if (contactPermissionDialog == null) {
                                initPermissionDialog();
                            }
                            contactPermissionDialog.show();
                            return;
                        } else {
                            contactCursor.moveToFirst();
                        }
                        // 联系人id
                        String contactId = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // 查询联系人电话
                        Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                        // 联系人名字
                        String name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // 循环遍历电话号码s
                        while (phoneCursor != null && phoneCursor.moveToNext()) {
                            String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Strips the country prefix, dashes and spaces; for example "+86
                            // 123-4567-8901" becomes "12345678901", which has 11 characters and is
                            // accepted.
                            phoneNumber = phoneNumber.replace("+86", "").replace("-", "").replace(" ", "");
                            StringBuilder sb = new StringBuilder(phoneNumber.replaceAll(" ", ""));
                            // Numbers that are not 11 characters long are skipped with a toast. If
                            // a contact has several valid numbers, the last one written to the
                            // field wins.
                            if (sb.toString().length() != 11) {
                                ToastUtils.showLongToast("手机号码格式有误");
                                continue;
                            }

                            if (requestCode == 111) {
                                uploadViews.phoneView.setText(sb.toString());
                            } else if (requestCode == 222) {
                                exchangeViews.phoneView.setText(sb.toString());
                            }
                        }
                        if (phoneCursor != null)
                            phoneCursor.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case 200:
                    // Hands the product picker's result to its selector, then requests a new
                    // layout so the added thumbnails appear.
                    if (imageSelect != null) {
                        imageSelect.doResult(requestCode, resultCode, data);
                    }
                    imageSelect.requestLayout();
                    break;
                case 300:
                    // Same as above for the report selector.
                    if (imageSelectReport != null) {
                        imageSelectReport.doResult(requestCode, resultCode, data);
                    }
                    imageSelectReport.requestLayout();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void setData() {

    }

    /**
     * Opens the result screen with the server message and status 1; the BaseBean error overload
     * below does the same with status 2.
     */
    @Override
    public void onUploadSuccess(BaseBean baseBean) {
        OrderAfterResultActivity.start(mBaseContext,baseBean.message,1);
    }

    @Override
    public void onUploadError(BaseBean baseBean) {
        OrderAfterResultActivity.start(mBaseContext,baseBean.message,2);
    }

    /**
     * Builds the product URL string from the first upload. With no report images it submits at
     * once; otherwise it copies those images and uploads them as TYPE_SECOND. A null response or
     * an empty imgUrls list only hides loading.
     */
    @Override
    public void onUploadSuccess(UploadFilesResponse uploadFilesResponse) {
        hideLoading();

        if (uploadFilesResponse != null && ((UploadFilesResponse) uploadFilesResponse.data).imgUrls.size() > 0) {
            uploadedPicUrls = "";
            for (int i = 0; i < ((UploadFilesResponse) uploadFilesResponse.data).imgUrls.size(); i ++){
                uploadedPicUrls += ((UploadFilesResponse) uploadFilesResponse.data).imgSrc + "/" + ((UploadFilesResponse) uploadFilesResponse.data).imgUrls.get(i).content + ",";
                AppLogger.debug(uploadedPicUrls+ "---->");
            }

            uploadedImageUrls = uploadedPicUrls;
            // Skipping the second upload keeps a single round trip when no report photos were
            // chosen.
            if (imageSelectReport != null && imageSelectReport.getSelectImages().size() == 0){
                if (TextUtils.isEmpty(uploadedPicUrls)){
                    ToastUtils.showLongToast("请提供商品图片");
                    return;
                }
                submitAfterSale(orderNo, skuCode, problemDesc, uploadedImageUrls, saleBagIndex, customerExpect, pickwareType, exchangeType, contactName, contactPhone, contactAddress, city, region, province, street, exchangeDetailAddress, exchangeCity, exchangeRegion, exchangeProvince, exchangeStreet);
                return;
            }

            final List<ImageItem> selectedImages = imageSelectReport.getSelectImages();
            final ArrayList<String> paths = new ArrayList<>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 读取图片并保存到临时目录
                    for (ImageItem img : selectedImages) {
                        // Report copies use the qk2_ prefix in the same temporary directory as the
                        // product copies.
                        String lastUrl = CacheFileUtils.tempSaleImageDir + "/qk2_" + System.currentTimeMillis() + ".jpg";
                        Bitmap bitmap = ImageUtils.loadBitmap(img.imagePath);
                        CacheFileUtils.saveBitmap(bitmap, lastUrl);
                        paths.add(lastUrl);
                    }

                    // 启动异步上传
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                            presenter.uploadFiles(paths, AfterSalePresenter.TYPE_SECOND);
                        }
                    });

                }
            }).start();

        }
    }

    /**
     * Builds the report URL string the same way, appends it to uploadedImageUrls and submits. It
     * still requires the product URL string from the first step to be non-empty.
     */
    @Override
    public void onUploadError(UploadFilesResponse uploadFilesResponse) {
        hideLoading();

        if (uploadFilesResponse != null && ((UploadFilesResponse) uploadFilesResponse.data).imgUrls.size() > 0) {
            uploadedReportUrls = "";
            for (int i = 0; i < ((UploadFilesResponse) uploadFilesResponse.data).imgUrls.size(); i ++){
                uploadedReportUrls += ((UploadFilesResponse) uploadFilesResponse.data).imgSrc + "/" + ((UploadFilesResponse) uploadFilesResponse.data).imgUrls.get(i).content + ",";
                AppLogger.debug(uploadedReportUrls+ "---->");
            }

            // Appending keeps product URLs ahead of report URLs in the submitted list.
            uploadedImageUrls += uploadedReportUrls;
            if (TextUtils.isEmpty(uploadedPicUrls)){
                ToastUtils.showLongToast("请提供商品图片");
                return;
            }

            submitAfterSale(orderNo, skuCode, problemDesc, uploadedImageUrls, saleBagIndex, customerExpect, pickwareType, exchangeType, contactName, contactPhone, contactAddress, city, region, province, street, exchangeDetailAddress, exchangeCity, exchangeRegion, exchangeProvince, exchangeStreet);
        }
    }

    /**
     * Clears both selectors once the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageSelect != null) {
            imageSelect.clearImageNotDeleteFile();
        }
        if (imageSelectReport != null) {
            imageSelectReport.clearImageNotDeleteFile();
        }
    }

    /**
     * 提交售后申请
     */
    private void submitAfterSale(String orderNo, String skuCode, String problemDesc, String itemPict, int itemProblem, int customerExpect, int pickwareType, int exchangeType, String name,
                   String phone, String address,  String city, String region, String province, String street, String sDetail, String sCity, String sRegion, String sProvince, String sStreet) {

        presenter.submitAfterSale(orderNo, skuCode, problemDesc, itemPict, itemProblem, customerExpect, pickwareType, exchangeType, name, phone, address, city, region, province, street, sDetail, sCity, sRegion, sProvince, sStreet);
    }

    /**
     * Each lifecycle override wraps the base call in instrumentation hooks, with a begin or start
     * call before super and an end call after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
