package com.raltetra.fetangebeya.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.ui.animation.VariantCheckedListener
import app.network.ApiClient
import app.util.DensityUtils
import common.extensions.loadImage
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.model.GebeyaItem
import com.raltetra.fetanuser.model.Uploads
import com.raltetra.fetanuser.model.Variant
import kotlin.jvm.internal.Ref

//this views will display all checkable variants
class VariantsCheckableGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs){

    //this will contain all the variants with respect to the images which has variant ids
    private var item: GebeyaItem? = null

    /**
     * The update is posted so it runs after pending child changes; null unchecks every chip, and
     * matching is by variant id.
     */
    var currentVariant: Variant? = null
        set(value) {
            //this will set all the checked to false except the one we selected from .
            //if the value is null set to false to all
            field = value
            post {
                children.forEach {
                    if (value != null && it is CheckableLinearLayout){
                        val tag = it.getTag(R.id.tag_field_name) as Variant?
                        if (tag != null && tag.id == value.id){
                            it.checked = true
                        }else{
                            it.checked = false
                        }
                    }else{
                        (it as CheckableLinearLayout).checked = false
                    }
                }
            }
        }

    var onVariantChecked : ((variant: Variant) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }
    fun bindItem(item: GebeyaItem?){

        this.item = item
        val variants = item?.variants
        //to get the current variant position be used in the listener
        val currentPos = Ref.IntRef()

        // A null item returns before removeAllViews, so the chips already shown stay.
        if (item == null){
            return
        }

        removeAllViews()

        // The same LayoutParams is used for every chip and is also handed to each listener.
        val chipParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        chipParams.rightMargin = DensityUtils.dpToPx(4f,context)
        chipParams.leftMargin = DensityUtils.dpToPx(4f,context)

        val inflater = LayoutInflater.from(context)

        variants?.forEachIndexed { _, variant ->
            val chip = inflater.inflate(R.layout.layout_checkable_linear,null) as CheckableLinearLayout
            chip.findViewById<TextView>(R.id.name).text = variant.name

            chip.findViewById<TextView>(R.id.quantity).text =
                if (variant.quantity == -1) "" else "${context.getString(R.string.in_stock)} ${variant.quantity}"

            // The discount is subtracted from each variant price, so 500 with discount 50 shows
            // 450.
            chip.findViewById<TextView>(R.id.priceTV).text = StringBuilder().append((variant.price - item.discount).toString()).append("ብር").toString()

            //see for images and set the first image with that variant id
            val matchedImage: Uploads? = if (this.item?.images.isNullOrEmpty()){
                null
            }else{
                // The first image with this variant id is used; with none, the layout's own image
                // stays.
                this.item?.images?.find { it.variantId == variant.id }
            }
            if (matchedImage != null && !matchedImage.path.isNullOrBlank()){
                val imageView = chip.findViewById<ImageView>(R.id.imageView)
                imageView.loadImage(ApiClient.baseUrl + "/" + matchedImage.path)
            }

            //tag the chip with its variant
            chip.setTag(R.id.tag_field_name, variant)
            // Every listener holds the same IntRef, so after the loop each one sees the total
            // number of variants.
            chip.setOnCheckedChangeListener(VariantCheckedListener(item, inflater, chipParams, this, currentPos))
            addView(chip,chipParams)
            currentPos.element += 1
        }
    }
}
