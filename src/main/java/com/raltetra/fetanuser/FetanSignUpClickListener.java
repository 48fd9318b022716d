/*
 * Drives two buttons of FetanSignUpView. Kind 0 delegates submission to
 * FetanSignUpView.submitSignUp. Kind 1 opens a MaterialDialog holding a PlaceSelector seeded with
 * the view's places. Other kinds throw NullPointerException.
 */
package com.raltetra.fetanuser;

import android.content.Context;
import android.view.View;

import com.raltetra.fetanuser.model.Place;

import app.auth.CityPickedCallback;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import app.ui.selector.PlaceSelector;

import java.util.List;

// Click handler for FetanSignUpView: kind 0 submits the sign-up, kind 1 opens the place picker.
public final class FetanSignUpClickListener implements View.OnClickListener {
    public final int kind;
    public final FetanSignUpView signUpView;

    public FetanSignUpClickListener(int kind, FetanSignUpView signUpView) {
        this.kind = kind;
        this.signUpView = signUpView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            FetanSignUpView.submitSignUp(this.signUpView);
        } else if (kind == 1) {
            List<Place> list = this.signUpView.places;
            // Until the view's places list is set, the picker button does nothing.
            if (list != null) {
                Context context = this.signUpView.getContext();
                PlaceSelector placeSelector = new PlaceSelector(context);
                // Each click builds a new selector and dialog from the current list.
                placeSelector.setRootPlaces(list);
                Context dialogContext = this.signUpView.getContext();
                MaterialDialog dialog = new MaterialDialog(dialogContext, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(R.string.place_select_title, null);
                DialogCustomViewExtKt.customView(dialog, null, placeSelector, false, false, false, false);
                // The OK callback gets the same selector shown in the dialog, so the choice made
                // there is the one the callback sees.
                dialog.positiveButton(R.string.ok, null, new CityPickedCallback(placeSelector, this.signUpView));
                dialog.show();
            }
        } else {
            throw new NullPointerException();
        }
    }
}
