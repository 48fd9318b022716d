/*
 * Shows each String value from an observed source in the error_info text view inside the item
 * detail activity's order view; while that order view is null the value is dropped.
 */
package app.address;

import android.view.View;
import android.widget.TextView;

import com.raltetra.fetangebeya.ItemDetailActivity;
import com.raltetra.fetangebeya.R;

import androidx.lifecycle.Observer;

public final class ErrorInfoObserver<T> implements Observer {
  public final ItemDetailActivity activity;

  @Override
  public void onChanged(Object value) {
    // A non-String value fails this cast with ClassCastException, while a null value clears the
    // text.
    String errorText = (String) value;
    View orderView = activity.orderView;
    if (orderView != null) {
      TextView errorInfo = (TextView) orderView.findViewById(R.id.error_info);
      errorInfo.setText(errorText);
    }
  }

  public ErrorInfoObserver(ItemDetailActivity activity) {
    this.activity = activity;
  }
}
