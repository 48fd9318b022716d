/*
 * Handles clicks on the new-post screen, picking one of three NewPostActivity actions by the
 * integer code given at construction. Code 4 builds the add-variant dialog and keeps its inflated
 * view in the activity's rootView, where the lookups below read it. If the category is not
 * "product", it shows a snackbar saying why variants cannot be added.
 */
package com.raltetra.fetangebeya.mystore

import android.view.View
import android.widget.AutoCompleteTextView
import com.raltetra.fetangebeya.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import app.fragment.shimmer.RetryViewHelper
import app.itemimage.VariantAddClickListener
import com.raltetra.fetangebeya.views.ColorSwatchAdapter

/**
 * owner must be a NewPostActivity, since every handled code casts it; any code other than 1, 2 or
 * 4 throws on click.
 */
class ActionClickListener(private val action: Int, private val owner: Any) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            1 -> (owner as NewPostActivity).pickFromGallery()
            2 -> (owner as NewPostActivity).showCategoryPicker()
            4 -> {
                // Variants can only be added to items of the "product" category
                if ((owner as NewPostActivity).category?.type=="product"){
                    // Reset before the dialog opens, so an image picked earlier does not carry
                    // into this variant.
                    owner.pendingImageUri = null
                    // Must be assigned before the lookups below, which read rootView with !!.
                    owner.rootView = owner.layoutInflater.inflate(R.layout.add_new_variant, null)
                    // cancelable(false) blocks back-press and outside-touch dismissal; the add and
                    // cancel buttons each receive this dialog.
                    val addNewVariantDialog = MaterialDialog(owner).title(R.string.variant_add).cancelable(false).customView(view = owner.rootView, scrollable = true, horizontalPadding = false)
                    owner.rootView!!.findViewById<MaterialButton>(R.id.addvariantImageBtn).setOnClickListener(NewPostClickListener(0, owner))
                    owner.rootView!!.findViewById<AutoCompleteTextView>(R.id.variantColor).apply {
                        setAdapter( ColorSwatchAdapter(owner, 0, R.layout.color_template_1, RetryViewHelper.colorOptions))
                    }
                    owner.rootView!!.findViewById<MaterialButton>(R.id.add_now).setOnClickListener(VariantAddClickListener(owner, addNewVariantDialog))
                    owner.rootView!!.findViewById<MaterialButton>(R.id.cancel_button).setOnClickListener(NewPostClickListener(1, addNewVariantDialog))
                    addNewVariantDialog.show()
                }
                else{
                    // A null category also fails the product check, so the message tells the two
                    // cases apart.
                    Snackbar.make(owner.findViewById(R.id.addvariant), if(owner.category==null) "Please select category first" else "Variants are only for product category", Snackbar.LENGTH_LONG).show()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
