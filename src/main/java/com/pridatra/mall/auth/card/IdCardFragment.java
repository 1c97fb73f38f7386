/*
 * Runs the identity-card step of the auth flow. Tapping either card side launches OCR through
 * OcrHelper; each result is shown as a preview when its image decodes, copied into fields and
 * handed as a bitmap to the DepositPresenter, which reports back through the AuthView callbacks.
 * onAuthResult marks each side as verified, and only when both are set does the auth button open
 * an InputDialog, whose commit validates the ID number and mobile and submits them with every OCR
 * field. onIdCardResult then moves AuthActivity to another step or shows tips. initView gives the
 * presenter the token held at that moment; later token changes reach it only as explicit arguments
 * of setIdCardImage and submitIdCardAuth.
 */
package com.pridatra.mall.auth.card;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthActivity;
import com.pridatra.mall.auth.AuthUtils;
import com.pridatra.mall.auth.data.AuthAgreementResponse;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AuthIdcardResponse;
import com.pridatra.mall.scanner.OcrHelper;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.widget.dialog.NormalHintDialog;
import com.webank.mbank.ocr.WbCloudOcrSDK;

import java.util.List;

@NBSInstrumented
public class IdCardFragment extends BaseFragment implements AuthView {


   /**
    * Injected by IdCardFragment_ViewBinding, which assigns these fields directly, so they cannot
    * be private.
    */
   @BindView(R.id.tv_idcard_back)
   TextView tvIdcardBack;
   @BindView(R.id.tv_idcard_front)
   TextView tvIdcardFront;
   @BindView(R.id.iv_idcard_front)
   ImageView ivIdcardFront;
   @BindView(R.id.iv_idcard_back)
   ImageView ivIdcardBack;
   @BindView(R.id.iv_idcard_front_select)
   ImageView ivIdcardFrontOCR;
   @BindView(R.id.iv_idcard_back_select)
   ImageView ivIdcardBackOCR;
   @BindView(R.id.tv_auth_tips)
   TextView tvAuthTips;
   @BindView(R.id.btn_idcard_auth)
   Button btnIdcardAuth;

   private String inputToken;
   private String imageDir;
   /**
    * Set only by onAuthResult; checkAuthReady requires both before the input dialog can open.
    */
   private boolean frontVerified;
   private boolean backVerified;
   /**
    * Presenter that receives the card images and the final submission and calls this fragment back
    * as its AuthView.
    */
   private DepositPresenter cardSelectDialog;

   /**
    * Created lazily by showAgreements and may still be null, hence the null checks around its uses
    * in the listeners and dialogs.
    */
   AgreementDialog agreementDialog;
   private View rootView;
   // 输入的信息
   String idNumberInput, mobile;
   private InputDialog.InputDialogListener inputDialogListener =
         new InputDialog.InputDialogListener() {
            @Override
            public void onInputAction(View view) {
               NBSActionInstrumentation.onClickEventEnter(view, this);
               // Handles three views of InputDialog: the commit button, the agreement checkbox and
               // its description text.
               switch (view.getId()) {
                  case R.id.btn_idcard_commit:
                     idNumberInput = inputDialog.getIdNumberView().getText().toString();
                     mobile = inputDialog.getMobileView().getText().toString();

                     // The dialog stays open when either check fails, letting the user correct the
                     // input.
                     if (StringUtils.isIdCardValid(idNumberInput, true)
                           && StringUtils.isValidMobile(mobile, true)) {
                        inputDialog.dismiss();

                        // Submission proceeds unless the token is empty, an agreement dialog
                        // exists and it is unchecked. For example a non-empty token submits
                        // whatever the checkbox state, and an empty token with no agreement dialog
                        // yet also submits; only an empty token with an existing unchecked
                        // agreement dialog reaches the toast.
                        if (!(StringUtils.isEqual(inputToken, "") && agreementDialog != null
                              && agreementDialog.isChecked() == false)) {
                           // Both the typed number idNumberInput and the OCR-read idNumber are
                           // sent, together with every field filled by fillFrontOcr and
                           // fillBackOcr.
                           cardSelectDialog.submitIdCardAuth(inputToken, idNumberInput, name,
                                 gender, nation, issueAuthority, birthDate, address, idNumber,
                                 validStart, validEnd, mobile, sex, nationality,
                                 signature, backExtra1, backExtra2, backExtra3, imageDir);
                        } else {
                           ToastUtils.showLongToast("请仔细阅读，并勾选所有协议");
                        }
                     }
                     break;
                  case R.id.checkbox:
                     if (agreementDialog != null) {
                        // The checked state lives in agreementDialog, which showInputDialog and
                        // the dismiss listener set in showAgreements read back.
                        agreementDialog.setChecked(!agreementDialog.isChecked());
                     }
                     break;
                  case R.id.checkbox_desc:
                     if (agreementDialog != null) {
                        // Dismissing this dialog copies its checked state into inputDialog through
                        // the listener set in showAgreements.
                        agreementDialog.show();
                     }
                     break;
                  default:
                     break;
               }
               NBSActionInstrumentation.onClickEventExit();
            }
         };

