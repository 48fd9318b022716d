package app.address;

import android.view.View;
import android.widget.TextView;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows each posted error text in the error label of the order view.
 */
public final class ErrorInfoObserver<T> implements Observer {
  public final ItemDetailActivity activity;

  @Override
  public void onChanged(Object o) {
    String errorText = (String) o;
    View orderView = activity.orderView;
    // Values that arrive while there is no order view are dropped, not kept for later.
    if (orderView != null) {
      TextView view = (TextView) orderView.findViewById(R.id.error_info);
      Intrinsics.checkNotNullExpressionValue(view, "orderView.error_info");
      view.setText(errorText);
    }
  }

  public ErrorInfoObserver(ItemDetailActivity activity) {
    this.activity = activity;
  }
}
