/*
 * Runs one step of an authorization flow as a form for work, income, housing and two contact
 * persons, with location gathered in the background. Choice rows load options through the
 * presenter and write display text into a view and a code into its tag. Contact numbers come from
 * the phone's contacts picker and are checked before use. The shared draft field follows whichever
 * input the user is on: each switch stamps the time spent and, when the value changed, appends a
 * record to riskParam. The Next button validates the form, needs a location fix, then sends
 * everything from worker threads together with riskParam.
 */
package com.pridatra.mall.auth.personInfo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.android.volley.mynet.BaseRequestAgent;
import com.fastaccess.permission.base.PermissionFragmentHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.app.agreement.data.CommonAgreementGroupBean;
import com.pridatra.app.agreement.view.CommonAgreementNorDialog;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthActivity;
import com.pridatra.mall.auth.data.AuthCashLoanPersonInfoResponse;
import com.pridatra.mall.auth.data.AuthPersonInfoOptionResponse;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.base.TipsDialog;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.index.presenter.AddressCheckPresenter;
import com.pridatra.mall.index.view.callback.ContactsView;
import com.pridatra.mall.index.view.dialog.LoopPickerDialog;
import com.pridatra.mall.location.LocationHelper;
import com.pridatra.mall.location.core.LocationCallback;
import com.pridatra.mall.location.core.LocationInfo;
import com.pridatra.mall.location.tencent.TencentLocationProviderFactory;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.param.RiskPersonalInfoParam;
import com.pridatra.mall.model.bean.response.AuthResultResponse;
import com.pridatra.mall.model.bean.response.CompanyAddressResponse;
import com.pridatra.mall.model.bean.response.CompanyResponse;
import com.pridatra.mall.model.bean.response.ContactsResponse;
import com.pridatra.mall.model.bean.response.ControlResponse;
import com.pridatra.mall.model.bean.response.QueryPersonInfoResponse;
import com.pridatra.mall.model.bean.response.VocationResponse;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.NetworkUtil;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.dialog.ChooseCityDialog;
import com.pridatra.mall.widget.dialog.ConfirmDialog;
import com.pridatra.mall.widget.dialog.CustomDialogUtil;
import com.pridatra.mall.widget.dialog.PermissionDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the presenter's view, as the listener for the shared selection dialog (onBankSelected),
 * and as the view for the address and company checks. All of its callbacks write into the same
 * form widgets and fields.
 */
