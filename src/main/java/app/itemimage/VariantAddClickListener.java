/*
 * Click handler of the add-variant dialog: it checks the name, price, quantity and image fields in
 * the activity's rootView. When all pass, it adds a NewVariant with its image to the activity's
 * lists and closes the dialog. Every check runs even after one fails, so all bad fields show their
 * errors at once. On any failure, or with no rootView, the dialog stays open and nothing is added.
 */
package app.itemimage;

import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.mystore.NewPostActivity;
import com.raltetra.fetanuser.model.create.NewVariant;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class VariantAddClickListener implements View.OnClickListener {
    public final NewPostActivity activity;
    public final MaterialDialog dialog;

    public VariantAddClickListener(NewPostActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        NewPostActivity activity = this.activity;
        View view = activity.rootView;

        boolean added;
        // Without a rootView, nothing is checked or added and the dialog is left open.
        if (view != null) {
            boolean invalid;
            Editable nameText = ((TextInputEditText) view.findViewById(R.id.variantName)).getText();
            // A null text counts as length 0, and the length counts every character, spaces
            // included, so a name needs at least two.
            int nameLength = nameText != null ? nameText.toString().length() : 0;
            if (nameLength < 2) {
                TextInputLayout nameLayout = (TextInputLayout) view.findViewById(R.id.varinatNameTIL);
                nameLayout.setError("Variant name must be more 2 chars long");
                invalid = true;
            } else {
                invalid = false;
            }

            // invalid is set by the name check above and is only ever raised to true by the later
            // checks.
            Editable priceText = ((TextInputEditText) view.findViewById(R.id.price)).getText();
            int priceLength = priceText != null ? priceText.toString().length() : 0;
            // Leaving this block by break skips the error. Falling through flags the price: empty
            // text, text that is no number, such as ".", or a value of 0 or below, such as "0" or
            // "-5".
            validPrice: {
                if (priceLength != 0) {
                    Editable priceValue = ((TextInputEditText) view.findViewById(R.id.price)).getText();
                    double price;
                    if (priceValue != null) {
                        Double parsed = StringsKt.toDoubleOrNull(priceValue.toString());
                        price = parsed != null ? parsed : 0.0;
                    } else {
                        price = 0.0;
                    }

                    if (!(price <= 0.0)) {
                        break validPrice;
                    }
                }

                TextInputLayout priceLayout = (TextInputLayout) view.findViewById(R.id.priceTIL);
                priceLayout.setError("Invalid price. value must be above 0.");
                invalid = true;
            }

            Editable quantityText = ((TextInputEditText) view.findViewById(R.id.quantity)).getText();
            int quantityLength = quantityText != null ? quantityText.toString().length() : 0;
            // Same rule as price: empty text or a value of 0 or below marks the quantity invalid,
            // and so does text that is no whole number in int range, such as "2.5".
            validQuantity: {
                if (quantityLength != 0) {
                    Editable quantityValue = ((TextInputEditText) view.findViewById(R.id.quantity)).getText();
                    double quantity;
                    if (quantityValue != null) {
                        Integer parsed = StringsKt.toIntOrNull(quantityValue.toString());
                        // A parsed Integer is widened to double here so the same above-zero test
                        // as price applies; text that fails to parse becomes 0.0 and is rejected.
                        quantity = parsed != null ? parsed : 0.0;
                    } else {
                        quantity = 0.0;
                    }

                    if (!(quantity <= 0.0)) {
                        break validQuantity;
                    }
                }

                TextInputLayout quantityLayout = (TextInputLayout) view.findViewById(R.id.quantityTIL);
                quantityLayout.setError("Invalid price. value must be above 0.");
                invalid = true;
            }

            // An image is required; without one the label turns red.
            if (activity.pendingImageUri == null) {
                // The label text is also reset to the pick_image string.
                TextView imageLabel = (TextView) view.findViewById(R.id.add_variant_imageTV);
                imageLabel.setText(activity.getString(R.string.pick_image));
                ((TextView) view.findViewById(R.id.add_variant_imageTV)).setTextColor(Color.RED);
                invalid = true;
            }

            if (!invalid) {
                Uri imageUri = activity.pendingImageUri;
                NewVariant variant = new NewVariant();
                TextInputEditText nameInput = (TextInputEditText) view.findViewById(R.id.variantName);
                variant.setName(String.valueOf(nameInput.getText()));
                TextInputEditText quantityField = (TextInputEditText) view.findViewById(R.id.quantity);
                variant.setQuantity(Integer.parseInt(String.valueOf(quantityField.getText())));
                TextInputEditText priceInput = (TextInputEditText) view.findViewById(R.id.price);
                variant.setPrice(Double.parseDouble(String.valueOf(priceInput.getText())));
                AutoCompleteTextView colorInput = (AutoCompleteTextView) view.findViewById(R.id.variantColor);
                // Color and size are copied as typed and are not validated.
                variant.setColor(colorInput.getText().toString());
                TextInputEditText sizeInput = (TextInputEditText) view.findViewById(R.id.variantSize);
                variant.setSize(String.valueOf(sizeInput.getText()));
                // The image URI is appended to variantImageUris in step with the variant appended
                // to variants, and the variant also keeps the URI's path as its temporary image.
                activity.variantImageUris.add(imageUri);
                variant.setTempImage(String.valueOf(imageUri.getPath()));
                activity.variants.add(variant);
                // The quantity field is then overwritten with the total quantity over all
                // variants, the new one included; for example, earlier variants of 3 and 4 plus a
                // new one of 2 show 9.
                EditText quantityInput = (TextInputEditText) view.findViewById(R.id.quantity);
                Iterator<NewVariant> iterator = activity.variants.iterator();
                int sum = 0;
                while (iterator.hasNext()) {
                    sum += iterator.next().getQuantity();
                }

                quantityInput.setText(String.valueOf(sum));
                // refreshVariants is called only after the variant and its URI are in the
                // activity's lists.
                activity.refreshVariants();
                added = true;
            } else {
                added = false;
            }
        } else {
            added = false;
        }

        if (added) {
            // The dialog closes only on a successful add; otherwise it stays open with its errors
            // showing.
            this.dialog.dismiss();
        }
    }
}
