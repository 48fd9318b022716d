/*
 * Registration screen built around a FetanSignUpView. onCreate fills that view with the places the
 * application holds at that moment and prefills the phone picker from an optional extra. It also
 * sets a listener that greets the new user and closes the screen. The banner image loads 200 ms
 * after creation rather than at once.
 */
package com.raltetra.fetangebeya;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.raltetra.fetanuser.FetanSignUpView;
import com.raltetra.fetanuser.model.User;

import app.address.BaseActivity;
import common.extensions.ImageLoading;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SignupActivity extends BaseActivity {
    /**
     * Created lazily by findCachedViewById; maps layout ids to views already found.
     */
    public HashMap findViewCache;

    /**
     * Calls findViewById only on the first request for an id; a null result is stored but is
     * looked up again next time.
     */
    public View findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View view = (View)this.findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_signup);
        ((ImageView)this.findCachedViewById(R.id.bannerImage)).postDelayed((Runnable)(new Runnable() {
            public final void run() {
                ImageView bannerImage = (ImageView)SignupActivity.this.findCachedViewById(R.id.bannerImage);
                Intrinsics.checkNotNullExpressionValue(bannerImage, "bannerImage");
                ImageLoading.loadImage(bannerImage, R.drawable.signup_banner);
            }
        }), 200L);
        ((FetanSignUpView)this.findCachedViewById(R.id.signupView)).setPlaces(GebeyaApplication.getInstance().places.getValue());
        // After a code sign-in found no account: the verified phone is the account's phone.
        String phone = getIntent().getStringExtra("extra.phone.number");
        // Without the extra, the picker keeps its default.
        if (phone != null) {
            ((CountryCodePicker)this.findViewById(R.id.phone_ccp)).setFullNumber(phone);
        }
        ((FetanSignUpView)this.findCachedViewById(R.id.signupView)).setListener((Function2)(new Function2() {
            // Generic bridge that casts both arguments and calls the typed overload below.
            public Object invoke(Object user, Object error) {
                this.invoke((User)user, (Throwable)error);
                return Unit.INSTANCE;
            }

            // Only a non-null user brings the long toast, for example "Welcome " followed by the
            // full name, and then finishes the screen. An error alone keeps the form open, and the
            // throwable is not shown here.
            public final void invoke(User user, Throwable throwable) {
                if (user != null) {
                    Toast.makeText(SignupActivity.this, (CharSequence)new StringBuilder("Welcome ").append(user.getFullName()).toString(), Toast.LENGTH_LONG).show();
                    SignupActivity.this.finish();
                }

            }
        }));
    }
}
