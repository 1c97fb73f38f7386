/*
 * Collects a user's profession, employer, work address, company phone, email and two contacts
 * (family and other), checks them, and submits them for an auth step. On start it asks the
 * presenter for saved answers, starts a location fix and loads control flags. The flags decide
 * whether typing a company name or address searches for suggestions. Pickers load their option
 * lists on demand through AddressCheckPresenter, which answers through the show* callbacks.
 * Contact numbers come from the system contact picker through onActivityResult. Alongside the form
 * it keeps one open edit session per field, with a start time, original text and a changed flag,
 * and appends finished sessions to a RiskPersonalInfoParam sent with the submission.
 */
package com.pridatra.mall.auth.personInfo;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.mynet.BaseRequestAgent.ResponseListener;
import com.pridatra.app.agreement.data.CommonAgreementGroupBean;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthActivity;
import com.pridatra.mall.auth.AuthUtils;
import com.pridatra.mall.auth.data.AuthCashLoanPersonInfoResponse;
import com.pridatra.mall.auth.data.AuthPersonInfoOptionResponse;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.base.BaseDialog;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the view for both PersonInfoPresenter and AddressCheckPresenter, so results come back
 * into this class through the show*, onPersonInfoQueried and other interface methods rather than
 * through return values.
 */
public class PersonInfoFragment extends BaseFragment implements PersonInfoView, ContactsView {
    ImageView ivAddHomePhone;
    TextView tvOtherRelationship;
    TextView tvHomeRelationship;
    ImageView ivRight;
    TextView tvVocation;
    EditView etContactsName;
    EditView etHomeContactsName;
    EditView etContactsPhone;
    EditView etHomeContactsPhone;
    EditView etCompanyName;
    EditView etDetailAddress;
    EditView etCompanyPhone;
    EditView etCompanyPhoneMiddle;
    EditView etCompanyPhoneLast;
    LinearLayout llChooseRelationship;
    LinearLayout llChooseHomeRelationship;
    LinearLayout llChooseAddress;
    LinearLayout llVocation;
    EditView etEmail;
    Button btnNext;
    /**
     * homePersonType, otherPersonType and vocationCode hold the code of the item confirmed in each
     * picker, and the three *Name fields hold its label. All are passed to submitAuthInfo; the
     * relation names are also required by validateForm.
     */
    String homePersonType;
    String otherPersonType;
    String vocationCode;
    String homeRelationName;
    String otherRelationName;
    String vocationName;
    ImageView ivAddPhone;
    /**
     * gpsOpened is set true when the user leaves for the location settings from the GPS dialog and
     * reset in onFail when GPS is on; gpsDisabled is set when the location fix fails with the GPS
     * provider off.
     */
    boolean gpsOpened = false;
    boolean gpsDisabled = false;
    /**
     * companyNameOpen and addressOpen gate the suggestion panels and searches and stay false until
     * the control info arrives; baseOpen and extOpen start true and are both overwritten from the
     * same isOpen flag before being passed to the background upload.
     */
    boolean companyNameOpen = false;
    boolean addressOpen = false;
    boolean baseOpen = true;
    boolean extOpen = true;
    /**
     * Set once saved answers are loaded, which lets validateForm accept contact phones that were
     * not picked from the address book in this session.
     */
    boolean contactPicked = false;
    private View rootView;
    /**
     * Accumulates one subParam record per finished field edit session, grouped by field, and is
     * sent with the final submission.
     */
    private RiskPersonalInfoParam param = new RiskPersonalInfoParam();
    private TextView tvWorkArea;
    private ChooseCityDialog cityDialog;
    /**
     * province, city, region and street come from the city dialog; the displayed work area is
     * their plain concatenation, and the address search uses the same concatenation.
     */
    private String province;
    private String city;
    private String region;
    private String street;
    /**
     * longitude, latitude and locationId are filled only by a successful location fix; the next
     * button refuses to submit while any of the three is empty.
     */
    private String longitude;
    private String latitude;
    private String locationCity;
    private String locationDistrict;
    private String locationAddress;
    private String locationId;
    private LoopPickerDialog<VocationResponse> vocationPicker;
    private LoopPickerDialog<ContactsResponse> homeRelationPicker;
    private LoopPickerDialog<ContactsResponse> otherRelationPicker;
    private List<VocationResponse> vocations;
    private List<ContactsResponse> otherContacts;
    private List<ContactsResponse> homeContacts;
    private List<CompanyResponse> companies;
    private List<CompanyAddressResponse> companyAddresses;
    /**
     * Set when the matching phone was taken from the contact picker; validateForm requires this
     * for each contact unless contactPicked is set.
     */
    private boolean otherPhonePicked;
    private boolean familyPhonePicked;
    /**
     * Text of the last suggestion the user tapped, so the text watcher does not start a fresh
     * search when that same text is written back into the field.
     */
    private String lastCompanyName;
    private String lastCompanyAddress;
    /**
     * Shared permission dialog shown when contact permission is always denied or a picked contact
     * has no row; the last init call that assigns it decides which instance is shown.
     */
    private PermissionDialog dialog;
    /**
     * The single open field edit session; beginFieldEdit replaces it and commits the one it
     * replaces.
     */
    private PendingFieldEdit pendingEdit;
    private BaseListAdapter<CompanyResponse> companyAdapter;
    private BaseListAdapter<CompanyAddressResponse> companyAddressAdapter;
    private ListView lvCompanyList, lvCompanyAddress;
    private LinearLayout llCompanyView, llCompanyEmpty, llCompanyAddressView, llCompanyAddressEmpty;
    private TextView tvCompanyTitle, tvCompanyTips;
    private String authType;
    /**
     * Both presenters are created in bindViews, so nothing may call them before initView has run.
     */
    AddressCheckPresenter searchPresenter;
    PersonInfoPresenter personInfoPresenter;
    LocationHelper locationHelper;
    BaseDialog gpsDialog;
    LocationManager locationManager;

