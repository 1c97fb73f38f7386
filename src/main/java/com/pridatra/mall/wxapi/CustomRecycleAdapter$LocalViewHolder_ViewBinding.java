/*
 * Wires the three views of a CustomRecycleAdapter.LocalViewHolder from its item view, and later
 * clears them: the constructor fills the holder's fields by view id, and unbind nulls them so the
 * holder stops referencing those views.
 */
package com.pridatra.mall.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class CustomRecycleAdapter$LocalViewHolder_ViewBinding<T extends CustomRecycleAdapter.LocalViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public CustomRecycleAdapter$LocalViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class; the quoted text names the field in that error.
    target.mHolderImage = Utils.findRequiredViewAsType(view, R.id.holder_image, "field 'mHolderImage'", ImageView.class);
    target.mHolderTitle = Utils.findRequiredViewAsType(view, R.id.holder_title, "field 'mHolderTitle'", TextView.class);
    target.mHolderLayout = Utils.findRequiredViewAsType(view, R.id.holder_layout, "field 'mHolderLayout'", LinearLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T t = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    t.mHolderImage = null;
    t.mHolderTitle = null;
    t.mHolderLayout = null;
    this.target = null;
  }
}