   /**
    * Front-side fields are filled by fillFrontOcr, and issueAuthority plus the validity range by
    * fillBackOcr; each stays null until its side has been scanned.
    */
   String name, gender, nation, birthDate, address, idNumber, validStart, validEnd, issueAuthority;
   private String sex;
   private String nationality;
   private String signature;
   /**
    * Remaining back-side OCR values, passed through unchanged to submitIdCardAuth.
    */
   private String backExtra1;
   private String backExtra2;
   private String backExtra3;
   InputDialog inputDialog;

   @Override
   protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.fragment_idcard, null);
      baseLayout.setTopBarVisibility(false, false);
      ButterKnife.bind(this, rootView);
      // Created right after binding so the presenter exists before any bound click can reach it;
      // it receives the token current at this point.
      cardSelectDialog = new DepositPresenter(this);
      cardSelectDialog.setInputToken(inputToken);
      return rootView;
   }

   @Override
   protected void setListener() {
   }

   @Override
   @OnClick({R.id.container_idcard_back, R.id.tv_idcard_back, R.id.container_idcard_front,
         R.id.tv_idcard_front, R.id.btn_idcard_auth})
   public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v, this);
      super.onClick(v);
      // The container and the label of each side lead to the same action; tag 3 scans the back and
      // tag 2 the front.
      switch (v.getId()) {
         case R.id.container_idcard_back: // 身份证反面
         case R.id.tv_idcard_back:
            // Tracking events are recorded only when an auth situation is set, with the event
            // chosen by the situation.
            if(AuthUtils.getSituation() != null) {
               if (AuthUtils.getSituation() == AuthUtils.AuthSituation.Ah) {
                  InspectDataItem inspectDataItem = new InspectDataItem("AHCredit_C_IDCardN");
                  InspectManager.catchData(null, inspectDataItem);
               } else if (AuthUtils.getSituation() == AuthUtils.AuthSituation.AMFT) {
                  InspectDataItem inspectDataItem = new InspectDataItem("");
                  InspectManager.catchData(null, inspectDataItem);
               }
            }
            startOcr(3);
            break;
         case R.id.container_idcard_front: // 身份证正面
         case R.id.tv_idcard_front:
            if(AuthUtils.getSituation() != null) {
               if (AuthUtils.getSituation() == AuthUtils.AuthSituation.Ah) {
                  InspectDataItem inspectDataItem = new InspectDataItem("AHCredit_C_IDCardP");
                  InspectManager.catchData(null, inspectDataItem);
               } else if (AuthUtils.getSituation() == AuthUtils.AuthSituation.AMFT) {
                  InspectDataItem inspectDataItem = new InspectDataItem("");
                  InspectManager.catchData(null, inspectDataItem);
               }
            }
            startOcr(2);
            break;
         case R.id.btn_idcard_auth:
            // With alert true a toast appears when a side is still unverified, and the dialog is
            // not opened.
            if (checkAuthReady(true)) {
               showInputDialog();
            }
            break;
         default:
            break;
      }
      NBSActionInstrumentation.onClickEventExit();
   }

   /**
    * Builds a new InputDialog on every call, prefilled with the OCR idNumber and the last typed
    * mobile, which is null before the first commit.
    */
   private void showInputDialog() {
      inputDialog = new InputDialog(mBaseContext, inputToken);
      // 自动填充前面的身份证号， 手机号
      inputDialog.getIdNumberView().setText(idNumber);
      inputDialog.getMobileView().setText(mobile);
      inputDialog.setListener(inputDialogListener);
      if (agreementDialog != null) {
         // 设置状态
         inputDialog.setAgreementChecked(agreementDialog.isChecked());
      }
      inputDialog.show();
   }

   @Override
   public void initDataDelay() {
      // 主线程空闲时重新绑定视图
      Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
         @Override
         public boolean queueIdle() {
            ButterKnife.bind(IdCardFragment.this, rootView);
            // Returning false removes the idle handler, so the rebinding runs once, the first time
            // the main queue goes idle after this call.
            return false;
         }
      });
   }

   private void startOcr(int tag) {
      // Any tag other than 3 ends up in front-side mode, since the default is front and tag 2 sets
      // the same value.
      WbCloudOcrSDK.WBOCRTYPEMODE mode = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide;
      if (tag == 2) {
         // 拍摄正文
         mode = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide;
      } else if (tag == 3) {
         // 拍摄背面
         mode = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide;
      }
      OcrHelper.OcrCallbackAdapter callbackAdapter = new OcrHelper.OcrCallbackAdapter() {
         @Override
         public void onIdCardFrontResult(String fileName, String address, String validate, String number,
               String name, String nation, String sex, String sexName, String region,
               String head) {
            // Both result callbacks forward to the fill methods, which update the previews, the
            // presenter and the fields.
            fillFrontOcr(fileName, name, sex, nation, validate, address, number, sexName, region, head);
         }

         @Override
         public void onIdCardBackResult(String fileName, String start_end_time, String signdate,
               String start, String end, String head) {
            fillBackOcr(fileName, start_end_time, signdate, start, end, head);
         }

         @Override
         public void onError3(String code, String msg) {
            // A null or empty message becomes an empty string before being shown and reported; the
            // code is turned into a string by concatenation.
            if (TextUtils.isEmpty(msg)) {
               msg = "";
            }
            ToastUtils.showLongToast(msg);
            // 上报OCR错误
            AuthApi.reportOcrError(code + "", msg, 2, null);
         }
      };

      OcrHelper.startOcr(mBaseContext, mode, callbackAdapter);
   }

   /**
    * OCR正面，填充信息，并显示图片
    */
   private void fillFrontOcr(String fileName, String name, String sex, String nation, String validate,
                             String address, String number, String sexName, String region, String head) {
      // Decoding errors are caught and logged, in which case setIdCardImage is skipped; a null
      // bitmap returned by decodeFile is still passed to the presenter.
      try {
         Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(fileName);
         // Placeholders are hidden only when a bitmap with height above zero decoded, so a failed
         // decode keeps the prompt visible.
         if (bitmap != null && bitmap.getHeight() > 0) {
            ivIdcardFrontOCR.setImageBitmap(bitmap);
            ivIdcardFront.setVisibility(View.GONE);
            tvIdcardFront.setVisibility(View.GONE);
         }
         cardSelectDialog.setIdCardImage(inputToken, bitmap, true, imageDir);
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      // Fields are stored even if the image failed. The mapping is not one to one by name: the OCR
      // sex goes to gender and sexName to sex, validate to birthDate, region to nationality and
      // head to signature.
      this.name = name;
      this.gender = sex;
      this.nation = nation;
      this.birthDate = validate;
      this.address = address;
      this.idNumber = number;
      this.sex = sexName;
      this.nationality = region;
      this.signature = head;
   }

   /**
    * OCR反面，填充信息，并显示图片
    */
   private void fillBackOcr(String fileName, String start_end_time, String signdate, String start, String end,
                            String head) {
      try {
         Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(fileName);
         if (bitmap != null && bitmap.getHeight() > 0) {
            ivIdcardBackOCR.setImageBitmap(bitmap);
            ivIdcardBack.setVisibility(View.GONE);
            tvIdcardBack.setVisibility(View.GONE);
         }

         cardSelectDialog.setIdCardImage(inputToken, bitmap, false, imageDir);
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      // Splits the validity text at its first hyphen: "A-B" gives validStart "A" and validEnd "B",
      // "X-Y-Z" gives "X" and "Y-Z"; null, empty or hyphen-free text leaves the previous values
      // unchanged.
      int index = TextUtils.isEmpty(start_end_time) ? -1 : start_end_time.indexOf("-");
      if (index >= 0) {
         validStart = start_end_time.substring(0, index);
         validEnd = start_end_time.substring(index + 1, start_end_time.length());
      }
      this.issueAuthority = signdate;

      this.backExtra1 = start;
      this.backExtra2 = end;
      this.backExtra3 = head;
   }

   private boolean checkAuthReady(boolean alert) {
      // Both sides must have been confirmed through onAuthResult.
      if (frontVerified && backVerified) {
         return true;
      } else {
         if (alert) {
            // The back side is checked first, so with neither side verified only the back-side
            // message appears.
            if (!backVerified) {
               ToastUtils.showLongToast("");
            } else if (!frontVerified) {
               ToastUtils.showLongToast("");
            }
         }
      }
      return false;
   }

   /**
    * Returns this so the call can be chained with setImageDir; only a value set before initView is
    * copied into the presenter there.
    */
   public IdCardFragment setInputToken(String token) {
      this.inputToken = token;
      return this;
   }

   /**
    * imageDir is passed to every setIdCardImage and submitIdCardAuth call.
    */
   public IdCardFragment setImageDir(String imageDir) {
      this.imageDir = imageDir;
      return this;
   }

   @Override
   public void showAgreements(List<AuthAgreementResponse> agreements) {
      // Only the first call builds the dialog; later calls leave the existing dialog and its
      // agreement list untouched.
      if (agreementDialog == null) {
         agreementDialog = new AgreementDialog(getAct());
         // The dismiss listener copies the checked state into inputDialog, which is assigned only
         // once showInputDialog has run.
         agreementDialog.setOnDismissListener(
               new DialogInterface.OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                     // 同步状态
                     inputDialog.updateAgreementChecked(agreementDialog.isChecked());
                  }
               });
         agreementDialog.setAgreements(agreements);
         // The check click listener only records the click for instrumentation.
         agreementDialog.setOnCheckClickListener(
               new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     NBSActionInstrumentation.onClickEventEnter(v, this);
                     NBSActionInstrumentation.onClickEventExit();
                  }
               });
      }
   }

   @Override
   public void onAuthResult(String action, boolean front, BaseBean response) {
      // Each call marks one side verified; these flags are only ever set to true in this class.
      if (front) {
         frontVerified = true;
      } else {
         backVerified = true;
      }
      // 两张都认证通过了
      if (backVerified && frontVerified) {
         // The button background turns black once both sides are verified, the same condition
         // checkAuthReady tests.
         btnIdcardAuth.setBackgroundResource(R.color.black);
      }
   }

   @Override
   public void onIdCardResult(AuthIdcardResponse response) {

      // A null response is ignored, and a response without data only shows its message.
      if (response == null) {
         return;
      }

      if (response.data == null) {
         ToastUtils.showLongToast(response.message);
         return;
      }

      if (response.data.activeStatus != null) {
         // Status 0 resets both previews to the placeholder images and returns AuthActivity to
         // step 0 once the hint dialog is dismissed.
         if ("0".equals(response.data.activeStatus)) {

            // 通过自动跳转，处理ui显示
            ivIdcardFrontOCR.setImageBitmap(null);
            ivIdcardFront.setVisibility(View.VISIBLE);
            ivIdcardBackOCR.setImageBitmap(null);
            ivIdcardBack.setVisibility(View.VISIBLE);

            NormalHintDialog normalHintDialog = new NormalHintDialog(mBaseContext, response.message);
            normalHintDialog.showDialog();
            normalHintDialog.setOnDialogDismissListener(new NormalHintDialog.OnDialogDismissListener() {
               @Override
               public void onDismiss() {
                  ((AuthActivity) getActivity()).showStep(0);
               }
            });
         }
         // Status 1300 jumps to step 2, clears the company-auth setting and stores the person and
         // credit ids when idPerson is present. With an empty token and a present idPerson,
         // showStep(2) runs again further down.
         if (response.data.activeStatus.equals("1300")) {
            ((AuthActivity) getActivity()).showStep(2);
            AppSettings.setAuthCompanyKey(false);
            if (!TextUtils.isEmpty(response.data.idPerson)) {
               UserManager.getInstance().setIdPerson(response.data.idPerson);
               UserManager.getInstance().setIdCredit(response.data.idCredit);
            }
         }
      }
      // The message is shown for every response that carries data, before the token-dependent
      // handling below.
      ToastUtils.showLongToast(response.message);
      // 身份id
      if (inputToken.equals("")) {
         if (!TextUtils.isEmpty(response.data.idPerson)) {
            UserManager.getInstance().setIdPerson(response.data.idPerson);
            UserManager.getInstance().setIdCredit(response.data.idCredit);
            ((AuthActivity) getActivity()).showStep(2);
         }
      } else {
         if (response.data.type == 1) {
            if (!TextUtils.isEmpty(response.data.idPerson)) {
               UserManager.getInstance().setIdPerson(response.data.idPerson);
               UserManager.getInstance().setIdCredit(response.data.idCredit);
            }
            ((AuthActivity) getActivity()).showStep(2);
         } else {
            ToastUtils.showLongToast(response.data.tips);
         }
      }
   }

   @Override
   public void dismissAgreements() {
      // Does nothing when the agreement dialog has not been created yet.
      if (agreementDialog != null) {
         agreementDialog.dismiss();
      }
   }

   @Override
   protected void onVisible() {
      super.onVisible();
      // Records a page-view event for the current auth situation each time the fragment becomes
      // visible.
      if(AuthUtils.getSituation() != null) {
         if (AuthUtils.getSituation() == AuthUtils.AuthSituation.Ah) {
            InspectDataItem inspectDataItem = new InspectDataItem("AHCredit_V_IDCard");
            InspectManager.catchData(null, inspectDataItem);
         } else if (AuthUtils.getSituation() == AuthUtils.AuthSituation.AMFT) {
            InspectDataItem inspectDataItem = new InspectDataItem("");
            InspectManager.catchData(null, inspectDataItem);
         }
      }
   }
}