    /**
     * Builds and wires the form, then starts loading data. Order matters: bindViews creates the
     * presenters and dialogs that the following calls use. If no authType was set, the host
     * activity is finished and the view is returned before any query or location work starts.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; the fragment container attaches the returned view.
        rootView = inflater.inflate(R.layout.person_info_fragment, null);
        ButterKnife.bind(this, rootView);
        bindViews();
        baseLayout.setTopBarVisibility(false, false);
        // ct is the argument to queryPersonInfo and stays empty in every branch below.
        String ct = "";
        // authType must be set through setAuthType before the view is built; a null or empty value
        // ends the host activity.
        if (StringUtils.isNotEmpty(authType)) {
            if (!"AMFT".equals(authType)) {
                ct = "";
            }
        } else {
            if (getActivity() != null) {
                getActivity().finish();
                return rootView;
            }
        }
        // Saved answers arrive later in onPersonInfoQueried and fill the form.
        personInfoPresenter.queryPersonInfo(ct);
        // Starts a fix early so coordinates and locationId are likely ready by the time the user
        // taps next.
        locateUser();
        initSettingsDialog();
        // Control flags arrive asynchronously; until then the company and address suggestion
        // searches stay off.
        loadControlConfig();
        // The GPS dialog is built before requesting location permission because a denied request
        // shows it.
        initGpsDialog();
        requestLocationPermission();
        return rootView;
    }

    /**
     * Looks up every view by id and sets input rules. It also creates the city dialog and both
     * presenters, so it must run before any click handler or query. Suggestion list and empty
     * views are looked up inside their own panel containers, not the root.
     */
    private void bindViews() {
        tvWorkArea = (TextView) rootView.findViewById(R.id.tv_address);
        llChooseRelationship = (LinearLayout) rootView.findViewById(R.id.ll_choose_relationship);
        llChooseHomeRelationship = (LinearLayout) rootView.findViewById(R.id.ll_choose_home_relationship);
        llChooseAddress = (LinearLayout) rootView.findViewById(R.id.ll_choose_address);
        llVocation = (LinearLayout) rootView.findViewById(R.id.ll_vocation);
        ivAddPhone = (ImageView) rootView.findViewById(R.id.iv_add_phone);
        ivAddHomePhone = (ImageView) rootView.findViewById(R.id.iv_add_home_phone);
        tvOtherRelationship = (TextView) rootView.findViewById(R.id.tv_other_relationship);
        tvHomeRelationship = (TextView) rootView.findViewById(R.id.tv_home_relationship);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
        tvVocation = (TextView) rootView.findViewById(R.id.tv_vocation);
        etContactsName = (EditView) rootView.findViewById(R.id.et_contacts_name);
        etContactsPhone = (EditView) rootView.findViewById(R.id.et_contacts_phone);
        etHomeContactsPhone = (EditView) rootView.findViewById(R.id.et_home_contacts_phone);
        etHomeContactsName = (EditView) rootView.findViewById(R.id.et_home_contacts_name);
        etCompanyName = (EditView) rootView.findViewById(R.id.et_receiving_name);
        etCompanyPhone = (EditView) rootView.findViewById(R.id.et_company_phone);
        etCompanyPhoneMiddle = (EditView) rootView.findViewById(R.id.et_company_phone_middle);
        etCompanyPhoneLast = (EditView) rootView.findViewById(R.id.et_company_phone_last);
        etDetailAddress = (EditView) rootView.findViewById(R.id.et_detail_address);
        etEmail = (EditView) rootView.findViewById(R.id.et_email);

        llCompanyView = (LinearLayout) rootView.findViewById(R.id.ll_company_view);
        // The empty view lives inside the company panel and is shown by the ListView when its
        // adapter is null or empty.
        llCompanyEmpty = (LinearLayout) llCompanyView.findViewById(R.id.emptyview);
        tvCompanyTitle = (TextView) rootView.findViewById(R.id.tv_company_title);
        tvCompanyTips= (TextView) rootView.findViewById(R.id.tv_company_tips);
        lvCompanyList = (ListView) llCompanyView.findViewById(R.id.lv_company_list);

        llCompanyAddressView = (LinearLayout) rootView.findViewById(R.id.ll_company_view_address);
        llCompanyAddressEmpty = (LinearLayout) llCompanyAddressView.findViewById(R.id.emptyview_address);
        lvCompanyAddress = (ListView) llCompanyAddressView.findViewById(R.id.lv_company_list_address);

        // Input format rules for the custom EditView; the phone fields use the "phone" rule and
        // the company phone parts numeric rules.
        etContactsName.checkFormat("name");
        etHomeContactsName.checkFormat("name");
        etContactsPhone.checkFormat("phone");
        etHomeContactsPhone.checkFormat("phone");
        etDetailAddress.checkFormat(4);
        // Detail address is capped at 100 characters, the main company number at 8 and the area
        // code at 4.
        etDetailAddress.setMaxLength(100);
        etCompanyPhoneMiddle.checkFormat(1);
        etCompanyPhoneMiddle.setMaxLength(8);
        etCompanyPhone.checkFormat(1);
        etCompanyPhone.setMaxLength(4);

        btnNext = (Button) rootView.findViewById(R.id.btn_next);
        cityDialog = new ChooseCityDialog(mBaseContext);
        searchPresenter = new AddressCheckPresenter(this);
        personInfoPresenter = new PersonInfoPresenter(this);
        // Installs the shared focus listener on three fields; a view keeps one focus listener, so
        // a later setOnFocusChangeListener on the same field replaces it.
        bindFocusListeners();
    }

