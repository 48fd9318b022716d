/*
 * Handles the order button on the item detail screen. It checks four things in order: the typed
 * quantity, the variant choice, the user's phone and a shipping address. It stops at the first
 * failure and shows a hint on screen. A missing phone opens a dialog whose save handler patches
 * the user through the API on a background coroutine and copies the new phone into both the passed
 * user and the session user, so the next click passes that check. When every check passes, it
 * builds an Order priced by the item and hands it to PlaceOrderAction on the view model's IO
 * scope.
 */
package app.address

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.itemdetail.tasks.PlaceOrderAction
import app.network.ApiClient
import app.util.DensityUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.raltetra.fetangebeya.ItemDetailActivity
import com.raltetra.fetangebeya.R
import com.raltetra.fetangebeya.views.VariantsCheckableGroup
import com.raltetra.fetanuser.model.Address
import com.raltetra.fetanuser.model.Order
import com.raltetra.fetanuser.model.User
import com.raltetra.fetanuser.model.create.NewUser
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class PlaceOrderListener(
        val rootView: View, val activity: ItemDetailActivity, val addressRef: Ref.ObjectRef<Address?>, val user: User
) : View.OnClickListener {

    /**
     * Closes the given dialog without saving anything; it is attached to the phone dialog's cancel
     * button.
     */
    class DismissDialogListener(private val dialog: MaterialDialog) : View.OnClickListener {

        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * It is declared inner so that it can update the outer user and show toasts against the outer
     * activity.
     */
    inner class SavePhoneClickListener(
            private val phoneInput: View, private val dialog: MaterialDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The country code picker judges validity from the carrier number field registered
            // with it; on failure the dialog stays open with the error on the text layout.
            if (!phoneInput.findViewById<CountryCodePicker>(R.id.phone_ccp).isValidFullNumber) {
                phoneInput.findViewById<TextInputLayout>(R.id.phoneTIL).error = "Invalid phone number"
                return
            }
            val carrierNumber = phoneInput.findViewById<CountryCodePicker>(R.id.phone_ccp).fullNumberWithPlus
            val saveBtn = phoneInput.findViewById<MaterialButton>(R.id.savePhoneNumberBtn)
            // Disabling the button and showing progress before launching keeps a second tap from
            // starting another patch while one is running.
            saveBtn.isEnabled = false
            phoneInput.findViewById<ProgressBar>(R.id.savingProgress).visibility = View.VISIBLE
            // The patch request runs off the main thread, and every view change after it switches
            // back to Dispatchers.Main.
            GlobalScope.launch {
                try {
                    val patchedUser = ApiClient.api.patchUser(
                            user.id, NewUser(phone = carrierNumber)
                    )
                    // Updating the outer user's phone lets the outer onClick skip the phone dialog
                    // on the next tap.
                    user.phone = patchedUser.phone
                    // keep the cached session user in sync with the saved phone
                    AuthManager.instance.user?.phone = patchedUser.phone
                    withContext(Dispatchers.Main) {
                        Toast.makeText(activity, "Phone number added", Toast.LENGTH_LONG)
                                .show()
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                    // On any failure the dialog stays open, shows the error message and re-enables
                    // the save button so the user can retry.
                    withContext(Dispatchers.Main) {
                        phoneInput.findViewById<TextView>(R.id.info_tv).text = e.message ?: e.toString()
                        phoneInput.findViewById<ProgressBar>(R.id.savingProgress)
                                .visibility = View.GONE
                        phoneInput.findViewById<MaterialButton>(R.id.savePhoneNumberBtn)
                                .isEnabled = true
                    }
                }

            }
        }
    }

    override fun onClick(v: View?) {
        val amountStr = rootView.findViewById<AutoCompleteTextView>(R.id.amountEditText).text.toString()
        // An empty field becomes 0, which the check below rejects just like a typed 0.
        val amount = if (amountStr.isEmpty()) 0 else amountStr.toInt()
        if (amount == 0) {
            (rootView.findViewById(R.id.error_info) as TextView).text = "Invalid amount $amount"
            rootView.findViewById<AutoCompleteTextView>(R.id.amountEditText).error = "Invalid amount $amount"
            return
        }
        // Only items that have variants need a selection. When none is chosen, the group is
        // preselected to the first variant and this click ends, so the user must tap again to
        // order.
        if (!activity.item!!.variants.isNullOrEmpty() && activity.selectedVariant == null) {
            Toast.makeText(activity, R.string.please_select_variant, Toast.LENGTH_LONG).show()
            rootView.findViewById<VariantsCheckableGroup>(R.id.order_variantsCheckableGroup).currentVariant = activity.item!!.variants!!.first()
            return
        }
        // no phone number yet: ask for one before ordering
        if (user.phone?.isBlank() != false) {
            val phoneInput = activity.layoutInflater.inflate(R.layout.dialog_phone_number_request, null)
            // Because the dialog is not cancelable, only its cancel and save buttons close it.
            val phoneRequestDialog = MaterialDialog(activity).title(res = R.string.enter_phone).customView(view = phoneInput).cancelable(false)
            phoneInput.findViewById<CountryCodePicker>(R.id.phone_ccp).setFlagSize(DensityUtils.dpToPx(16F, activity))
            phoneInput.findViewById<CountryCodePicker>(R.id.phone_ccp).registerCarrierNumberEditText(phoneInput.findViewById(R.id.editText_carrierNumber))
            phoneInput.findViewById<MaterialButton>(R.id.cancelPhoneDialog)
                    .setOnClickListener(DismissDialogListener(phoneRequestDialog))
            phoneInput.findViewById<MaterialButton>(R.id.savePhoneNumberBtn)
                    .setOnClickListener(SavePhoneClickListener(phoneInput, phoneRequestDialog))
            phoneRequestDialog.show()
            return
        }
        // An address picked on this screen wins over the user's stored one; for example, an empty
        // addressRef and a stored address with id 7 give 7.
        val shippingAddressId = addressRef.element?.id ?: user.address?.id
        if (shippingAddressId == null) {
            Toast.makeText(activity, R.string.shipping_address_not_set, Toast.LENGTH_LONG).show()
            rootView.findViewById<Button>(R.id.shippingAddress).error = activity.getString(R.string.shipping_address_not_set)
            rootView.findViewById<MaterialButton>(R.id.shippingAddress).setStrokeColorResource(R.color.purple_200)
            rootView.findViewById<MaterialButton>(R.id.shippingAddress).requestFocus()
            return
        }
        // Copies the stored address into addressRef so that the order's addressId below matches
        // the id that was just checked.
        if (addressRef.element == null && user.address != null) {
            addressRef.element = user.address
        }
        // orderPrice and subTotalOrder come from the same calculatePrice call and differ only in
        // its last flag; an item with no store gives storeId 0.
        val order = Order(
                quantity = amount,
                orderPrice = activity.item!!
                        .calculatePrice(amount, activity.selectedVariant, false),
                subTotalOrder = activity.item!!
                        .calculatePrice(amount, activity.selectedVariant, true),
                shipingPrice = activity.item!!.shippingPrice,
                itemId = activity.item!!.id, userId = user.id,
                storeId = activity.item!!.store?.id ?: 0,
                addressId = addressRef.element?.id,
                variantId = activity.selectedVariant?.id
        )

        // The lock on the view model covers only setting toastFlag and launching the job;
        // placeOrder itself runs later on the IO dispatcher, after the lock is released.
        synchronized(activity.viewModel) {
            activity.viewModel.toastFlag.value = true
            activity.viewModel.viewModelScope.launch(Dispatchers.IO) {
                PlaceOrderAction(activity.viewModel, order = order).placeOrder()
            }
        }
    }
}