@NBSInstrumented
public class PersonInfo2Fragment extends BaseFragment implements PersonInfoView,
        BankSelectDialog.OnBankSelectedListener, ContactsView {

    private View rootView;

    @BindView(R.id.tv_vocation)
    TextView tvVocation;       //从事行业
    @BindView(R.id.et_email)
    EditView etEmail;          //邮箱
    /**
     * Last company-name search result, or null after a failed search. showCompanyList replaces it
     * on every answer.
     */
    private List<CompanyResponse> companyList;           //公司列表
    /**
     * Stays null until the first address search answer reaches showCompanyAddressList.
     * onFocusChange uses that null to decide whether it still has to attach the list's adapter and
     * empty view.
     */
    private List<CompanyAddressResponse> companyAddressList; //地址列表
    @BindView(R.id.et_receiving_name)
    EditView etCompanyName;    //公司名称
    /**
     * The company phone is split into three inputs: area code, middle number and last part.
     * submitInfo joins them with "-", and fillFromLoanInfo splits a stored number back on "-".
     */
    @BindView(R.id.et_company_phone)
    EditView etCompanyPhone;
    @BindView(R.id.et_company_phone_last)
    EditView etCompanyPhoneLast;
    @BindView(R.id.et_company_phone_middle)
    EditView etCompanyPhoneMiddle;
    @BindView(R.id.et_detail_address)
    EditView etDetailAddress;    //公司详细地址
    @BindView(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;        //公司地址
    @BindView(R.id.tv_income)
    TextView tvIncome;         //收入来源
    @BindView(R.id.tv_payroll_date)
    TextView tvPayrollDate;    //工资发放日
    @BindView(R.id.et_monthly_income)
    EditView etMonthlyIncome;  //月收入
    @BindView(R.id.tv_house_info)
    TextView tvHouseInfo;      //房屋情况
    @BindView(R.id.tv_live_address)
    TextView tvLiveAddress;    //居住地址
    @BindView(R.id.et_house_address)
    EditView etHouseAddress;    //详细地址
    @BindView(R.id.tv_loan_use)
    TextView tvLoanUse;    //借款用途
    @BindView(R.id.et_home_contacts_name)
    EditView etContactsHomeName;   //家庭联系人姓名
    @BindView(R.id.et_home_contacts_phone)
    EditView etContactsHomePhone;  //家庭联系人号码
    @BindView(R.id.tv_home_relationship)
    TextView tvHomeRelationship;   //家庭联系人关系
    @BindView(R.id.et_contacts_name)
    EditView etContactsName;       //其他联系人姓名
    @BindView(R.id.et_contacts_phone)
    EditView etContactsPhone;      //其他联系人号码
    @BindView(R.id.tv_other_relationship)
    TextView tvOtherRelationship;  //其他联系人关系
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.ll_live_address)
    LinearLayout llLiveAddress;
    /**
     * Shown by the company list view whenever its adapter holds no rows.
     */
    @BindView(R.id.emptyview)
    LinearLayout emptyView;
    /**
     * Popup panel for company-name suggestions. It is hidden at start, when a suggestion is
     * picked, or when the panel itself is tapped.
     */
    @BindView(R.id.ll_company_view)
    LinearLayout llCompanyView;
    @BindView(R.id.lv_company_list)
    ListView lvCompany;
    @BindView(R.id.emptyview_address)
    LinearLayout emptyViewAddress;
    @BindView(R.id.ll_company_view_address)
    LinearLayout llCompanyViewAddress;
    @BindView(R.id.lv_company_list_address)
    ListView lvCompanyAddress;
    @BindView(R.id.tv_company_tips)
    TextView tvCompanyTips;
    @BindView(R.id.tv_company_title)
    TextView tvCompanyTitle;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_add_phone)
    ImageView ivAddPhone;
    @BindView(R.id.iv_add_home_phone)
    ImageView ivAddHomePhone;


    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Agreement row. It stays hidden until showAgreements finds a usable agreement group.
     */
    @BindView(R.id.container_protocols)
    View mContainerProtocols;
    @BindView(R.id.iv_protocols)
    ImageView mIvProtocols;
    @BindView(R.id.tv_protocols)
    TextView mTvProtocols;

    /**
     * Shared by the contact-permission flows. It holds whichever dialog was built last:
     * initPermissionDialog ends by calling initContactsPermissionDialog, and a denied permission
     * in the Next flow builds it again.
     */
    private PermissionDialog permissionDialog;
    private BaseListAdapter<CompanyResponse> companyAdapter;
    private BaseListAdapter<CompanyAddressResponse> companyAddressAdapter;
    /**
     * These picker dialogs are built again each time their options arrive, so each one holds
     * listeners bound to the latest list.
     */
    private LoopPickerDialog<VocationResponse> vocationAdapter;
    private LoopPickerDialog<ContactsResponse> homeRelationAdapter, otherRelationAdapter;
    private List<VocationResponse> vocationList;
    private List<ContactsResponse> homeContactsList;
    private List<ContactsResponse> otherContactsList;
    /**
     * Coordinates kept as strings by the location callback. The Next button refuses to submit
     * while either one, or locationAreaCode, is empty.
     */
    private String latitude, longitude;    //经纬度
    private String selectedCompanyName;     //公司名称
    private String selectedCompanyAddress;     //公司地址
    /**
     * Set together when an item is confirmed in the vocation picker.
     */
    String vocationCode, vocationName;    //行业编码
    String homeRelation, otherRelation;    //亲属关系
    String homePersonType, otherPersonType;    //亲属关系编码
    private String locationProvince, locationCity, locationDistrict;
    private String locationAreaCode;  //地址编码
    /**
     * Region names and codes for the workplace and the home. fillFromLoanInfo and the city dialog
     * write into them, and submitInfo reads them.
     */
    private AddressSelection workAddress;  //公司地址
    private AddressSelection liveAddress;  //居住地
    /**
     * Points at workAddress or liveAddress just before the city dialog opens, so the confirm
     * listener knows which one to fill.
     */
    private AddressSelection currentAddress;

    private ChooseCityDialog cityDialog;
    AddressCheckPresenter presenter;
    PersonInfoPresenter personInfoPresenter;
    BaseDialog gpsDialog;
    LocationManager locationManager;
    LocationHelper locationHelper;
    /**
     * Set when the user opens the location settings from the GPS dialog. Cleared when a location
     * attempt fails while GPS is on.
     */
    boolean gpsSettingsRequested = false;
    boolean gpsDisabled = false;
    /**
     * Feature switches with defaults: the company-name and address checks are off, the two contact
     * checks are on. fetchControlConfig overwrites them from the server config when its answer
     * carries data.
     */
    boolean companyNameCheckOpen = false;
    boolean addressCheckOpen = false;
    boolean homeCheckOpen = true;
    boolean otherCheckOpen = true;
    /**
     * Set only after the contacts picker delivered a valid 11-digit number for that contact.
     * Unless prefilledFromLoan is set, validateForm rejects a number that was typed in.
     */
    private boolean homePhonePicked;
    private boolean otherPhonePicked;
    /**
     * Set when fillFromLoanInfo receives data. It lifts the rule that contact numbers must come
     * from the contacts picker.
     */
    boolean prefilledFromLoan = false;

    /**
     * Collects per-field edit records for the whole visit. Entries are added only in saveDraft,
     * and submitInfo passes the object to the presenter as a whole.
     */
    private RiskPersonalInfoParam riskParam = new RiskPersonalInfoParam();
    /**
     * Request code 111 stands for the home contact and 222 for the other contact. On a grant the
     * same code is passed on to pickContact, so the picked number lands in the right field.
     */
    private PermissionListener contactPermissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (requestCode == 111) {
                pickContact(111);
            } else if (requestCode == 222) {
                pickContact(222);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Only a permanent denial shows the settings dialog. An ordinary denial leaves the
            // screen as it is, so the user can tap again and be asked again.
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) { //永久拒绝权限
                if (permissionDialog == null) {
                    initContactsPermissionDialog();
                }
                permissionDialog.show();
            }
        }
    };
    /**
     * True only while clearEditFocus runs. The focus handler of the detail address then leaves
     * early instead of reopening the address panel.
     */
    private boolean suppressFocusDraft = false;
    /**
     * Text view that receives the region picked in the city dialog. It is set together with
     * currentAddress.
     */
    private TextView pendingAddressView;
    /**
     * The input being tracked right now. getDraft replaces it and saves the previous one first.
     */
    private FieldDraft draft;
    private TipsDialog tipDialog;
    /**
     * First agreement group that showAgreements accepted. When isChoose is 1, validateForm blocks
     * until it is ticked.
     */
    private com.pridatra.app.agreement.data.CommonAgreementGroupBean agreement;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before getInstance further down binds this fragment as the listener of the same
        // shared dialog.
        BankSelectDialog.reset();
        rootView = inflater.inflate(R.layout.person_info_2_fragment, null);
        // Must run before initFormFields, which calls methods on the bound views.
        ButterKnife.bind(this, rootView);
        initFormFields();
        baseLayout.setTopBarVisibility(false, false);
        // Depends on personInfoPresenter, which initFormFields creates. Calling it earlier would
        // reach a null presenter.
        personInfoPresenter.loadCashLoanInfo();
        // Starts locating right away. requestLocationPermission below calls locateUser again once
        // fine location is granted.
        locateUser();
        initPermissionDialog();
        initControlConfig();
        initGpsDialog();
        requestLocationPermission();
        BankSelectDialog.getInstance(getAct()).setListener(this);
        // Both address holders are created here with all-null fields. They stay that way until
        // prefill or the city dialog fills them.
        workAddress = new AddressSelection();
        liveAddress = new AddressSelection();
        return rootView;
    }

    /**
     * Sets input rules and length caps on the contact, address and phone inputs. It also builds
     * the city dialog and both presenters, and sets the start visibility of the popups.
     */
    private void initFormFields() {
        etContactsName.checkFormat("name");
        etContactsHomeName.checkFormat("name");
        etContactsPhone.checkFormat("phone");
        etContactsHomePhone.checkFormat("phone");
        etDetailAddress.checkFormat(4);
        // Both detail addresses are capped at 100 characters, the middle phone part at 8 and the
        // area code at 4. The last phone part gets no cap here.
        etDetailAddress.setMaxLength(100);
        etHouseAddress.checkFormat(4);
        etHouseAddress.setMaxLength(100);
        etCompanyPhoneMiddle.checkFormat(1);
        etCompanyPhoneMiddle.setMaxLength(8);
        etCompanyPhone.checkFormat(1);
        etCompanyPhone.setMaxLength(4);
        // Created here so setListener can attach its confirm listener.
        cityDialog = new ChooseCityDialog(mBaseContext, "area_json");
        presenter = new AddressCheckPresenter(this);
        personInfoPresenter = new PersonInfoPresenter(this);
        llCompanyView.setVisibility(View.GONE);
        // Adds the shared focusListener, which starts drafts, on the detail-address and the two
        // contact-name inputs.
        bindFocusListeners();
        mContainerProtocols.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        // When a region is confirmed, it stores the names and codes in whichever address
        // currentAddress points at, then restyles the waiting text view as a filled value.
        cityDialog.setOnConfirmCodeListener(new ChooseCityDialog.OnConfirmCodeListener() {
            @Override
            public void onConfirm(String provinceName, String cityName, String areaName, String townName, String provinceCode, String cityCode, String areaCode, String townCode) {
                if (currentAddress != null) {
                    currentAddress.setArea(provinceName, cityName, areaName, townName);
                    currentAddress.setAreaCode(provinceCode, cityCode, areaCode, townCode);
                }
                if (pendingAddressView != null) {
                    pendingAddressView.setText(String.format("", provinceName, cityName, areaName, townName));
                    pendingAddressView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    pendingAddressView.setTextColor(ContextCompat.getColor(mBaseContext, R.color.color_282828));
                }
                // Picking a region again that leaves the text as isDraftSame sees it still counts
                // as an edit. Example: original "" and current "Area A" gives true, so the draft
                // is marked dirty and saveDraft records it.
                if (draft != null && !draft.dirty) {
                    String address = tvAddress.getText().toString();
                    if (isDraftSame(draft, address)) {
                        draft.dirty = true;
                    }
                }
            }
        });
        // The order of steps matters. The form is validated with toasts, fast repeat taps are
        // dropped, a location fix is required, and only then does the upload and submit start.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateForm(true))
                    return;
                // Placed after validation, so every tap on an invalid form still shows its toast.
                if (AppUtils.isFastClick(R.id.btn_next))
                    return;
                // If any of the three location values is missing, it starts locating again and
                // returns. The user then taps Next once more.
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(locationAreaCode)) {
                    locateUser();
                    ToastUtils.showLongToast("");
                    return;
                }
                // From Android M on, upload starts only once the call-log permission is granted.
                // Below M it starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AndPermission.with(mBaseContext).permission(Manifest.permission.READ_CALL_LOG).callback(new
                            PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                            try {
                                uploadContactsAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            // A denial rebuilds the shared contacts dialog and skips the upload.
                            // The submit at the end of this method still runs.
                            initContactsPermissionDialog();
                        }
                    }).start();
                } else {
                    try {
                        uploadContactsAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every path past the location check. It does not wait for the
                // permission callback above, so the two background jobs can run in either order.
                submitInfo();
            }
        });
        // Before the city dialog opens, focus is cleared so the draft of the previous field is
        // closed, and tracking moves to the work area. The fallback branch, taken only when no
        // city dialog exists, asks for fine location or restarts locating.
        llChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEditFocus();
                getDraft(R.id.ll_choose_address);
                if (cityDialog != null) {
                    pendingAddressView = tvAddress;
                    currentAddress = workAddress;
                    cityDialog.show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionFragmentHelper.getInstance(PersonInfo2Fragment.this).isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)) {   //没有权限
                            setPermissionHelper(false, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
                        } else {
                            locateUser();
                        }
                    }
                }
            }
        });
        // Same flow for the home region, but the city dialog writes into liveAddress and
        // tvLiveAddress. The draft is tracked under the same id as the work address.
        llLiveAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEditFocus();
                getDraft(R.id.ll_choose_address);
                if (cityDialog != null) {
                    pendingAddressView = tvLiveAddress;
                    currentAddress = liveAddress;
                    cityDialog.show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionFragmentHelper.getInstance(PersonInfo2Fragment.this).isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)) {   //没有权限
                            setPermissionHelper(false, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
                        } else {
                            locateUser();
                        }
                    }
                }
            }
        });
        // Any edit marks the current draft dirty. afterTextChanged runs further checks only on
        // text that StringUtils.isValidText accepts.
        etCompanyName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (draft != null && !draft.dirty) {
                    draft.dirty = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isValidText(s.toString(), false)) { //校验合法公司名称
                    // Under four characters it shows a format hint. Text equal to a picked
                    // suggestion is skipped, because picking one calls setText and would otherwise
                    // search again. Example: picking "Acme Trading Ltd" sets selectedCompanyName
                    // first, so the search is not repeated.
                    if (s.toString().length() < 4) {
                        ToastUtils.showLongToast("请输入您的公司名称，如：**市**贸易有限公司");
                    } else if (s.toString().equals(selectedCompanyName)) {
                        return;
                    } else if (companyNameCheckOpen) {
                        presenter.checkCompanyName(s.toString());
                    }

                }
            }
        });

        // Same pattern for the detail address. A search also needs at least one part of the work
        // region to be set, and addressCheckOpen to be on.
        etDetailAddress.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (draft != null && !draft.dirty) {
                    draft.dirty = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isValidText(s.toString(), false)) {
                    if (s.toString().length() < 4) {
                        ToastUtils.showLongToast("");
                    } else if (s.toString().equals(selectedCompanyAddress)) {
                        return;
                    } else if (TextUtils.isEmpty(workAddress.province) && TextUtils.isEmpty(workAddress.city)
                            && TextUtils.isEmpty(workAddress.district) && TextUtils.isEmpty(workAddress.street)) {
                        ToastUtils.showLongToast("请选择工作地址");
                    } else if (addressCheckOpen) {
                        // The region parts are joined into one search prefix, province + city +
                        // district + street, and sent with the typed detail.
                        presenter.searchCompanyAddress(workAddress.province + workAddress.city + workAddress.district + workAddress.street, s.toString());
                    }
                }
            }
        });

        // The contact-name watchers only mark the draft dirty. Format rules come from checkFormat
        // and validateForm.
        etContactsHomeName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (draft != null && !draft.dirty) {
                    draft.dirty = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etContactsName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (draft != null && !draft.dirty) {
                    draft.dirty = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Phone fields and their add icons open the contacts picker, with 111 for the home contact and
     * 222 for the other. On M and later the READ_CONTACTS request comes first. Each choice row
     * passes a category number and its target view to the presenter. showPersonTypeOptions takes
     * such a view and fills it through the shared selection dialog.
     */
    @Override
    @OnClick({R.id.et_contacts_phone, R.id.iv_add_phone, R.id.et_home_contacts_phone, R.id.iv_add_home_phone
            , R.id.ll_vocation, R.id.ll_income, R.id.ll_payroll_date,
            R.id.ll_house_info, R.id.ll_choose_home_relationship,
            R.id.ll_choose_relationship, R.id.ll_industry, R.id.ll_loan_use})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_contacts_phone:
            case R.id.iv_add_phone:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestContactPermission(222);
                } else {
                    pickContact(222);
                }
                break;
            case R.id.et_home_contacts_phone:
            case R.id.iv_add_home_phone:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestContactPermission(111);
                } else {
                    pickContact(111);
                }
                break;
            case R.id.ll_payroll_date:       //工资发放日
                personInfoPresenter.loadOptions(1, tvPayrollDate);
                break;
            case R.id.ll_vocation:           //行业选择
                personInfoPresenter.loadOptions(4, tvVocation);
                break;
            case R.id.ll_industry:           //行业选择
                personInfoPresenter.loadOptions(5, tvIndustry);
                break;
            case R.id.ll_income:           //收入来源
                personInfoPresenter.loadOptions(6, tvIncome);
                break;
            case R.id.ll_house_info:           //房屋情况
                personInfoPresenter.loadOptions(7, tvHouseInfo);
                break;
            case R.id.ll_choose_home_relationship:     //家庭联系人亲属关系
                personInfoPresenter.loadOptions(8, tvHomeRelationship);
                break;
            case R.id.ll_choose_relationship:      //其他联系人亲属关系
                personInfoPresenter.loadOptions(9, tvOtherRelationship);
                break;
            case R.id.ll_loan_use:      //借款用途
                personInfoPresenter.loadOptions(10, tvLoanUse);
                break;
            default:
                break;
        }
    }


    /**
     * Each listed field starts a draft when it gains focus. Only the detail address does more, and
     * only while addressCheckOpen is on.
     */
    @OnFocusChange({R.id.et_receiving_name, R.id.et_detail_address, R.id.et_company_phone
            , R.id.et_company_phone_middle, R.id.et_company_phone_last, R.id.et_email})
    public void onFocusChange(View view, boolean focus) {
        switch (view.getId()) {
            case R.id.et_receiving_name:  //公司名称
                if (focus) {
                    getDraft(R.id.et_receiving_name);
                }
                // With the company-name check off it returns early. With it on, it falls through
                // to the break, so this branch has no further effect either way.
                if (!companyNameCheckOpen) {
                    return;
                }
                break;

            case R.id.et_detail_address:  //详情地址
                if (focus) {
                    getDraft(R.id.et_detail_address);
                }
                if (addressCheckOpen) {
                    // Focus changes caused by clearEditFocus are ignored here. clearEditFocus
                    // hides the panel itself.
                    if (suppressFocusDraft) {
                        return;
                    }
                    if (focus) {
                        llCompanyViewAddress.setVisibility(View.VISIBLE);
                        // The first time, before any search answer, the panel is attached to the
                        // current adapter, which may be null, and to its empty view. After that,
                        // showCompanyAddressList sets the adapter.
                        if (companyAddressList == null) {
                            lvCompanyAddress.setAdapter(companyAddressAdapter);
                            lvCompanyAddress.setEmptyView(emptyViewAddress);
                            llCompanyViewAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    llCompanyViewAddress.setVisibility(View.GONE);
                                }
                            });
                        }
                    } else {
                        llCompanyViewAddress.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.et_company_phone:   //区号

                if (focus) {
                    getDraft(R.id.et_company_phone);
                }
                break;
            case R.id.et_company_phone_last: //最后号码

                if (focus) {
                    getDraft(R.id.et_company_phone_last);
                }
                break;
            case R.id.et_company_phone_middle: //中间号码

                if (focus) {
                    getDraft(R.id.et_company_phone_middle);
                }
                break;
            case R.id.et_email:
                if (focus) {
                    getDraft(R.id.et_email);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Calls the presenter's submitPersonInfo on a new plain thread, with the area code, the two
     * contact-check flags and the coordinates. Errors inside are not reported back.
     */
    private void uploadContactsAsync() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                personInfoPresenter.submitPersonInfo(locationAreaCode, homeCheckOpen, otherCheckOpen,
                        latitude, longitude);
            }
        }.start();
    }

    private void initControlConfig() {
        fetchControlConfig();
    }

    /**
     * Reads the feature switches from the server. An error is ignored, so the defaults set on the
     * fields stay in force.
     */
    private void fetchControlConfig() {
        AuthApi.getControlConfig(mBaseContext, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                ControlResponse response = (ControlResponse) baseBean;
                handleControlResponse(response);
            }

            public void handleControlResponse(ControlResponse response) {
                if (response != null && response.data != null) {
                    companyNameCheckOpen = ((ControlResponse) response.data).isCompanyNameOpen;
                    // Both contact-check flags take the same isOpen value from the config.
                    homeCheckOpen = ((ControlResponse) response.data).isOpen;
                    otherCheckOpen = ((ControlResponse) response.data).isOpen;
                    addressCheckOpen = ((ControlResponse) response.data).isAddressOpen;
                }
            }

            @Override
            public void onError(BaseBean baseBean) {

            }
        });
    }


    /**
     * Stores the list and fills the suggestion panel. An empty or null list clears the adapter so
     * the empty view shows. The title and tip then depend on whether a failure response came with
     * it: null means an empty success and shows the general tips as HTML.
     */
    private void showCompanyList(List<CompanyResponse> companyList, BaseBean response) {
        this.companyList = companyList;
        if (companyList == null || companyList.size() <= 0) {
            companyAdapter = null;
            lvCompany.setAdapter(companyAdapter);
            lvCompany.setEmptyView(emptyView);
            if (response != null) {
                if ("".equals(response.code)) {
                    tvCompanyTips.setVisibility(View.VISIBLE);
                    tvCompanyTitle.setText(getString(R.string.company_key_noword_five));
                    tvCompanyTips.setText(getString(R.string.company_key_noword_five_tips));
                    tvCompanyTips.setTextColor(getResources().getColor(R.color.red));
                } else if ("".equals(response.code)) {
                    tvCompanyTitle.setText(getString(R.string.company_key_noword));
                    tvCompanyTips.setVisibility(View.GONE);
                }
            } else {
                tvCompanyTips.setVisibility(View.VISIBLE);
                tvCompanyTitle.setText(getString(R.string.company_key));
                tvCompanyTips.setText(Html.fromHtml(getString(R.string.company_key_tips1)));
            }
            // On an empty result, tapping the panel dismisses it.
            llCompanyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llCompanyView.setVisibility(View.GONE);
                }
            });
        } else {
            //不为空
            companyAdapter = new BaseListAdapter<CompanyResponse>(mBaseContext,
                    R.layout.lv_pop_company_item, companyList) {
                @Override
                protected void convert(ViewHolder viewHolder, final CompanyResponse item, int
                        position) {
                    final String input = etCompanyName.getText().toString();
                    // Only names that contain the typed text are highlighted. Pattern.quote makes
                    // characters such as "." or "(" match literally. Example: input "Co." in "Acme
                    // Co. Ltd" colors characters 5 to 8. Empty input gives only zero-length
                    // matches, so nothing is colored.
                    if (item.companyName.contains(input)) {
                        final SpannableString ss = new SpannableString(item.companyName);
                        AppLogger.debug("keyword:" + input);
                        Pattern p = Pattern.compile(Pattern.quote(input));
                        Matcher m = p.matcher(ss);
                        while (m.find()) {
                            int start = m.start();
                            int end = m.end();
                            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                                    .color_434343)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        viewHolder.setText(R.id.tv_company, ss);

                    } else {
                        viewHolder.setText(R.id.tv_company, item.companyName);
                    }
                    viewHolder.setOnClickListener(R.id.tv_company,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // selectedCompanyName is set before setText, so the watcher
                                    // sees the same text and starts no new search.
                                    selectedCompanyName = item.companyName;
                                    etCompanyName.setText(item.companyName);
                                    etCompanyName.setSelection(etCompanyName.getText().toString().length());
                                    llCompanyView.setVisibility(View.GONE);
                                    hideKeyboard();
                                }
                            });
                }
            };
            lvCompany.setAdapter(companyAdapter);
            lvCompany.setEmptyView(emptyView);
        }
    }

    /**
     * Mirrors showCompanyList for address suggestions. The failure response is accepted but not
     * read.
     */
    private void showCompanyAddressList(List<CompanyAddressResponse> companyAddressList, BaseBean response) {
        this.companyAddressList = companyAddressList;
        if (companyAddressList == null || companyAddressList.size() <= 0) {
            companyAddressAdapter = null;
            lvCompanyAddress.setAdapter(companyAddressAdapter);
            lvCompanyAddress.setEmptyView(emptyViewAddress);
            llCompanyViewAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llCompanyViewAddress.setVisibility(View.GONE);
                }
            });
        } else {
            //不为空
            companyAddressAdapter = new BaseListAdapter<CompanyAddressResponse>(mBaseContext,
                    R.layout.lv_pop_company_item, companyAddressList) {
                @Override
                protected void convert(ViewHolder viewHolder, final CompanyAddressResponse item, int
                        position) {
                    final String input = etDetailAddress.getText().toString();
                    if (item.companyAddress.contains(input)) {
                        final SpannableString ss = new SpannableString(item.companyAddress);
                        AppLogger.debug("keyword:" + input);
                        Pattern p = Pattern.compile(Pattern.quote(input));
                        Matcher m = p.matcher(ss);
                        while (m.find()) {
                            int start = m.start();
                            int end = m.end();
                            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                                    .color_434343)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        viewHolder.setText(R.id.tv_company, ss);

                    } else {
                        viewHolder.setText(R.id.tv_company, item.companyAddress);
                    }
                    viewHolder.setOnClickListener(R.id.tv_company,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Set before setText for the same reason as the company name:
                                    // the detail-address watcher then skips the search.
                                    selectedCompanyAddress = item.companyAddress;
                                    etDetailAddress.setText(item.companyAddress);
                                    etDetailAddress.setSelection(etDetailAddress.getText().toString().length());
                                    llCompanyViewAddress.setVisibility(View.GONE);
                                    hideKeyboard();
                                }
                            });
                }
            };
            lvCompanyAddress.setAdapter(companyAddressAdapter);
            lvCompanyAddress.setEmptyView(emptyViewAddress);
        }
    }

    /**
     * Toggles the soft keyboard with the HIDE_NOT_ALWAYS flag after a suggestion is picked.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mBaseContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The location helper is created once and reused. A new callback is set on every call, then
     * locating restarts. Exceptions are printed and swallowed, so a failed start leaves the
     * location fields as they were.
     */
    private void locateUser() {
        try {
            if (locationHelper == null) {
                locationHelper = new LocationHelper(mBaseContext, new TencentLocationProviderFactory());
            }
            locationHelper.setCallback(new LocationCallback() {
                @Override
                public void onSuccess(LocationInfo locationInfo) {
                    // Concatenation with "" turns a double into its decimal text, for example 39.9
                    // becomes "39.9".
                    latitude = "" + locationInfo.latitude;
                    longitude = "" + locationInfo.longitude;
                    locationProvince = locationInfo.province.replace("", "");
                    locationProvince = locationProvince.replace("", "");
                    AppLogger.debug(locationProvince + "");
                    locationCity = locationInfo.city.replace("", "");
                    AppLogger.debug(locationCity + "");
                    locationDistrict = locationInfo.district.replace("", "");
                    // The street is appended to the district, and the word "Unknown" is then
                    // removed. Example: district "X" and street "Unknown" give "XUnknown", which
                    // becomes "X".
                    locationDistrict += locationInfo.street;
                    locationDistrict = locationDistrict.replace("Unknown", "");
                    AppLogger.debug(locationInfo.district.replace("", "") + "" + locationDistrict);
                    // The area code is the third value the Next button requires. Locating stops
                    // after the first success.
                    locationAreaCode = locationInfo.areaCode;
                    locationHelper.stopLocation();
                }

                @Override
                public void onFail(int code, String msg) {
                    hideLoading();
                    if (!NetworkUtil.isNetworkAvailable()) {
                        ToastUtils.showLongToast("");
                        return;
                    }
                    try {
                        if (locationManager == null) {
                            locationManager = (LocationManager) mBaseContext.getSystemService(Context.LOCATION_SERVICE);
                        }
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            gpsDisabled = true;
                            gpsDialog.show();
                        } else {
                            gpsSettingsRequested = false;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                    && !PermissionFragmentHelper.getInstance(PersonInfo2Fragment.this).isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)) {   //没有权限
                                setPermissionHelper(true, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
                            } else {
                                ToastUtils.showLongToast("请检查是否已开启网络和定位权限");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            locationHelper.restartLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the shared dialog with a new one configured for the contacts message. No choose
     * listener is set here.
     */
    private void initContactsPermissionDialog() {
        permissionDialog = new PermissionDialog(mBaseContext);
        permissionDialog.setPermissionStr("请开启读取通讯录权限后重试");
        permissionDialog.setNeedFinish(false);
        permissionDialog.setConfirmStr("");
        permissionDialog.setCancleStr("");
        permissionDialog.setTitle("");
    }

    /**
     * Only runs on M and later. A grant calls locateUser, a denial shows the GPS dialog. Earlier
     * versions rely on the call in initView.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(mBaseContext).permission(android.Manifest.permission.ACCESS_FINE_LOCATION).callback(new
                    PermissionListener() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    try {
                        locateUser();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    if (gpsDialog != null) {
                        gpsDialog.show();
                    }
                }
            }).start();
        }
    }

    /**
     * Builds a dialog whose confirm button opens this app's details page in the system settings.
     * It ends by calling initContactsPermissionDialog, which reassigns the same field.
     */
    private void initPermissionDialog() {
        permissionDialog = new PermissionDialog(mBaseContext);
        permissionDialog.setPermissionStr("需要通讯录权限才可正常使用");
        permissionDialog.setConfirmStr("");
        permissionDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void confirm() {
                // Standard action for an app's details settings page. The target is a "package:"
                // URI built from this app's package name.
                Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", mBaseContext.getPackageName(), null));
                startActivity(localIntent);
                permissionDialog.dismiss();
            }

            @Override
            public void cancel() {
                permissionDialog.dismiss();
            }
        });
        initContactsPermissionDialog();
    }

    /**
     * Builds a dialog that cannot be cancelled, so one of its buttons must be used. The second
     * button sets gpsSettingsRequested and opens the location settings with request code 100.
     * onActivityResult here handles only 111 and 222, so that result reaches only super.
     */
    private void initGpsDialog() {
        gpsDialog = new CustomDialogUtil(mBaseContext).getDialogModeOneHintNew("允许“示例应用”读取您的GPS位置", "", "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gpsSettingsRequested = true;
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 100);
                    }
                });
        gpsDialog.setCancelable(false);
    }

    /**
     * The request code travels through the permission library into contactPermissionCallback. That
     * is how the home and other contact stay apart.
     */
    public void requestContactPermission(int requestCode) {
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(Manifest.permission.READ_CONTACTS)
                .callback(contactPermissionCallback)
                .start();
    }

    /**
     * Before the picker opens, focus is cleared and a draft starts for the matching phone field,
     * so the later result can mark it dirty. Any exception is dropped, and then nothing opens.
     */
    public void pickContact(int i) {
        try {
            if (i == 111) {
                clearEditFocus();
                getDraft(R.id.iv_add_home_phone);
            } else if (i == 222) {
                clearEditFocus();
                getDraft(R.id.iv_add_phone);
            }
            Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, i);

        } catch (Exception e) {
        }
    }

    /**
     * Clears focus from the four text inputs that can trigger drafts or popups. The suppress flag
     * stops the detail-address handler from reopening its panel, so the panel is hidden explicitly
     * here.
     */
    void clearEditFocus() {
        suppressFocusDraft = true;
        if (etCompanyName.hasFocus()) {
            etCompanyName.clearFocus();
        }
        if (etDetailAddress.hasFocus()) {
            etDetailAddress.clearFocus();
            llCompanyViewAddress.setVisibility(View.GONE);
        }
        if (etContactsHomeName.hasFocus()) {
            etContactsHomeName.clearFocus();
        }
        if (etContactsName.hasFocus()) {
            etContactsName.clearFocus();
        }
        suppressFocusDraft = false;
    }

    @Override
    public void onVocationLoaded(List<VocationResponse> vocationList) {
        showVocationDialog(vocationList);
    }

    /**
     * A new picker is built each time. The list is kept in a field so the confirmed position maps
     * back to the item; confirming stores its name and personType. Showing the picker starts a
     * draft; closing it marks the draft dirty when isDraftSame matches.
     */
    private void showHomeRelationDialog(List<ContactsResponse> homeContactsList) {
        this.homeContactsList = homeContactsList;
        homeRelationAdapter = new LoopPickerDialog<ContactsResponse>(mBaseContext) {
            @Override
            protected void fillItem(List<String> items, ContactsResponse item) {
                items.add(item.typeName);
            }
        };
        homeRelationAdapter.setOnItemConfirmListener(new LoopPickerDialog.OnItemConfirmListener() {
            @Override
            public void onItemConfirmed(int position) {
                ContactsResponse response = PersonInfo2Fragment.this.homeContactsList.get(position);
                tvHomeRelationship.setText(response.typeName);
                homeRelation = response.typeName;
                homePersonType = response.personType;
                tvHomeRelationship.setTextColor(getResources().getColor(R.color.color_282828));
                homeRelationAdapter.dismiss();
            }
        });
        homeRelationAdapter.setOnVisibilityListener(new LoopPickerDialog.OnVisibilityListener() {
            @Override
            public void onShown() {
                clearEditFocus();
                getDraft(R.id.ll_choose_home_relationship);
            }

            @Override
            public void onDismissed() {

                if (draft != null && !draft.dirty) {
                    String addressText = tvHomeRelationship.getText().toString();
                    if (isDraftSame(draft, addressText)) {
                        draft.dirty = true;
                    }
                }
            }
        });
        homeRelationAdapter.populateItems(this.homeContactsList);
        homeRelationAdapter.setTitle("请选择家庭联系人关系");
        homeRelationAdapter.show();
    }

    /**
     * Same flow as the home relationship, for the other contact. Here the items are filled before
     * the visibility listener is set; the order has no effect before show.
     */
    private void showOtherRelationDialog(List<ContactsResponse> otherContactsList) {
        this.otherContactsList = otherContactsList;
        otherRelationAdapter = new LoopPickerDialog<ContactsResponse>(mBaseContext) {
            @Override
            protected void fillItem(List<String> items, ContactsResponse item) {
                items.add(item.typeName);
            }
        };
        otherRelationAdapter.setOnItemConfirmListener(new LoopPickerDialog.OnItemConfirmListener() {
            @Override
            public void onItemConfirmed(int position) {
                ContactsResponse response = PersonInfo2Fragment.this.otherContactsList.get(position);
                tvOtherRelationship.setText(response.typeName);
                otherRelation = response.typeName;
                otherPersonType = response.personType;
                tvOtherRelationship.setTextColor(getResources().getColor(R.color.color_282828));
                otherRelationAdapter.dismiss();
            }
        });
        otherRelationAdapter.populateItems(this.otherContactsList);

        otherRelationAdapter.setOnVisibilityListener(new LoopPickerDialog.OnVisibilityListener() {
            @Override
            public void onShown() {
                clearEditFocus();
                getDraft(R.id.ll_choose_relationship);
            }

            @Override
            public void onDismissed() {
                if (draft != null && !draft.dirty) {
                    String addressText = tvOtherRelationship.getText().toString();
                    if (isDraftSame(draft, addressText)) {
                        draft.dirty = true;
                    }
                }
            }
        });
        otherRelationAdapter.setTitle("请选择其他联系人关系");
        otherRelationAdapter.show();
    }

    /**
     * Same picker flow for vocation. It stores name and code, and sets no title.
     */
    private void showVocationDialog(List<VocationResponse> vocationList) {
        this.vocationList = vocationList;
        vocationAdapter = new LoopPickerDialog<VocationResponse>(mBaseContext) {
            @Override
            protected void fillItem(List<String> items, VocationResponse item) {
                items.add(item.vocationName);
            }
        };
        vocationAdapter.setOnItemConfirmListener(new LoopPickerDialog.OnItemConfirmListener() {
            @Override
            public void onItemConfirmed(int position) {
                VocationResponse response = PersonInfo2Fragment.this.vocationList.get(position);
                tvVocation.setText(response.vocationName);
                vocationName = response.vocationName;
                vocationCode = response.vocationCode;
                vocationAdapter.dismiss();
            }
        });
        vocationAdapter.setOnVisibilityListener(new LoopPickerDialog.OnVisibilityListener() {
            @Override
            public void onShown() {
                clearEditFocus();
                getDraft(R.id.ll_vocation);
            }

            @Override
            public void onDismissed() {
                if (draft != null && !draft.dirty) {
                    String vocationText = tvVocation.getText().toString();
                    if (isDraftSame(draft, vocationText)) {
                        draft.dirty = true;
                    }
                }
            }
        });
        vocationAdapter.populateItems(vocationList);
        vocationAdapter.show();
    }


    @Override
    public void onCompanyLoaded(List<CompanyResponse> companyList) {
        showCompanyList(companyList, null);
    }

    /**
     * A failed company search goes down the empty-list path, carrying the response so the title
     * and tip can use its code.
     */
    @Override
    public void onCompanyLoadFailed(BaseBean response) {
        showCompanyList(null, response);
    }

    @Override
    public void onCompanyAddressLoaded(List<CompanyAddressResponse> companyList) {
        showCompanyAddressList(companyList, null);
    }

    @Override
    public void onCompanyAddressLoadFailed(BaseBean response) {
        showCompanyAddressList(null, response);
    }

    @Override
    public void onHomeContactsLoaded(List<ContactsResponse> contactsList) {
        showHomeRelationDialog(contactsList);
    }

    @Override
    public void onOtherContactsLoaded(List<ContactsResponse> contactsList) {
        showOtherRelationDialog(contactsList);
    }

    /**
     * Handles only the two contact-picker codes with RESULT_OK. It reads the picked contact, then
     * walks its phone rows and normalizes each number. The first one that becomes 11 characters
     * wins; otherwise the last one tried is checked and rejected.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent data) {
        super.onActivityResult(i, i1, data);
        if (i == 111 || i == 222) {
            if (i1 == Activity.RESULT_OK) {
                try {
                    ContentResolver contentResolver = mBaseContext.getContentResolver();
                    Uri cursor = data.getData();
                    Cursor cursor2 = mBaseContext.managedQuery(cursor, null,
                            null, null, null);
                    if (cursor2 == null) {
                        ToastUtils.showLongToast("");
                        return;
                    }
                    // A contact row set with no rows shows the permission dialog instead of
                    // filling a number.
                    if (cursor2.getCount() == 0) {
                        permissionDialog.show();
                    } else {
                        cursor2.moveToFirst();
                        String contactId = cursor2.getString(cursor2
                                .getColumnIndex(""));
                        Cursor phonesCursor = contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                "contact_id = ?", new String[]{String.valueOf(contactId)}, null);
                        cursor2.getString(cursor2
                                .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        String phoneNumber = "";
                        while (phonesCursor != null && phonesCursor.moveToNext()) {

                            phoneNumber = phonesCursor
                                    .getString(phonesCursor
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (TextUtils.isEmpty(phoneNumber)) {
                                phoneNumber = "";
                            }
                            // Normalization removes the +86 prefix, dashes and spaces. Example:
                            // "+86 138-0000-0000" becomes "13800000000", 11 characters, so the
                            // loop stops there.
                            phoneNumber = phoneNumber.replace("+86", "").replace("-", "").replace(" ", "");
                            if (phoneNumber.length() == 11) {
                                break;
                            }
                        }
                        // Closes the phone rows once the loop is done, on both the found and the
                        // not-found path.
                        if (phonesCursor != null) {
                            phonesCursor.close();
                        }
                        if (phoneNumber.length() != 11) {
                            ToastUtils.showLongToast("手机号码格式有误");
                        } else if (i == 111) {
                            homePhonePicked = true;
                            etContactsHomePhone.setText(phoneNumber);
                            if (draft != null && !draft.dirty && isDraftSame(draft, phoneNumber)) {
                                draft.dirty = true;
                            }
                        } else if (i == 222) {
                            otherPhonePicked = true;
                            etContactsPhone.setText(phoneNumber);
                            if (draft != null && !draft.dirty && isDraftSame(draft, phoneNumber)) {
                                draft.dirty = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Checks the fields in a fixed order and returns false at the first failure, so only that
     * field's message appears. showTime turns the toasts on or off; the Next button passes true.
     * Example: a company name of 3 characters passes the empty check, then fails the length-4
     * check.
     */
    private boolean validateForm(boolean showTime) {
        if (TextUtils.isEmpty(tvIndustry.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("");
            }
            return false;
        }
        if (TextUtils.isEmpty(tvVocation.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("");
            }
            return false;
        }
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("");
            }
            return false;
        }
        if (!StringUtils.isValidEmail(etEmail.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("请输入正确的邮箱地址");
            }
            return false;
        }
        if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("请输入您的公司名称，如：**市**贸易有限公司");
            }
            return false;
        }
        if (etCompanyName.getText().toString().length() < 4) {
            if (showTime) {
                ToastUtils.showLongToast("请输入您的公司名称，如：**市**贸易有限公司");
            }
            return false;
        }
        if (TextUtils.isEmpty(etCompanyPhone.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("");
            }
            return false;
        }
        if (TextUtils.isEmpty(etCompanyPhoneMiddle.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("");
            }
            return false;
        }
        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("请选择工作所在的地区");
            }
            return false;
        }
        if (TextUtils.isEmpty(etDetailAddress.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("请填写详细地址");
            }
            return false;
        }
        if (etDetailAddress.getText().toString().length() < 4) {
            if (showTime) {
                ToastUtils.showLongToast("请输入正确的公司地址(不少于4个字)");
            }
            return false;
        }
        if (TextUtils.isEmpty(tvIncome.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("请选择收入来源");
            }
            return false;
        }
        if (TextUtils.isEmpty(tvPayrollDate.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("请选择工资发放日");
            }
            return false;
        }
        if (TextUtils.isEmpty(etMonthlyIncome.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("");
            }
            return false;
        }
        if (TextUtils.isEmpty(tvHouseInfo.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("");
            }
            return false;
        }

        if (TextUtils.isEmpty(tvLiveAddress.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("请选择住房所在地区");
            }
            return false;
        }


        if (TextUtils.isEmpty(etHouseAddress.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("");
            }
            return false;
        }

        if (etHouseAddress.getText().toString().length() < 4) {
            if (showTime) {
                ToastUtils.showLongToast("请输入正确的住房地址(不少于4个字)");
            }
            return false;
        }

        if (TextUtils.isEmpty(etContactsHomeName.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("请输入家庭联系人姓名");
            }
            return false;
        }
        // No toast at this point. showTime is passed to the name check instead.
        if (!StringUtils.isValidName(etContactsHomeName.getText().toString(), showTime)) {
            return false;
        }
        // The home number must be 11 characters, must come from the picker unless the form was
        // prefilled, must differ from the signed-in user's phone, and needs a relationship.
        if (etContactsHomePhone.getText().toString().length() != 11) {
            if (showTime) {
                ToastUtils.showLongToast("请输入正确的家庭联系人手机号");
            }
            return false;
        } else if (!prefilledFromLoan && !homePhonePicked) {
            if (showTime) {
                ToastUtils.showLongToast("请从通讯录选择家庭联系人号码");
            }
            return false;
        } else if (etContactsHomePhone.getText().toString().equals(UserManager.getInstance().getPhone())) {
            if (showTime) {
                ToastUtils.showLongToast("家庭联系人号码不能为自己的号码");
            }
            return false;
        } else if (TextUtils.isEmpty(tvHomeRelationship.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("请选择家庭联系人关系");
            }
            return false;
        }

        if (TextUtils.isEmpty(etContactsName.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("请输入其他联系人姓名");
            }
            return false;
        }
        if (!StringUtils.isValidName(etContactsName.getText().toString(), showTime)) {
            return false;
        }

        // The other contact follows the same rules. It is then checked against the user's phone
        // and the home number, in that order.
        if (etContactsPhone.getText().toString().length() != 11) {
            if (showTime) {
                ToastUtils.showLongToast("请输入其他联系人手机号");
            }
            return false;
        } else if (!prefilledFromLoan && !otherPhonePicked) {
            if (showTime) {
                ToastUtils.showLongToast("请从通讯录选择其他联系人号码");
            }
            return false;
        }

        if (TextUtils.isEmpty(tvOtherRelationship.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("请选择其他联系人关系");
            }
            return false;
        }
        // 判断其他联系人和自己的号码是否为同一个号码
        if (etContactsPhone.getText().toString().equals(UserManager.getInstance().getPhone())) {
            if (showTime) {
                ToastUtils.showLongToast("其他联系人不能为自己的号码");
            }
            return false;
        }
        // 判断家庭联系人与其他联系人号码是否为同一号码

        if (etContactsPhone.getText().toString().equals(etContactsHomePhone.getText().toString())) {
            if (showTime) {
                ToastUtils.showLongToast("家庭联系人与其他联系人不能为同一个人，请重新选择");
            }
            return false;
        }

        // Blocks only when an agreement is present, must be chosen (isChoose 1) and is not ticked.
        // With no agreement the form passes this step.
        if (agreement != null
                && !agreement.localIsSelected
                && agreement.isChoose == 1) {
            if (showTime) {
                ToastUtils.showLongToast("");
            }
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the location helper before the fragment itself is torn down.
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        super.onDestroy();
    }

    /**
     * 用借款页面的信息预填充本页面
     */
    @Override
    public void fillFromLoanInfo(AuthCashLoanPersonInfoResponse data) {
        // Data from an earlier step fills the form. Choice rows get their display text and their
        // code as the view tag, which submitInfo reads back. Region names and codes go into the
        // address holders only, so the region text views stay as they are and validateForm still
        // asks for a region.
        if (data != null) {
            prefilledFromLoan = true;
            tvVocation.setText(TextUtils.isEmpty(data.profession) ? "" : data.profession);
            if (!TextUtils.isEmpty(data.companyName)) {
                etCompanyName.setText(data.companyName);
                llCompanyView.setVisibility(View.GONE);
            }
            vocationName = TextUtils.isEmpty(data.profession) ? "" : data.profession;
            if (!TextUtils.isEmpty(data.profession))
                tvVocation.setTag(data.professionCode);

            etEmail.setText(TextUtils.isEmpty(data.email) ? "" : data.email);
            workAddress.province = TextUtils.isEmpty(data.companyProvince) ? "" : data.companyProvince;
            workAddress.city = TextUtils.isEmpty(data.companyCity) ? "" : data.companyCity;
            workAddress.district = TextUtils.isEmpty(data.companyRegion) ? "" : data.companyRegion;
            workAddress.provinceCode = TextUtils.isEmpty(data.companyProviceCode) ? "" : data.companyProviceCode;
            workAddress.cityCode = TextUtils.isEmpty(data.companyCityCode) ? "" : data.companyCityCode;
            workAddress.districtCode = TextUtils.isEmpty(data.companyRegionCode) ? "" : data.companyRegionCode;

            liveAddress.province = TextUtils.isEmpty(data.liveProvince) ? "" : data.liveProvince;
            liveAddress.city = TextUtils.isEmpty(data.liveCity) ? "" : data.liveCity;
            liveAddress.district = TextUtils.isEmpty(data.liveRegion) ? "" : data.liveRegion;
            liveAddress.provinceCode = TextUtils.isEmpty(data.liveProviceCode) ? "" : data.liveProviceCode;
            liveAddress.cityCode = TextUtils.isEmpty(data.liveCityCode) ? "" : data.liveCityCode;
            liveAddress.districtCode = TextUtils.isEmpty(data.liveRegionCode) ? "" : data.liveRegionCode;

            tvIndustry.setText(data.industry);
            if (!TextUtils.isEmpty(data.industry)) {
                tvIndustry.setTag(data.industryCode);
            }
            tvIncome.setText(data.incomeSource);
            if (!TextUtils.isEmpty(data.incomeSource)) {
                tvIncome.setTag(data.incomeCode);
            }
            if (!TextUtils.isEmpty(data.salaryOffDay)) {
                // The pay day is stored both as text and as the tag that submitInfo casts to
                // String.
                tvPayrollDate.setText(data.salaryOffDay + "");
                tvPayrollDate.setTag(data.salaryOffDay);
            }
            etMonthlyIncome.setText(data.income == null ? "" : data.income.toString());
            tvHouseInfo.setText(data.liveType);
            if (!TextUtils.isEmpty(data.liveType)) {
                tvHouseInfo.setTag(data.liveTypeCode);
            }

            tvLoanUse.setText(data.loanUse);
            if (!TextUtils.isEmpty(data.loanUse)) {
                tvLoanUse.setTag(data.loanUseCode);
            }
            if (!TextUtils.isEmpty(data.companyMobile)) {
                // Split on "-" into at most three inputs. Example: "0000-1234567-8" fills all
                // three; "0000-1234567" leaves the last input untouched.
                String[] values = data.companyMobile.split("-");
                if (values.length > 0) {
                    etCompanyPhone.setText(values[0]);
                }
                if (values.length > 1) {
                    etCompanyPhoneMiddle.setText(values[1]);
                }
                if (values.length > 2) {
                    etCompanyPhoneLast.setText(values[2]);
                }
            }
            homeRelation = TextUtils.isEmpty(data.familyName) ? "" : data.familyName;
            etContactsHomeName.setText(TextUtils.isEmpty(data.familyName) ? "" : data.familyName);
            etContactsHomePhone.setText(TextUtils.isEmpty(data.familyPhone) ? "" : data.familyPhone);

            tvHomeRelationship.setText(TextUtils.isEmpty(data.familyRelation) ? "" : data.familyRelation);
            if (!TextUtils.isEmpty(data.familyRelation)) {
                tvHomeRelationship.setTag(data.familyRelationCode);
            }

            otherRelation = TextUtils.isEmpty(data.otherName) ? "" : data.otherName;
            etContactsName.setText(TextUtils.isEmpty(data.otherName) ? "" : data.otherName);
            etContactsPhone.setText(TextUtils.isEmpty(data.otherPhone) ? "" : data.otherPhone);
            tvOtherRelationship.setText(TextUtils.isEmpty(data.otherRelation) ? "" : data.otherRelation);
            if (!TextUtils.isEmpty(data.otherRelation)) {
                tvOtherRelationship.setTag(data.otherRelationCode);
            }
        }
    }

    @Override
    public void onPersonInfoQueried(QueryPersonInfoResponse data) {
    }

    @Override
    public void onRequestFinished() {
    }

    /**
     * Turns presenter options into selection items, skipping entries with a blank name. It shows
     * them for the given view. The category argument is not used here.
     */
    @Override
    public void showPersonTypeOptions(List<AuthPersonInfoOptionResponse> options, int category, final TextView view) {
        List<BankSelectDialog.BankItem> productItems = new ArrayList<>();
        for (AuthPersonInfoOptionResponse response : options) {
            if (StringUtils.isNotEmpty(response.typeName)) {
                BankSelectDialog.BankItem productItem = BankSelectDialog.getInstance(getAct()).createItem(response.personType, response.typeName);
                productItems.add(productItem);
            }
        }
        BankSelectDialog.getInstance(getAct()).showItems(productItems, view);
    }

    @Override
    public void handleAuthResult(AuthResultResponse response) {
        // The host must be an AuthActivity, because of the cast. A detached fragment returns here
        // with nothing done.
        final AuthActivity activity = (AuthActivity) getAct();
        if (activity == null) {
            return;
        }
        if (response.data != null) {
            // activeStatus "1" leaves the flow: it opens the returned URL and finishes the
            // activity. Status "0" without a message gets a default message. Any message then
            // opens a tip dialog whose button sends the activity back to step 0.
            if ("1".equals(((AuthResultResponse) response.data).activeStatus)) {
                UrlRouter.navigate(getAct(), "", ((AuthResultResponse) response.data).operatorCreditUrl, "");
                activity.finish();
                return;
            } else if ("0".equals(((AuthResultResponse) response.data).activeStatus)) {
                if (!StringUtils.isNotEmpty(response.message)) {
                    response.message = "";
                }
            }
        }
        if (StringUtils.isNotEmpty(response.message)) {
            ensureTipDialog();
            tipDialog.showWithButton(response.message, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissTipDialog();
                    activity.showStep(0);
                }
            });
        }
    }

    /**
     * Creates the tip dialog lazily, on the first message that needs it.
     */
    private void ensureTipDialog() {
        if (tipDialog == null) {
            tipDialog = new TipsDialog(mBaseContext);
        }
    }

    public void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }

    /**
     * The selection dialog's result goes back into the view it was opened for: the name as text,
     * the code as tag.
     */
    @Override
    public void onBankSelected(TextView textView, BankSelectDialog.BankItem bankItem) {
        textView.setText(bankItem.bankName);
        textView.setTag(bankItem.bankCode);
    }

    /**
     * Closes a draft. It stamps how long the field was tracked, reads the field's text now, and
     * appends the record to the matching riskParam list only when isDraftChanged says so. Unknown
     * ids are stamped but stored nowhere.
     */
    private void saveDraft(FieldDraft draft) {
        if (draft == null) {
            return;
        }
        RiskPersonalInfoParam.subParam dto = draft.timedEntry;
        stampDraftTime(dto);
        switch (draft.viewId) {
            case R.id.ll_choose_address:
                dto.content = tvAddress.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.workArea.add(dto);
                }
                break;
            case R.id.et_contacts_name:
                dto.content = etContactsName.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.otherContact.add(dto);
                }
                break;
            case R.id.et_detail_address:
                dto.content = etDetailAddress.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.detailAddress.add(dto);
                }
                break;
            case R.id.et_email:
                dto.content = etEmail.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.email.add(dto);
                }
                break;
            case R.id.et_home_contacts_name:
                dto.content = etContactsHomeName.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.homeContact.add(dto);
                }
                break;
            case R.id.et_receiving_name:
                dto.content = etCompanyName.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.company.add(dto);
                }
                break;
            case R.id.iv_add_home_phone:
                dto.content = etContactsHomePhone.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.homeContactPhone.add(dto);
                }
                break;
            case R.id.iv_add_phone:
                dto.content = etContactsPhone.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.otherContactPhone.add(dto);
                }
                break;
            case R.id.ll_choose_home_relationship:
                dto.content = tvHomeRelationship.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.homeContactRelation.add(dto);
                }
                break;
            case R.id.ll_choose_relationship:
                dto.content = tvOtherRelationship.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.otherContactRelation.add(dto);
                }
                break;
            case R.id.ll_vocation:
                dto.content = tvVocation.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.profession.add(dto);
                }
                break;
            case R.id.et_company_phone:
                dto.content = etCompanyPhone.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.areaCode.add(dto);
                }
                break;
            case R.id.et_company_phone_middle:
                dto.content = etCompanyPhoneMiddle.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.phone.add(dto);
                }
                break;
            case R.id.et_company_phone_last:
                dto.content = etCompanyPhoneLast.getText().toString();
                if (isDraftChanged(draft, dto.content)) {
                    riskParam.extensionNumber.add(dto);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Determine whether a draft has changed by comparing the original text with the current content.
     * @param draft the draft
     * @param currentContent the current content
     * @return true if something has changed
     */
    public boolean isDraftChanged(FieldDraft draft, String currentContent) {
        if (TextUtils.isEmpty(draft.originalText)) {
            if (TextUtils.isEmpty(currentContent)) {
                return draft.dirty;
            }
            return true;
        }
        if (TextUtils.isEmpty(currentContent)) {
            return true;
        }
        if(!currentContent.equals(draft.originalText)) {
            return true;
        }
        return draft.dirty;
    }

    /**
     * Returns false when both values are empty or when both are non-empty and differ. Otherwise
     * true. Example: original "" and current "A" gives true; original "A" and current "A" gives
     * true. Callers use it to mark a draft dirty after a pick.
     */
    public boolean isDraftSame(FieldDraft draft, String currentContent) {
        if (TextUtils.isEmpty(currentContent)) {
            if (TextUtils.isEmpty(draft.originalText)) {
                return false;
            }
            return true;
        }
        if (TextUtils.isEmpty(draft.originalText)) {
            return true;
        }
        return currentContent.equals(draft.originalText);
    }

    /**
     * Elapsed milliseconds since the draft started. Example: writeTime 1000 at now 4500 gives
     * howLong 3500.
     */
    private void stampDraftTime(RiskPersonalInfoParam.subParam dto) {
        dto.howLong = System.currentTimeMillis() - dto.writeTime;
    }

    /**
     * For the same id it returns the draft already running, so the start time and the original
     * text stay. For a new id it first takes a snapshot of the target field's text and time, then
     * saves the old draft, then swaps in the new one.
     */
    private FieldDraft getDraft(int viewId) {
        if (draft == null || draft.viewId != viewId) {
            FieldDraft newDraft = new FieldDraft();
            newDraft.viewId = viewId;
            long now = System.currentTimeMillis();
            newDraft.timedEntry.writeTime = now;
            switch (viewId) {
                case R.id.ll_choose_address:
                    newDraft.originalText = tvAddress.getText().toString();
                    break;
                case R.id.et_contacts_name:
                    newDraft.originalText = etContactsName.getText().toString();
                    break;
                case R.id.et_detail_address:
                    newDraft.originalText = etDetailAddress.getText().toString();
                    break;
                case R.id.et_email:
                    newDraft.originalText = etEmail.getText().toString();
                    break;
                case R.id.et_home_contacts_name:
                    newDraft.originalText = etContactsHomeName.getText().toString();
                    break;
                case R.id.et_receiving_name:
                    newDraft.originalText = etCompanyName.getText().toString();
                    break;
                case R.id.iv_add_home_phone:
                    newDraft.originalText = etContactsHomePhone.getText().toString();
                    break;
                case R.id.iv_add_phone:
                    newDraft.originalText = etContactsPhone.getText().toString();
                    break;
                case R.id.ll_choose_home_relationship:
                    newDraft.originalText = tvHomeRelationship.getText().toString();
                    break;
                case R.id.ll_choose_relationship:
                    newDraft.originalText = tvOtherRelationship.getText().toString();
                    break;
                case R.id.ll_vocation:
                    newDraft.originalText = tvVocation.getText().toString();
                    break;
                case R.id.et_company_phone:
                    newDraft.originalText = etCompanyPhone.getText().toString();
                    break;
                case R.id.et_company_phone_middle:
                    newDraft.originalText = etCompanyPhoneMiddle.getText().toString();
                    break;
                case R.id.et_company_phone_last:
                    newDraft.originalText = etCompanyPhoneLast.getText().toString();
                    break;
                default:
                    break;
            }
            saveDraft(draft);
            draft = newDraft;
        }
        return draft;
    }

    /**
     * Adds the draft-starting focus listener to the detail-address and the two contact-name
     * inputs.
     */
    private void bindFocusListeners() {
        etDetailAddress.setOnFocusChangeListener(focusListener);
        etContactsHomeName.setOnFocusChangeListener(focusListener);
        etContactsName.setOnFocusChangeListener(focusListener);
    }

    /**
     * Starts or continues a draft for any view that gains focus. Losing focus does nothing; the
     * draft is saved only when another field starts one.
     */
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                getDraft(v.getId());
            }
        }
    };


    /**
     * Runs on a worker thread. It first closes the current draft into riskParam and restarts
     * tracking on the same field with a fresh time. It then fills the user identity, gathers every
     * value from views, tags and address holders, and hands them all to the presenter.
     */
    private void submitInfo() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                FieldDraft draft = PersonInfo2Fragment.this.draft;
                if (draft != null) {
                    saveDraft(draft);
                    PersonInfo2Fragment.this.draft = null;
                    // The draft field was cleared just above, so getDraft takes the new-id path
                    // and opens a fresh draft for the same view.
                    getDraft(draft.viewId);
                }

                riskParam.userId = UserManager.getInstance().getUserId();
                riskParam.userName = UserManager.getInstance().getUserName();
                riskParam.idCredit = UserManager.getInstance().getIdCredit();
                // A null street would become the text "null" when joined. Setting it to "" keeps
                // the company address as just the detail text.
                if (TextUtils.isEmpty(workAddress.street)) {
                    workAddress.street = "";
                }
                String companyAddress = workAddress.street + etDetailAddress.getText().toString();
                String companyCity = workAddress.city;
                // Empty parts are kept, so a missing last part gives a trailing dash, for example
                // "0000-1234567-".
                String companyPhone = etCompanyPhone.getText().toString() + "-" + etCompanyPhoneMiddle.getText().toString() + "-" + etCompanyPhoneLast.getText().toString();
                String companyName = etCompanyName.getText().toString();
                String companyProvince = workAddress.province;
                String companyRegion = workAddress.district;
                String familyName = etContactsHomeName.getText().toString();
                String familyPhone = etContactsHomePhone.getText().toString();
                String familyRelation = tvHomeRelationship.getText().toString();
                int income = 0;
                try {
                    // Text that is not an integer leaves income at 0. Example: "12k" or an empty
                    // field sends 0.
                    income = Integer.parseInt(etMonthlyIncome.getText().toString());
                } catch (Exception ex) {

                }
                String incomeSource = tvIncome.getText().toString();
                String industry = tvIndustry.getText().toString();
                String latitude = PersonInfo2Fragment.this.latitude;
                String liveAddress = etHouseAddress.getText().toString();
                String liveCity = PersonInfo2Fragment.this.liveAddress.city;
                String liveProvince = PersonInfo2Fragment.this.liveAddress.province;
                String liveRegion = PersonInfo2Fragment.this.liveAddress.district;
                String liveType = tvHouseInfo.getText().toString();
                String loanUse = tvLoanUse.getText().toString();
                String longitude = PersonInfo2Fragment.this.longitude;
                String otherName = etContactsName.getText().toString();
                String otherPhone = etContactsPhone.getText().toString();
                String otherRelation = tvOtherRelationship.getText().toString();
                String profession = tvVocation.getText().toString();
                RiskPersonalInfoParam param = riskParam;
                // Tags hold the codes set by prefill or by onBankSelected. A choice row never set
                // sends null.
                String salaryOffDay = (String) tvPayrollDate.getTag();
                String userId = UserManager.getInstance().getUserId();
                String familyRelationCode = (String) tvHomeRelationship.getTag();
                String incomeCode = (String) tvIncome.getTag();
                String industryCode = (String) tvIndustry.getTag();
                String liveTypeCode = (String) tvHouseInfo.getTag();
                String loanUseCode = (String) tvLoanUse.getTag();
                String otherRelationCode = (String) tvOtherRelationship.getTag();
                String professionCode = (String) tvVocation.getTag();
                String companyProviceCode = workAddress.provinceCode;
                String companyCityCode = workAddress.cityCode;
                String companyRegionCode = workAddress.districtCode;
                String liveProviceCode = PersonInfo2Fragment.this.liveAddress.provinceCode;
                String liveCityCode = PersonInfo2Fragment.this.liveAddress.cityCode;
                String liveRegionCode = PersonInfo2Fragment.this.liveAddress.districtCode;
                String email = etEmail.getText().toString();
                personInfoPresenter.submitAuth(getAct(), companyAddress, companyCity, companyPhone, companyName, companyProvince, companyRegion, familyName, familyPhone,
                        familyRelation, income, incomeSource, industry, latitude, liveAddress, liveCity, liveProvince, liveRegion,
                        liveType, loanUse, longitude, otherName, otherPhone, otherRelation, profession, param, salaryOffDay,
                        userId, familyRelationCode, incomeCode, industryCode, liveTypeCode, loanUseCode, otherRelationCode,
                        professionCode, companyProviceCode, companyCityCode, companyRegionCode,
                        liveProviceCode, liveCityCode, liveRegionCode, email);
            }
        }.start();
    }

    /**
     * Shows the ticked or unticked image from agreement.localIsSelected. Does nothing when there
     * is no agreement.
     */
    private void refreshAgreementCheckbox() {
        if (null == agreement) {
            return;
        }
        if (agreement.localIsSelected){
            mIvProtocols.setImageResource(R.drawable.common_checkbox_retenger_select);
        }else {
            mIvProtocols.setImageResource(R.drawable.common_checkbox_retenger_unselect);
        }
    }

    @Override
    public void initDataDelay() {

    }

    /**
     * Tracking state for one input: the view id, the record that saveDraft stamps and stores, a
     * dirty flag set by edits and picks, and the text the field held when tracking began.
     */
    private class FieldDraft {
        int viewId;
        RiskPersonalInfoParam.subParam timedEntry = new RiskPersonalInfoParam.subParam();
        boolean dirty = false;
        String originalText = "";
    }

    /**
     * Region names and codes from the city dialog or from prefill. submitInfo reads the names and
     * codes up to district, plus the street name.
     */
    private class AddressSelection {
        public String province;
        public String city;
        public String district;
        public String street;
        public String provinceCode;
        public String cityCode;
        public String districtCode;
        public String streetCode;

        public AddressSelection() {
        }

        public void setArea(String province, String city, String district, String street) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
        }

        public void setAreaCode(String provinceCode, String cityCode, String districtCode, String streetCode) {
            this.provinceCode = provinceCode;
            this.cityCode = cityCode;
            this.districtCode = districtCode;
            this.streetCode = streetCode;
        }
    }

    @Override
    public void showAgreements(List<com.pridatra.app.agreement.data.CommonAgreementGroupBean> agreements) {
        // Only the first group is used, and only if it has a chiId and a non-empty title.
        // Otherwise the agreement row is hidden and validateForm skips the agreement check.
        agreement = null;
        if (null != agreements && 0 != agreements.size()
                && agreements.get(0) != null && agreements.get(0).chiId != null
                && !TextUtils.isEmpty(agreements.get(0).groupTitle)) {
            agreement = agreements.get(0);
        }
        if (null == agreement) {
            mContainerProtocols.setVisibility(View.GONE);
            return;
        }
        String preText = "本人已阅读并同意";
        String text = preText + agreement.groupTitle;
        SpannableString spannableString = new SpannableString(text);
        // The color span starts at the end of the fixed prefix, so only the agreement title is
        // colored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#d09e54")), preText.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProtocols.setText(spannableString);
        mTvProtocols.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text opens the agreement dialog for the group's chiId.
                CommonAgreementNorDialog dialog = new CommonAgreementNorDialog(mBaseContext, agreement.chiId);
                dialog.show();
            }
        });



        //修改默认选中状态
        if(agreement.isDefault == 1){
            // The starting tick comes from isDefault: 1 ticks it, any other value leaves it
            // unticked. Tapping the checkbox then flips the local state and redraws it.
            agreement.localIsSelected = true;
        }else {
            agreement.localIsSelected = false;
        }
        refreshAgreementCheckbox();
        mContainerProtocols.setVisibility(View.VISIBLE);
        mIvProtocols.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != agreement) {
                    agreement.localIsSelected = !agreement.localIsSelected;
                }
                refreshAgreementCheckbox();
            }
        });
    }
}