    /**
     * Wires every click, focus and text listener. Focus and picker listeners open edit sessions
     * through beginFieldEdit. Text watchers mark the open session as changed and may start
     * suggestion searches.
     */
    @Override
    protected void setListener() {
        // On confirm the four parts are stored and shown joined, and the text is switched to left
        // alignment and the filled color.
        cityDialog.setOnConfirmListener(new ChooseCityDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String province1, String city1, String region1, String street1) {
                province = province1;
                city = city1;
                region = region1;
                street = street1;
                tvWorkArea.setText(province + city + region + street);
                tvWorkArea.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tvWorkArea.setTextColor(ContextCompat.getColor(mBaseContext, R.color.color_282828));
                // Marks the area session changed when the confirmed text equals the text it
                // started with, so re-picking the same area still counts as an edit; a different
                // value is caught later by hasFieldChanged anyway.
                if (pendingEdit != null && !pendingEdit.changed) {
                    String cur = tvWorkArea.getText().toString();
                    if (matchesOriginal(pendingEdit, cur)) pendingEdit.changed = true;
                }
            }
        });
        // Tapping the other contact's phone field opens the contact picker with code 222; from API
        // 23 the runtime READ_CONTACTS permission is requested first and the picker opens from its
        // callback.
        etContactsPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    requestContactPermission(222);
                } else {
                    pickContact(222);
                }
            }
        });
        // The add icon next to the other contact's phone does the same as tapping the field.
        ivAddPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    requestContactPermission(222);
                } else {
                    pickContact(222);
                }
            }
        });
        // The family contact phone field uses request code 111 for the same flow.
        etHomeContactsPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    requestContactPermission(111);
                } else {
                    pickContact(111);
                }
            }
        });
        // The add icon next to the family phone does the same as tapping the family phone field.
        ivAddHomePhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    requestContactPermission(111);
                } else {
                    pickContact(111);
                }
            }
        });
        // Shows the cached family relation picker when the list is already loaded; otherwise
        // fetches relation type 1, and the picker is built and shown when showHomeRelations is
        // called.
        llChooseHomeRelationship.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (homeContacts != null && homeContacts.size() > 0) {
                    if (homeRelationPicker != null) homeRelationPicker.show();
                } else {
                    loadRelationList(1);
                }
            }
        });
        // Same lazy pattern for the other contact relation, fetching relation type 2.
        llChooseRelationship.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (otherContacts != null && otherContacts.size() > 0) {
                    if (otherRelationPicker != null) otherRelationPicker.show();
                } else {
                    loadRelationList(2);
                }
            }
        });
        // Submits only after validateForm passes with toasts on, the tap is not a fast repeat, and
        // a location fix with id is present.
        btnNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateForm(true)) {
                    if (AppUtils.isFastClick(R.id.btn_next)) return;
                    // Without coordinates and a location id the submission is blocked, and a new
                    // fix is started instead.
                    if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(locationId)) {
                        locateUser();
                        ToastUtils.showLongToast("");
                        return;
                    }
                    // Asks for READ_CALL_LOG, then runs the background upload and the main
                    // submission in the callback whatever the granted value is.
                    new RxPermissions(PersonInfoFragment.this).request(Manifest.permission.READ_CALL_LOG).subscribe(
                            new Consumer() {
                                public void handleResult(Boolean granted) throws Exception {
                                    uploadPersonInfoAsync();
                                    submitPersonInfo();
                                }

                                @Override
                                public void accept(Object o) throws Exception {
                                    // The raw Consumer receives the result as Object, so it is
                                    // cast to Boolean before handling.
                                    handleResult((Boolean) o);
                                }
                            });
                }
            }
        });
        // Clears text field focus first so their sessions end, then opens a session for the work
        // area before the city dialog shows.
        llChooseAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearEditFocus();
                beginFieldEdit(R.id.ll_choose_address);
                // cityDialog is created in bindViews, so the location-permission branch runs only
                // if it is null.
                if (cityDialog != null) {
                    cityDialog.show();
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!com.fastaccess.permission.base.PermissionFragmentHelper.getInstance(PersonInfoFragment.this).isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            setPermissionHelper(false, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                        } else {
                            locateUser();
                        }
                    }
                }
            }
        });
        // Shows the cached profession picker or loads the list; showVocations then builds and
        // shows the picker.
        llVocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vocations != null && vocations.size() > 0) {
                    if (vocationPicker != null) vocationPicker.show();
                } else {
                    searchPresenter.loadVocations();
                }
            }
        });
        // Focus on the email and each company phone part opens an edit session keyed by that
        // field's id.
        etEmail.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) beginFieldEdit(R.id.et_email);
            }
        });
        etCompanyPhone.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) beginFieldEdit(R.id.et_company_phone);
            }
        });
        etCompanyPhoneMiddle.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) beginFieldEdit(R.id.et_company_phone_middle);
            }
        });
        etCompanyPhoneLast.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) beginFieldEdit(R.id.et_company_phone_last);
            }
        });
        // Opens a session on focus; the suggestion panel is only used when the control flag allows
        // company search.
        etCompanyName.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) beginFieldEdit(R.id.et_receiving_name);
                if (!companyNameOpen) return;
                if (hasFocus) {
                    llCompanyView.setVisibility(View.VISIBLE);
                    // Before any search result exists, the panel shows the empty view and the
                    // default title and tips.
                    if (companies == null) {
                        lvCompanyList.setAdapter(companyAdapter);
                        lvCompanyList.setEmptyView(llCompanyEmpty);
                        tvCompanyTitle.setText(getString(R.string.company_key));
                        tvCompanyTips.setText(Html.fromHtml(getString(R.string.company_key_tips1)));
                    }
                } else {
                    llCompanyView.setVisibility(View.GONE);
                }
            }
        });
        // Any text change marks the open session as changed, whichever field that session belongs
        // to.
        etCompanyName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (pendingEdit != null && !pendingEdit.changed) pendingEdit.changed = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Texts shorter than four characters only show a hint; longer ones search, unless
                // the text equals the last tapped suggestion, which stops a tap from searching
                // again.
                if (StringUtils.isValidInput(s.toString(),false)) {
                    if (s.toString().length() < 4) {
                        ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u60a8\u7684\u516c\u53f8\u540d\u79f0\uff0c\u5982\uff1a**\u5e02**\u8d38\u6613\u6709\u9650\u516c\u53f8");
                    } else {
                        if (!s.toString().equals(lastCompanyName)) {
                            if (companyNameOpen) {
                                searchPresenter.checkCompanyName(s.toString());
                            }
                        }
                    }
                }
            }
        });

        // Opens a session on focus; the address suggestion panel is shown only when allowed by the
        // control flag.
        etDetailAddress.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) beginFieldEdit(R.id.et_detail_address);
                if (!addressOpen) return;
                // clearEditFocus sets this flag while it drops focus and hides the panel itself,
                // so the listener skips the toggle.
                if (clearingFocus) return;
                if (hasFocus) {
                    llCompanyAddressView.setVisibility(View.VISIBLE);
                    if (companyAddresses == null) {
                        lvCompanyAddress.setAdapter(companyAddressAdapter);
                        lvCompanyAddress.setEmptyView(llCompanyAddressEmpty);
                        llCompanyAddressView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                llCompanyAddressView.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    llCompanyAddressView.setVisibility(View.GONE);
                }
            }
        });
        // Marks the open session changed on any edit, like the company name watcher.
        etDetailAddress.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (pendingEdit != null && !pendingEdit.changed) pendingEdit.changed = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An address of four or more characters that differs from the last tapped
                // suggestion is searched together with the selected area; with no area part chosen
                // at all, only a hint is shown.
                if (StringUtils.isValidInput(s.toString(),false)) {
                    if (s.toString().length() < 4) {
                        ToastUtils.showLongToast("");
                    } else {
                        if (!s.toString().equals(lastCompanyAddress)) {
                            if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(region)
                                    && TextUtils.isEmpty(street)) {
                                ToastUtils.showLongToast("\u8bf7\u9009\u62e9\u5de5\u4f5c\u5730\u5740");
                                return;
                            }
                            if (addressOpen) {
                                // Example: province, city, region and street "A", "B", "C", ""
                                // with text "Road 1" search "ABC" and "Road 1".
                                searchPresenter.checkAddress(province + city + region + street, s.toString());
                            }
                        }
                    }
                }
            }
        });
        // Contact name edits only flag the open session; their sessions are opened by the shared
        // focus listener.
        etHomeContactsName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (pendingEdit != null && !pendingEdit.changed) pendingEdit.changed = true;
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        etContactsName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (pendingEdit != null && !pendingEdit.changed) pendingEdit.changed = true;
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

    }

    /**
     * Runs the presenter upload on a new thread with the location and control flags; any exception
     * is caught and dropped so it cannot reach the UI thread.
     */
    private void uploadPersonInfoAsync() {

        new Thread() {
            public void run() {

                // An anonymous Thread has no target Runnable, so super.run() does nothing here.
                super.run();

                try {
                    personInfoPresenter.submitPersonInfo(locationId, baseOpen, extOpen, longitude, latitude);
                } catch (Exception e) {

                }
            }
        }.start();
    }

    /**
     * Control flags are loaded once from initView through fetchControlInfo.
     */
    private void loadControlConfig() {
        fetchControlInfo();
    }

    /**
     * Requests the control flags. On success the four flags are overwritten; on error or a null
     * payload they keep their defaults.
     */
    private void fetchControlInfo() {
        AuthApi.getControlInfo(mBaseContext, new ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                handleControlResponse((ControlResponse) response);
            }

            @Override
            public void onError(BaseBean error) {}

            public void handleControlResponse(ControlResponse response) {
                if (response == null || response.data == null) {
                    return;
                }
                // data is cast to ControlResponse again to read the flags; both baseOpen and
                // extOpen take the same isOpen value.
                companyNameOpen = ((ControlResponse) response.data).isCompanyNameOpen;
                baseOpen = ((ControlResponse) response.data).isOpen;
                extOpen = ((ControlResponse) response.data).isOpen;
                addressOpen = ((ControlResponse) response.data).isAddressOpen;
            }
        });
    }

    /**
     * Shows the company suggestion panel and stores the list. An empty or null list sets a null
     * adapter so the ListView falls back to its empty view, and the title and tips are chosen from
     * the error code or from the defaults. A non-empty list gets an adapter that highlights the
     * typed text and fills the field on tap.
     */
    private void showCompanyList(List<CompanyResponse> data2, BaseBean error) {
        llCompanyView.setVisibility(View.VISIBLE);
        companies = data2;
        // Tapping the empty-state panel hides it; this listener is only installed on the empty
        // path.
        if (companies == null || companies.size() <= 0) {
            companyAdapter = null;
            lvCompanyList.setAdapter(companyAdapter);
            lvCompanyList.setEmptyView(llCompanyEmpty);
            if(error!=null){
                if("".equals(error.code)){
                    tvCompanyTips.setVisibility(View.VISIBLE);
                    tvCompanyTitle.setText(getString(R.string.company_key_noword_five));
                    tvCompanyTips.setText(getString(R.string.company_key_noword_five_tips));
                    tvCompanyTips.setTextColor(getResources().getColor(R.color.red));
                }else if("".equals(error.code)){
                    tvCompanyTitle.setText(getString(R.string.company_key_noword));
                    tvCompanyTips.setVisibility(View.GONE);
                }
            }else{
                tvCompanyTips.setVisibility(View.VISIBLE);
                tvCompanyTitle.setText(getString(R.string.company_key));
                tvCompanyTips.setText(Html.fromHtml(getString(R.string.company_key_tips1)));
            }
            llCompanyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    llCompanyView.setVisibility(View.GONE);
                }
            });
        } else {
            companyAdapter = new BaseListAdapter<CompanyResponse>(mBaseContext, R.layout.lv_pop_company_item,
                    companies) {
                @Override
                protected void convert(ViewHolder holder, CompanyResponse company, int position) {
                    String keyword = etCompanyName.getText().toString();
                    // Highlights every literal occurrence of the typed text in the company name;
                    // Pattern.quote stops characters such as "(" or "." from being read as regex
                    // syntax.
                    if (company.companyName.contains(keyword)) {
                        SpannableString spannableString = new SpannableString(company.companyName);
                        AppLogger.debug("keyword:" + keyword);
                        // highlight the typed text literally
                        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
                        Matcher matcher = pattern.matcher(spannableString);
                        while (matcher.find()) {
                            int start = matcher.start();
                            int end = matcher.end();
                            spannableString.setSpan(
                                    new ForegroundColorSpan(context.getResources().getColor(R.color.color_434343)),
                                    start, end, 33);
                        }
                        holder.setText(R.id.tv_company, spannableString);
                    } else {
                        holder.setText(R.id.tv_company, company.companyName);
                    }
                    holder.setOnClickListener(R.id.tv_company, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // lastCompanyName is set before setText so that afterTextChanged sees
                            // the same text and skips a new search.
                            lastCompanyName = company.companyName;
                            etCompanyName.setText(company.companyName);
                            // Puts the cursor at the end of the inserted name.
                            etCompanyName.setSelection(etCompanyName.getText().toString().length());
                            llCompanyView.setVisibility(View.GONE);
                            toggleKeyboard();
                        }
                    });
                }
            };
            lvCompanyList.setAdapter(companyAdapter);
            lvCompanyList.setEmptyView(llCompanyEmpty);
        }
    }

    /**
     * Same as showCompanyList for work addresses, without error-specific messages: an empty or
     * null list shows the empty view, and a non-empty list shows highlighted entries that fill the
     * detail address on tap.
     */
    private void showCompanyAddressList(List<CompanyAddressResponse> data2, BaseBean error) {
        llCompanyAddressView.setVisibility(View.VISIBLE);
        companyAddresses = data2;
        if (companyAddresses == null || companyAddresses.size() <= 0) {
            companyAddressAdapter = null;
            lvCompanyAddress.setAdapter(companyAddressAdapter);
            lvCompanyAddress.setEmptyView(llCompanyAddressEmpty);
            llCompanyAddressView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    llCompanyAddressView.setVisibility(View.GONE);
                }
            });
        } else {
            companyAddressAdapter = new BaseListAdapter<CompanyAddressResponse>(mBaseContext,
                    R.layout.lv_pop_company_item, companyAddresses) {
                @Override
                protected void convert(ViewHolder holder, CompanyAddressResponse company, int position) {
                    String keyword = etDetailAddress.getText().toString();
                    if (company.companyAddress.contains(keyword)) {
                        SpannableString spannableString = new SpannableString(company.companyAddress);
                        AppLogger.debug("keyword:" + keyword);
                        // highlight the typed text literally
                        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
                        Matcher matcher = pattern.matcher(spannableString);
                        while (matcher.find()) {
                            int start = matcher.start();
                            int end = matcher.end();
                            spannableString.setSpan(
                                    new ForegroundColorSpan(context.getResources().getColor(R.color.color_434343)),
                                    start, end, 33);
                        }
                        holder.setText(R.id.tv_company, spannableString);
                    } else {
                        holder.setText(R.id.tv_company, company.companyAddress);
                    }
                    holder.setOnClickListener(R.id.tv_company, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // lastCompanyAddress is set before setText so the address watcher
                            // skips searching the chosen text again.
                            lastCompanyAddress = company.companyAddress;
                            etDetailAddress.setText(company.companyAddress);
                            etDetailAddress.setSelection(etDetailAddress.getText().toString().length());
                            llCompanyAddressView.setVisibility(View.GONE);
                            toggleKeyboard();
                        }
                    });
                }
            };
            lvCompanyAddress.setAdapter(companyAddressAdapter);
            lvCompanyAddress.setEmptyView(llCompanyAddressEmpty);
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, hiding it if shown or showing it if hidden, after
     * a suggestion is chosen.
     */
    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) mBaseContext
                .getSystemService(FragmentActivity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Starts, or restarts, a single location fix. The helper is created lazily and reused, and the
     * callback is reinstalled on each call. Success stores coordinates, city, district, street
     * address and location id, then stops updates. Failure picks a message, the GPS dialog or a
     * permission request depending on network, GPS provider and permission state.
     */
    private void locateUser() {
        try {
            if (locationHelper == null) {
                locationHelper = new LocationHelper(mBaseContext, new TencentLocationProviderFactory());
            }
            locationHelper.setCallback(new LocationCallback() {
                @Override
                public void onSuccess(LocationInfo info) {
                    // Coordinates are stored as strings because submitAuthInfo and the presenter
                    // take them as strings.
                    longitude = "" + info.longitude;
                    latitude = "" + info.latitude;
                    locationCity = info.city.replace("", "");
                    locationCity = locationCity.replace("", "");
                    AppLogger.debug(locationCity + "");
                    locationDistrict = info.district.replace("", "");
                    AppLogger.debug(locationDistrict + "");
                    locationAddress = info.street.replace("", "") + info.streetNumber;
                    // The literal "Unknown" is removed from the street address.
                    locationAddress = locationAddress.replace("Unknown", "");
                    AppLogger.debug(info.street.replace("", "") + "" + locationAddress);
                    locationId = info.id;
                    // Stops after the first fix, so later fixes need another locateUser call.
                    locationHelper.stopLocation();
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    hideLoading();
                    // Without a network only a toast is shown and GPS is not checked.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        ToastUtils.showLongToast("");
                        return;
                    }
                    try {
                        if (null == locationManager)
                            locationManager = (LocationManager) mBaseContext
                                    .getSystemService(Context.LOCATION_SERVICE);
                        // With GPS off the dialog offering location settings is shown; with GPS
                        // on, a missing fine location permission on API 23+ triggers a request,
                        // otherwise a general toast is shown.
                        boolean gpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        if (!gpsOpen) {
                            gpsDisabled = true;
                            gpsDialog.show();
                        } else {
                            gpsOpened = false;
                            if (Build.VERSION.SDK_INT >= 23
                                    && !com.fastaccess.permission.base.PermissionFragmentHelper.getInstance(PersonInfoFragment.this).isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                setPermissionHelper(true, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                            } else {
                                ToastUtils.showLongToast("\u8bf7\u68c0\u67e5\u662f\u5426\u5df2\u5f00\u542f\u7f51\u7edc\u548c\u5b9a\u4f4d\u6743\u9650");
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
     * Builds the dialog shown when contact permission has been permanently denied or a picked
     * contact returns no row; setNeedFinish(false) keeps the screen open when it closes.
     */
    private void initPermissionDialog() {
        dialog = new PermissionDialog(mBaseContext);
        dialog.setPermissionStr("\u8bf7\u5f00\u542f\u8bfb\u53d6\u901a\u8baf\u5f55\u6743\u9650\u540e\u91cd\u8bd5");
        dialog.setNeedFinish(false);
        dialog.setConfirmStr("");
        dialog.setCancleStr("");
        dialog.setTitle("");
    }

    /**
     * From API 23, asks for fine location; a grant starts a fix and a denial shows the GPS dialog.
     * Older versions grant at install time, so nothing is asked.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            AndPermission.with(mBaseContext).permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                            try {
                                locateUser();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            if (gpsDialog != null)
                                gpsDialog.show();
                        }
                    }).start();
        }
    }

    /**
     * Builds a dialog whose confirm opens this app's system settings page, using a package: URI
     * built from the package name. It ends by calling initPermissionDialog, which assigns a new
     * PermissionDialog to the same field.
     */
    private void initSettingsDialog() {
        dialog = new PermissionDialog(mBaseContext);
        dialog.setPermissionStr("\u9700\u8981\u901a\u8baf\u5f55\u6743\u9650\u624d\u53ef\u6b63\u5e38\u4f7f\u7528");
        dialog.setConfirmStr("");
        dialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void confirm() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", mBaseContext.getPackageName(), null));
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        initPermissionDialog();
    }

    /**
     * Non-cancelable dialog whose confirm button opens the system location settings with request
     * code 100; onActivityResult returns early for that code.
     */
    private void initGpsDialog() {
        gpsDialog = new CustomDialogUtil(mBaseContext).getDialogModeOneHintNew(
                "\u5141\u8bb8\u201c\u793a\u4f8b\u5e94\u7528\u201d\u8bfb\u53d6\u60a8\u7684GPS\u4f4d\u7f6e", "", "", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gpsOpened = true;
                        Intent settingsIntent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(settingsIntent, 100);
                    }
                });
        gpsDialog.setCancelable(false);
    }

    /**
     * The presenter answers type 1 through showHomeRelations and type 2 through
     * showOtherRelations, as the relation click handlers expect.
     */
    private void loadRelationList(int relationType) {
        searchPresenter.loadRelations(relationType);
    }

    /**
     * The request code is passed through AndPermission so the shared callback knows which contact
     * field to pick for.
     */
    public void requestContactPermission(int requestCode) {
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(Manifest.permission.READ_CONTACTS)
                .callback(contactPermissionCallback)
                .start();
    }

    /**
     * Shared result handler for contact permission: a grant opens the picker for the original
     * code, 111 or 222.
     */
    private PermissionListener contactPermissionCallback = new PermissionListener()  {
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
            // The settings dialog is shown only when the permission is denied for good; an
            // ordinary denial shows nothing.
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                if (dialog == null) {
                    initPermissionDialog();
                }
                dialog.show();
            }
        }
    };

    // 111: family contact phone, 222: other contact phone
    public void pickContact(int requestCode) {
        // Opens a session keyed by the add-icon id even when the phone field was tapped, so picked
        // phones are recorded under that id. Exceptions, such as no app handling ACTION_PICK, are
        // dropped.
        try {
            if (requestCode == 111) {
                clearEditFocus();
                beginFieldEdit(R.id.iv_add_home_phone);
            } else if (requestCode == 222) {
                clearEditFocus();
                beginFieldEdit(R.id.iv_add_phone);
            }
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), requestCode);
        } catch (Exception e) {
        }
    }

    /**
     * True only while clearEditFocus runs, so the detail address focus listener can ignore the
     * focus loss it causes.
     */
    private boolean clearingFocus = false;

    /**
     * Drops focus from the four text fields that have session or panel logic before a picker or
     * dialog opens; the address panel is hidden directly because its focus listener is muted by
     * clearingFocus.
     */
    void clearEditFocus() {
        clearingFocus = true;
        if (etCompanyName.hasFocus()) etCompanyName.clearFocus();
        if (etDetailAddress.hasFocus()) {
            etDetailAddress.clearFocus();
            llCompanyAddressView.setVisibility(View.GONE);
        }
        if (etHomeContactsName.hasFocus()) etHomeContactsName.clearFocus();
        if (etContactsName.hasFocus()) etContactsName.clearFocus();
        clearingFocus = false;
    }

    @Override
    public void showVocations(List<VocationResponse> vocations1) {
        showVocationDialog(vocations1);
    }

    /**
     * Rebuilds the family relation picker each time a list arrives and shows it at once. Items
     * show typeName; confirming stores the name and person type and colors the label. Showing
     * opens a session, and dismissing marks it changed if the label still matches its starting
     * text.
     */
    private void showHomeRelationDialog(List<ContactsResponse> datas) {
        homeContacts = datas;
        homeRelationPicker = new LoopPickerDialog<ContactsResponse>(mBaseContext) {
            @Override
            protected void fillItem(List<String> items, ContactsResponse item) {
                items.add(item.typeName);
            }
        };
        homeRelationPicker.setOnItemConfirmListener(new LoopPickerDialog.OnItemConfirmListener() {

            @Override
            public void onItemConfirmed(int position) {
                // position indexes homeContacts, which is the same list passed to populateItems
                // below.
                ContactsResponse selected = homeContacts.get(position);
                tvHomeRelationship.setText(selected.typeName);
                homeRelationName = selected.typeName;
                homePersonType = selected.personType;
                tvHomeRelationship.setTextColor(getResources().getColor(R.color.color_282828));
                homeRelationPicker.dismiss();
            }
        });
        homeRelationPicker.setOnVisibilityListener(new LoopPickerDialog.OnVisibilityListener() {
            @Override
            public void onShown() {
                clearEditFocus();
                beginFieldEdit(R.id.ll_choose_home_relationship);
            }

            @Override
            public void onDismissed() {
                if (pendingEdit != null && !pendingEdit.changed) {
                    String cur = tvHomeRelationship.getText().toString();
                    if (matchesOriginal(pendingEdit, cur)) pendingEdit.changed = true;
                }
            }
        });
        homeRelationPicker.populateItems(homeContacts);
        homeRelationPicker.setTitle("\u8bf7\u9009\u62e9\u5bb6\u5ead\u8054\u7cfb\u4eba\u5173\u7cfb");
        homeRelationPicker.show();
    }

    /**
     * Same as the family picker, for the other contact's relation and otherContacts.
     */
    private void showOtherRelationDialog(List<ContactsResponse> datas) {
        otherContacts = datas;
        otherRelationPicker = new LoopPickerDialog<ContactsResponse>(mBaseContext) {
            @Override
            protected void fillItem(List<String> items, ContactsResponse item) {
                items.add(item.typeName);
            }
        };
        otherRelationPicker.setOnItemConfirmListener(new LoopPickerDialog.OnItemConfirmListener() {
            @Override
            public void onItemConfirmed(int position) {
                ContactsResponse selected = otherContacts.get(position);
                tvOtherRelationship.setText(selected.typeName);
                otherRelationName = selected.typeName;
                otherPersonType = selected.personType;
                tvOtherRelationship.setTextColor(getResources().getColor(R.color.color_282828));
                otherRelationPicker.dismiss();
            }
        });
        otherRelationPicker.populateItems(otherContacts);
        otherRelationPicker.setOnVisibilityListener(new LoopPickerDialog.OnVisibilityListener() {
            @Override
            public void onShown() {
                clearEditFocus();
                beginFieldEdit(R.id.ll_choose_relationship);
            }

            @Override
            public void onDismissed() {
                if (pendingEdit != null && !pendingEdit.changed) {
                    String cur = tvOtherRelationship.getText().toString();
                    if (matchesOriginal(pendingEdit, cur)) pendingEdit.changed = true;
                }
            }
        });
        otherRelationPicker.setTitle("\u8bf7\u9009\u62e9\u5176\u4ed6\u8054\u7cfb\u4eba\u5173\u7cfb");
        otherRelationPicker.show();
    }

    /**
     * Builds and shows the profession picker from the loaded list; confirming stores both the name
     * and vocationCode. Showing and dismissing handle the edit session like the relation pickers.
     */
    private void showVocationDialog(List<VocationResponse> datas) {
        vocations = datas;
        vocationPicker = new LoopPickerDialog<VocationResponse>(mBaseContext) {
            @Override
            protected void fillItem(List<String> items, VocationResponse item) {
                items.add(item.vocationName);
            }

        };
        vocationPicker.setOnItemConfirmListener(new LoopPickerDialog.OnItemConfirmListener() {
            @Override
            public void onItemConfirmed(int position) {
                VocationResponse selected = vocations.get(position);
                tvVocation.setText(selected.vocationName);
                vocationName = selected.vocationName;
                vocationCode = selected.vocationCode;
                vocationPicker.dismiss();
            }
        });
        vocationPicker.setOnVisibilityListener(new LoopPickerDialog.OnVisibilityListener() {
            @Override
            public void onShown() {
                clearEditFocus();
                beginFieldEdit(R.id.ll_vocation);
            }

            @Override
            public void onDismissed() {
                if (pendingEdit != null && !pendingEdit.changed) {
                    String cur = tvVocation.getText().toString();
                    if (matchesOriginal(pendingEdit, cur)) pendingEdit.changed = true;
                }
            }
        });
        vocationPicker.populateItems(vocations);
        vocationPicker.show();
    }

    /**
     * Search results and errors both go through showCompanyList; an error passes a null list so
     * the empty state is shown.
     */
    @Override
    public void showCompanies(List<CompanyResponse> companies) {
        showCompanyList(companies, null);
    }

    @Override
    public void showCompanyError(BaseBean response) {
        showCompanyList(null, response);
    }

    /**
     * Address results and errors share showCompanyAddressList in the same way.
     */
    @Override
    public void showCompanyAddresses(List<CompanyAddressResponse> addresses) {
        showCompanyAddressList(addresses, null);
    }

    @Override
    public void showCompanyAddressError(BaseBean response) {
        showCompanyAddressList(null, response);
    }

    @Override
    public void showHomeRelations(List<ContactsResponse> relations) {
        showHomeRelationDialog(relations);
    }

    @Override
    public void showOtherRelations(List<ContactsResponse> relations) {
        showOtherRelationDialog(relations);
    }

    /**
     * Handles only the contact picker results (111 family, 222 other) with RESULT_OK. It looks up
     * the picked contact, walks its phone rows and takes the first number that is 11 characters
     * after normalizing. Any exception is printed and the field is left unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 111 && requestCode != 222)
            return;
        if (resultCode != FragmentActivity.RESULT_OK) {
            return;
        }
        try {
            ContentResolver resolver = mBaseContext.getContentResolver();
            Uri uri = data.getData();
            // managedQuery reads the picked contact's row; a null cursor shows a toast and an
            // empty one shows the permission dialog.
            Cursor cursor = mBaseContext.managedQuery(uri, null, null, null, null);
            if (cursor == null) {
                ToastUtils.showLongToast("");
                return;
            }
            if (cursor.getCount() == 0) {
                dialog.show();
                return;
            }
            cursor.moveToFirst();
            String id = cursor.getString(cursor.getColumnIndex(""));
            // Phone rows are matched on the contact_id column with the id read from the contact
            // row.
            Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?",
                    new String[]{String.valueOf(id)}, null);
            cursor.getString(cursor.getColumnIndex("display_name"));
            String phone = "";
            while (phones != null && phones.moveToNext()) {
                // data1 is the phone number column; "+86", dashes and spaces are stripped.
                // Example: "+86 139-1234-5678" becomes "13912345678", length 11, so the loop stops
                // on it.
                phone = phones.getString(phones.getColumnIndex("data1"));
                if (TextUtils.isEmpty(phone))
                    phone = "";
                phone = phone.replace("+86", "").replace("-", "").replace(" ", "");
                // If no row reaches 11 characters, phone holds the last normalized row, or "" when
                // there are none, and the format error toast is shown.
                if (phone.length() == 11)
                    break;
            }
            if (phones != null)
                phones.close();
            if (phone.length() == 11) {
                if (requestCode == 111) {
                    familyPhonePicked = true;
                    etHomeContactsPhone.setText(phone);
                    // Picking back the same number the session started with still marks the
                    // session changed, as in the pickers.
                    if (pendingEdit != null && !pendingEdit.changed
                            && matchesOriginal(pendingEdit, phone)) pendingEdit.changed = true;
                } else if (requestCode == 222) {
                    otherPhonePicked = true;
                    etContactsPhone.setText(phone);
                    if (pendingEdit != null && !pendingEdit.changed
                            && matchesOriginal(pendingEdit, phone)) pendingEdit.changed = true;
                }
            } else {
                ToastUtils.showLongToast("\u624b\u673a\u53f7\u7801\u683c\u5f0f\u6709\u8bef");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the form in a fixed order and returns false at the first failure, toasting only when
     * showToast is true: profession, email, company name, work area, detail address, company
     * phone, then the family and the other contact. validateName may toast on its own when asked.
     */
    private boolean validateForm(boolean showToast) {

        if (TextUtils.isEmpty(tvVocation.getText().toString())) {
            if (showToast)
                ToastUtils.showLongToast("");
            return false;
        }
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            if (showToast)
                ToastUtils.showLongToast("");
            return false;
        }
        // Non-empty email must also pass StringUtils.isValidEmail.
        if (!StringUtils.isValidEmail(etEmail.getText().toString())) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90ae\u7bb1\u5730\u5740");
            return false;
        }
        if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u60a8\u7684\u516c\u53f8\u540d\u79f0\uff0c\u5982\uff1a**\u5e02**\u8d38\u6613\u6709\u9650\u516c\u53f8");
            return false;
        }
        // Company name and detail address must be at least four characters, matching the threshold
        // the text watchers use before searching.
        if (etCompanyName.getText().toString().length() < 4) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u60a8\u7684\u516c\u53f8\u540d\u79f0\uff0c\u5982\uff1a**\u5e02**\u8d38\u6613\u6709\u9650\u516c\u53f8");
            return false;
        }
        if (TextUtils.isEmpty(tvWorkArea.getText().toString())) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u9009\u62e9\u5de5\u4f5c\u6240\u5728\u7684\u5730\u533a");
            return false;
        }
        if (TextUtils.isEmpty(etDetailAddress.getText().toString())) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u586b\u5199\u8be6\u7ec6\u5730\u5740");
            return false;
        }
        if (etDetailAddress.getText().toString().length() < 4) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u516c\u53f8\u5730\u5740(\u4e0d\u5c11\u4e8e4\u4e2a\u5b57)");
            return false;
        }
        // Area code and main number are required; the extension field is not checked.
        if (TextUtils.isEmpty(etCompanyPhone.getText().toString())) {
            if (showToast)
                ToastUtils.showLongToast("");
            return false;
        }
        if (TextUtils.isEmpty(etCompanyPhoneMiddle.getText().toString())) {
            if (showToast)
                ToastUtils.showLongToast("");
            return false;
        }
        if (TextUtils.isEmpty(etHomeContactsName.getText().toString())) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u5bb6\u5ead\u8054\u7cfb\u4eba\u59d3\u540d");
            return false;
        }
        if (!StringUtils.validateName(etHomeContactsName.getText().toString(), showToast))
            return false;
        // Contact phones must be exactly 11 characters, and must come from the picker in this
        // session unless saved answers were loaded.
        if (etHomeContactsPhone.getText().toString().length() != 11) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5bb6\u5ead\u8054\u7cfb\u4eba\u624b\u673a\u53f7");
            return false;
        }
        if (!contactPicked && !familyPhonePicked) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u4ece\u901a\u8baf\u5f55\u9009\u62e9\u5bb6\u5ead\u8054\u7cfb\u4eba\u53f7\u7801");
            return false;
        }
        // A contact phone may not equal the signed-in user's phone, and the two contact phones may
        // not be equal.
        if (etHomeContactsPhone.getText().toString().equals(UserManager.getInstance().getPhone())) {
            if (showToast)
                ToastUtils.showLongToast("\u5bb6\u5ead\u8054\u7cfb\u4eba\u53f7\u7801\u4e0d\u80fd\u4e3a\u81ea\u5df1\u7684\u53f7\u7801");
            return false;
        }
        if (TextUtils.isEmpty(homeRelationName)) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u9009\u62e9\u5bb6\u5ead\u8054\u7cfb\u4eba\u5173\u7cfb");
            return false;
        }
        if (TextUtils.isEmpty(etContactsName.getText().toString())) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u5176\u4ed6\u8054\u7cfb\u4eba\u59d3\u540d");
            return false;
        }
        if (!StringUtils.validateName(etContactsName.getText().toString(), showToast))
            return false;
        if (etContactsPhone.getText().toString().length() != 11) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u5176\u4ed6\u8054\u7cfb\u4eba\u624b\u673a\u53f7");
            return false;
        }
        if (!contactPicked && !otherPhonePicked) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u4ece\u901a\u8baf\u5f55\u9009\u62e9\u5176\u4ed6\u8054\u7cfb\u4eba\u53f7\u7801");
            return false;
        }
        if (TextUtils.isEmpty(otherRelationName)) {
            if (showToast)
                ToastUtils.showLongToast("\u8bf7\u9009\u62e9\u5176\u4ed6\u8054\u7cfb\u4eba\u5173\u7cfb");
            return false;
        }
        if (etContactsPhone.getText().toString().equals(UserManager.getInstance().getPhone())) {
            if (showToast)
                ToastUtils.showLongToast("\u5176\u4ed6\u8054\u7cfb\u4eba\u4e0d\u80fd\u4e3a\u81ea\u5df1\u7684\u53f7\u7801");
            return false;
        }
        if (etContactsPhone.getText().toString().equals(etHomeContactsPhone.getText().toString())) {
            if (showToast)
                ToastUtils.showLongToast("\u5bb6\u5ead\u8054\u7cfb\u4eba\u4e0e\u5176\u4ed6\u8054\u7cfb\u4eba\u4e0d\u80fd\u4e3a\u540c\u4e00\u4e2a\u4eba\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            return false;
        }

        return true;
    }

    /**
     * No-op: this fragment takes no action on these presenter callbacks.
     */
    @Override
    public void handleAuthResult(AuthResultResponse info) {

    }

    @Override
    public void fillFromLoanInfo(AuthCashLoanPersonInfoResponse resp) {

    }

    @Override
    public void showAgreements(List<CommonAgreementGroupBean> agreements) {

    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void initDataDelay() {

    }

    /**
     * The location helper is destroyed before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (locationHelper != null)
            locationHelper.destroy();
        super.onDestroy();
    }

    /**
     * Fills the form from saved answers, turning each null or empty value into "". contactPicked
     * is set so the loaded phones pass validateForm without a new pick. street is not filled, so
     * the work area shows only province, city and region. Setting text here runs the text
     * watchers.
     */
    @Override
    public void onPersonInfoQueried(QueryPersonInfoResponse data) {
        if (data != null) {
            contactPicked = true;
            tvVocation.setText(TextUtils.isEmpty(data.vocationName) ? "" : data.vocationName);
            if (!TextUtils.isEmpty(data.companyName)) {
                etCompanyName.setText(data.companyName);
                // The suggestion panel is hidden after the saved name is set.
                llCompanyView.setVisibility(View.GONE);
            }
            vocationName = TextUtils.isEmpty(data.vocationName) ? "" : data.vocationName;
            province = TextUtils.isEmpty(data.companyProvince) ? "" : data.companyProvince;
            city = TextUtils.isEmpty(data.companyCity) ? "" : data.companyCity;
            region = TextUtils.isEmpty(data.companyRegion) ? "" : data.companyRegion;
            etDetailAddress.setText(TextUtils.isEmpty(data.companyAddress) ? "" : data.companyAddress);
            tvWorkArea.setText(province + city + region);
            etEmail.setText(TextUtils.isEmpty(data.email) ? "" : data.email);

            if (!TextUtils.isEmpty(data.companyMobile)) {
                // The saved company phone is split on "-" into area code, number and extension.
                // Example: "010-12345678-123" fills all three; "12345678" fills only the area code
                // field.
                String[] arr = data.companyMobile.split("-");
                if (arr.length > 0) {
                    etCompanyPhone.setText(arr[0]);
                }
                if (arr.length > 1) {
                    etCompanyPhoneMiddle.setText(arr[1]);
                }
                if (arr.length > 2) {
                    etCompanyPhoneLast.setText(arr[2]);
                }
            }
            homeRelationName = TextUtils.isEmpty(data.familyRelation) ? "" : data.familyRelation;
            etHomeContactsName.setText(TextUtils.isEmpty(data.familyName) ? "" : data.familyName);
            etHomeContactsPhone.setText(TextUtils.isEmpty(data.familyPhone) ? "" : data.familyPhone);
            tvHomeRelationship.setText(TextUtils.isEmpty(data.familyRelation) ? "" : data.familyRelation);

            otherRelationName = TextUtils.isEmpty(data.otherRelation) ? "" : data.otherRelation;
            etContactsName.setText(TextUtils.isEmpty(data.otherName) ? "" : data.otherName);
            etContactsPhone.setText(TextUtils.isEmpty(data.otherPhone) ? "" : data.otherPhone);
            tvOtherRelationship.setText(TextUtils.isEmpty(data.otherRelation) ? "" : data.otherRelation);

        }
    }

    // One field's editing session, recorded into the risk report when it ends
    private class PendingFieldEdit {
        /**
         * fieldId is the view id the session is keyed by, param.writeTime is its start, original
         * is the field text at start, and changed is set by watchers and pickers.
         */
        int fieldId;
        RiskPersonalInfoParam.subParam param = new RiskPersonalInfoParam.subParam();
        boolean changed = false;
        String original = "";
    }

    /**
     * Opening the field that is already open keeps the same session and its start time. Otherwise
     * it records the current text of that field as original, commits the previous session and
     * installs the new one. An id with no case keeps original "" and is never recorded by
     * commitFieldEdit.
     */
    private PendingFieldEdit beginFieldEdit(int fieldId) {
        if (pendingEdit != null && pendingEdit.fieldId == fieldId) return pendingEdit;
        PendingFieldEdit prevEdit = pendingEdit;
        PendingFieldEdit edit = new PendingFieldEdit();
        edit.fieldId = fieldId;
        long now = System.currentTimeMillis();
        edit.param.writeTime = now;
        switch (fieldId) {
            case R.id.iv_add_phone:
                edit.original = etContactsPhone.getText().toString();
                break;
            case R.id.iv_add_home_phone:
                edit.original = etHomeContactsPhone.getText().toString();
                break;
            case R.id.ll_choose_relationship:
                edit.original = tvOtherRelationship.getText().toString();
                break;
            case R.id.ll_choose_home_relationship:
                edit.original = tvHomeRelationship.getText().toString();
                break;
            case R.id.ll_choose_address:
                edit.original = tvWorkArea.getText().toString();
                break;
            case R.id.ll_vocation:
                edit.original = tvVocation.getText().toString();
                break;
            case R.id.et_contacts_name:
                edit.original = etContactsName.getText().toString();
                break;
            case R.id.et_home_contacts_name:
                edit.original = etHomeContactsName.getText().toString();
                break;
            case R.id.et_email:
                edit.original = etEmail.getText().toString();
                break;
            case R.id.et_company_phone:
                edit.original = etCompanyPhone.getText().toString();
                break;
            case R.id.et_company_phone_middle:
                edit.original = etCompanyPhoneMiddle.getText().toString();
                break;
            case R.id.et_company_phone_last:
                edit.original = etCompanyPhoneLast.getText().toString();
                break;
            case R.id.et_detail_address:
                edit.original = etDetailAddress.getText().toString();
                break;
            case R.id.et_receiving_name:
                edit.original = etCompanyName.getText().toString();
                break;
        }
        // The previous session is committed after the new one snapshots its original, and before
        // pendingEdit is replaced.
        commitFieldEdit(prevEdit);
        pendingEdit = edit;
        return edit;
    }

    /**
     * Closes a session: sets howLong, reads the field's current text into content and appends the
     * record to the matching list of param only if hasFieldChanged says so. Ids without a case are
     * ignored, and null is a no-op.
     */
    private void commitFieldEdit(PendingFieldEdit edit) {
        if (edit == null) return;
        RiskPersonalInfoParam.subParam p = edit.param;
        stampDuration(p);
        switch (edit.fieldId) {
            case R.id.iv_add_phone:
                p.content = etContactsPhone.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.otherContactPhone.add(p);
                break;
            case R.id.iv_add_home_phone:
                p.content = etHomeContactsPhone.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.homeContactPhone.add(p);
                break;
            case R.id.ll_choose_relationship:
                p.content = tvOtherRelationship.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.otherContactRelation.add(p);
                break;
            case R.id.ll_choose_home_relationship:
                p.content = tvHomeRelationship.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.homeContactRelation.add(p);
                break;
            case R.id.ll_choose_address:
                p.content = tvWorkArea.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.workArea.add(p);
                break;
            case R.id.ll_vocation:
                p.content = tvVocation.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.profession.add(p);
                break;
            case R.id.et_contacts_name:
                p.content = etContactsName.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.otherContact.add(p);
                break;
            case R.id.et_home_contacts_name:
                p.content = etHomeContactsName.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.homeContact.add(p);
                break;
            case R.id.et_email:
                p.content = etEmail.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.email.add(p);
                break;
            case R.id.et_company_phone:
                p.content = etCompanyPhone.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.areaCode.add(p);
                break;
            case R.id.et_company_phone_middle:
                p.content = etCompanyPhoneMiddle.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.phone.add(p);
                break;
            case R.id.et_company_phone_last:
                p.content = etCompanyPhoneLast.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.extensionNumber.add(p);
                break;
            case R.id.et_detail_address:
                p.content = etDetailAddress.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.detailAddress.add(p);
                break;
            case R.id.et_receiving_name:
                p.content = etCompanyName.getText().toString();
                if (hasFieldChanged(edit, p.content)) param.company.add(p);
                break;
        }
    }

    /**
     * Returns true when the text differs from the original, including becoming empty or filled,
     * and otherwise returns the changed flag. Example: original "A", value "B" is true; "A" to "A"
     * depends on changed; "" to "" also depends on changed.
     */
    public boolean hasFieldChanged(PendingFieldEdit edit, String value) {
        if (TextUtils.isEmpty(edit.original)) {
            if (TextUtils.isEmpty(value)) return edit.changed;
            return true;
        }
        if (TextUtils.isEmpty(value)) return true;
        if (!value.equals(edit.original)) return true;
        return edit.changed;
    }

    /**
     * True when the value equals a non-empty original or exactly one of the two is empty; false
     * when both are empty or both are non-empty and different. Callers use it to flag a pick that
     * lands back on the starting value.
     */
    public boolean matchesOriginal(PendingFieldEdit edit, String value) {
        if (TextUtils.isEmpty(value)) return !TextUtils.isEmpty(edit.original);
        if (TextUtils.isEmpty(edit.original)) return true;
        return value.equals(edit.original);
    }

    /**
     * Duration in milliseconds since the session opened; example: writeTime 1000 and now 5500 give
     * 4500.
     */
    private void stampDuration(RiskPersonalInfoParam.subParam p) {
        p.howLong = System.currentTimeMillis() - p.writeTime;
    }

    /**
     * Shared session-opening listener for the detail address and both contact name fields.
     */
    private void bindFocusListeners() {
        etDetailAddress.setOnFocusChangeListener(focusListener);
        etHomeContactsName.setOnFocusChangeListener(focusListener);
        etContactsName.setOnFocusChangeListener(focusListener);
    }

    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Uses the view's own id, which matches the case labels in beginFieldEdit for these
            // fields.
            if (hasFocus) beginFieldEdit(view.getId());
        }
    };

    /**
     * Commits the open session, then reopens the same field so edits after this tap are tracked
     * with a new start time. It then adds user identity to param and sends every form value with
     * location and the session records. Success routes the host AuthActivity to step 0 when
     * activeStatus is "0", otherwise to step 3.
     */
    private void submitPersonInfo() {
        if (pendingEdit != null) {
            PendingFieldEdit taskEdit = pendingEdit;
            commitFieldEdit(taskEdit);
            pendingEdit = null;
            // pendingEdit is cleared first so beginFieldEdit does not return the just-committed
            // session for the same id.
            beginFieldEdit(taskEdit.fieldId);
        }
        param.userId = UserManager.getInstance().getUserId();
        param.userName = UserManager.getInstance().getUserName();
        param.idCredit = UserManager.getInstance().getIdCard();
        if (TextUtils.isEmpty(street)) street = "";
        String authInfoType = "";
        // authInfoType becomes "AMFT" only when authType equals "", and stays "" otherwise.
        if ("".equals(authType)) {
            authInfoType = "AMFT";
        }
        // The detail address is sent with the street prefix, and the company phone as the joined
        // area code, number and extension.
        AuthApi.submitAuthInfo(mBaseContext,
                street + etDetailAddress.getText().toString(),
                city,
                etCompanyPhone.getText().toString() + "" + etCompanyPhoneMiddle.getText().toString() + ""
                        + etCompanyPhoneLast.getText().toString(),
                etCompanyName.getText().toString(),
                province, region,
                etEmail.getText().toString(),
                etHomeContactsName.getText().toString(),
                etHomeContactsPhone.getText().toString(),
                homeRelationName, homePersonType,
                etContactsName.getText().toString(),
                etContactsPhone.getText().toString(),
                otherRelationName, otherPersonType,
                UserManager.getInstance().getUserId(),
                vocationCode, vocationName,
                longitude, latitude, locationId, locationDistrict,
                locationCity, locationAddress,
                param, authInfoType,
                new ResponseListener() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        handleAuthResult((AuthResultResponse) response);
                    }

                    @Override
                    public void onError(BaseBean error) {
                        ToastUtils.showLongToast(error.message);
                    }

                    public void handleAuthResult(AuthResultResponse response) {
                        // The response can arrive after the fragment has left its activity;
                        // without an activity there is nothing to route.
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.data != null && "0".equals(((AuthResultResponse) response.data).activeStatus)) {
                            ((AuthActivity) getActivity()).showStep(0);
                            ToastUtils.showLongToast(response.message);
                        } else {
                            ToastUtils.showLongToast(response.message);
                            ((AuthActivity) getActivity()).showStep(3);
                        }
                    }
                });
    }

    /**
     * Records a page-view inspection event each time the fragment becomes visible, with the event
     * name chosen by the current auth situation.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if(AuthUtils.getSituation()!=null&&AuthUtils.getSituation() == AuthUtils.AuthSituation.AMFT){
            InspectManager.catchData(null, new InspectDataItem(
                    "AMFTCredit_V_PerInfor"));
        }else{
            InspectManager.catchData(null, new InspectDataItem("AH_V_PerInfor"));
        }
    }

    /**
     * Returns this so the setter can be chained when the fragment is created; it must be called
     * before initView runs.
     */
    public PersonInfoFragment setAuthType(String authType2) {
        this.authType = authType2;
        return this;
    }

    /**
     * No-op: person type options are not used on this screen.
     */
    @Override
    public void showPersonTypeOptions(List<AuthPersonInfoOptionResponse> options, int optionType, TextView tvLinkedPhone) {

    }
}
