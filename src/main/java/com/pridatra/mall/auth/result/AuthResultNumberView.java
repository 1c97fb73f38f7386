/*
 * Shows a number of up to five decimal digits across five text views inflated from a layout. It
 * also lets an optional Controller follow the view's attach and detach events. setController
 * detaches any previous controller, then binds and attaches the new one at once. Later window
 * attach and detach events are forwarded to whichever controller is set at the time.
 */
package com.pridatra.mall.auth.result;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatra.mall.R;

public class AuthResultNumberView
  extends LinearLayout
{
  private Controller controller;
  public TextView hundredsView;
  public TextView onesView;
  public TextView tenThousandsView;
  public TextView tensView;
  public TextView thousandsView;
  
  public AuthResultNumberView(@NonNull Context context)
  {
    this(context, null);
  }
  
  public AuthResultNumberView(@NonNull Context context, @Nullable AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public AuthResultNumberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    View view = LayoutInflater.from(context).inflate(R.layout.view_auth_result_number, this, true);
    this.tenThousandsView = ((TextView)view.findViewById(R.id.tv_number_04));
    this.thousandsView = ((TextView)view.findViewById(R.id.tv_number_03));
    this.hundredsView = ((TextView)view.findViewById(R.id.tv_number_02));
    this.tensView = ((TextView)view.findViewById(R.id.tv_number_01));
    this.onesView = ((TextView)view.findViewById(R.id.tv_number_00));
    if (this.controller != null) {
      this.controller.bindView(this);
    }
    // The view shows this value until a caller sets another.
    setValue(9864);
  }
  
  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    if (this.controller != null) {
      this.controller.onAttached();
    }
  }
  
  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    if (this.controller != null) {
      this.controller.onDetached();
    }
  }
  
  /**
   * onAttached is called immediately, even if the view is not yet in a window. Passing null only
   * detaches and drops the current controller.
   */
  public void setController(Controller controller)
  {
    if (this.controller != null)
    {
      this.controller.onDetached();
      this.controller = null;
    }
    this.controller = controller;
    if (this.controller != null)
    {
      this.controller.bindView(this);
      this.controller.onAttached();
    }
  }
  
  // Splits the value into five decimal digits, one per text view.
  public void setValue(int value)
  {
    // Each step removes one leading digit. For example, 9046 gives thousands 9 and leaves 46, so
    // hundreds stays 0; then tens is 4 and ones is 6. A value of 100000 or more puts several
    // digits in the ten-thousands view, for example 123456 shows 12 there. A negative value skips
    // every branch and appears whole in the ones view.
    int tenThousands = 0;
    int thousands = 0;
    int hundreds = 0;
    int tens = 0;
    if (value >= 10000)
    {
      tenThousands = value / 10000;
      value %= 10000;
    }
    if (value >= 1000)
    {
      thousands = value / 1000;
      value %= 1000;
    }
    if (value >= 100)
    {
      hundreds = value / 100;
      value %= 100;
    }
    if (value >= 10)
    {
      tens = value / 10;
      value %= 10;
    }
    // All five views are written on every call, so a smaller value resets the leading digits to 0
    // instead of leaving old ones.
    this.tenThousandsView.setText(String.valueOf(tenThousands));
    this.thousandsView.setText(String.valueOf(thousands));
    this.hundredsView.setText(String.valueOf(hundreds));
    this.tensView.setText(String.valueOf(tens));
    this.onesView.setText(String.valueOf(value));
  }
  
  /**
   * When a controller is set through setController, it gets bindView before onAttached.
   */
  public static abstract interface Controller
  {
    public abstract void bindView(AuthResultNumberView view);
    
    public abstract void onAttached();
    
    public abstract void onDetached();
  }
}
