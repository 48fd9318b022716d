/*
 * Builds a vertical form from a list of spec fields and reads the filled-in values back as JSON.
 * setSpecs replaces all rows and tags each row with its field name. A field without options gets a
 * free-text TextInputLayout, and a field with options gets a dropdown. getSpecsJson later walks
 * the child rows, tells the two kinds apart by the inner view each one contains, and uses the tag
 * as the JSON key, so it depends on rows built by setSpecs.
 */
package com.raltetra.fetangebeya.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.core.view.children
import app.fragment.shimmer.SpecField
import app.ui.animation.SpecSelectionListener
import app.util.DensityUtils
import com.raltetra.fetangebeya.R
import app.fragment.shimmer.CssColor
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject

//Takes spec field and create views
class SpecsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var specs: List<SpecField<out Any>>? = null

    @JvmField
    val fieldValues = HashMap<String, String>()

    /**
     * This one params object is shared by every row that setSpecs adds, so its top margin applies
     * to all of them.
     */
    private val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    init {
        orientation = VERTICAL
    }

    //use this to set field
    fun setSpecs(specs: List<SpecField<out Any>>?){
        this.specs = specs

        // Old rows are cleared before the null check, so passing null leaves the view empty.
        removeAllViews()

        if (specs == null){
            return
        }

        layoutParams.topMargin = DensityUtils.dpToPx(6f,context)

        val inflater = LayoutInflater.from(context)

        for (spec in specs){
            var inputLayout: TextInputLayout

            // A null or empty option list means free input; otherwise the options become a
            // dropdown.
            if (spec.options.isNullOrEmpty()){
                inputLayout = inflater.inflate(R.layout.layout_spec_item_edit, null) as TextInputLayout
                inputLayout.hint = spec.name
                inputLayout.setTag(R.id.tag_field_name,spec.name)
                val editText = inputLayout.findViewById<TextInputEditText>(R.id.edit_text)
                editText.setTag(R.id.tag_field_name,spec.name)
                // "number" allows integers only and "numberDecimal" adds a decimal point; any
                // other value falls back to plain text.
                val inputType = when(spec.inputType){
                    "number" -> InputType.TYPE_CLASS_NUMBER
                    "numberDecimal" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    else -> InputType.TYPE_CLASS_TEXT
                }
                editText.inputType = inputType
                inputLayout.hint = spec.name
            }else{
                inputLayout = inflater.inflate(R.layout.layout_item_spec, null) as TextInputLayout
                inputLayout.hint = spec.name
                inputLayout.setTag(R.id.tag_field_name,spec.name)
                //the options are shown in a dropdown
                val dropdown = inputLayout.findViewById<AutoCompleteTextView>(R.id.dropdown_menu)

                // Only a field named exactly "Color" gets the swatch adapter, with its options
                // read as CssColor; every other dropdown shows its options as strings.
                val adapter = if (spec.name == "Color"){
                    ColorSwatchAdapter(context,0, R.layout.layout_color_item,spec.options as List<CssColor>)
                }else{
                    ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, spec.options as List<String>)
                }

                // The name is tagged on both the layout and the dropdown, and getSpecsJson reads
                // it from the layout.
                dropdown.setTag(R.id.tag_field_name,spec.name)
                dropdown.setAdapter(adapter)
                // A tap on an option in the dropdown reaches the item-click listener
                dropdown.onItemClickListener = AdapterView.OnItemClickListener(SpecSelectionListener(this,spec, adapter)::onItemSelected)
            }
            addView(inputLayout,layoutParams)
        }
    }

    //us this to get the json value of the all set attribute
    fun getSpecsJson() : String{
        val children = children
        val jsonObject = JsonObject()
        children.forEach {
            if (it is TextInputLayout){
                val editElement = it.findViewById<TextInputEditText>(R.id.edit_text)
                // A row that contains an edit_text view is a free-text field; otherwise it is
                // checked for a dropdown.
                if (editElement != null){
                    val value = editElement.text.toString()
                    // Blank entries are skipped, so unanswered fields are absent from the JSON
                    // rather than stored as empty strings.
                    if (value.isNullOrBlank()){
                        return@forEach
                    }
                    val itemName = it.getTag(R.id.tag_field_name) as String
                    jsonObject.addProperty(itemName,value)
                }else{
                    val dropdownElement = it.findViewById<AutoCompleteTextView>(R.id.dropdown_menu)
                    if (dropdownElement != null){
                        val selected =it.findViewById<AutoCompleteTextView>(R.id.dropdown_menu).text.toString()
                        if(selected.isNullOrBlank()){
                            return@forEach
                        }
                        val itemName = it.getTag(R.id.tag_field_name) as String
                        jsonObject.addProperty(itemName,selected)
                    }
                }
            }
        }
        // For example, RAM filled with 8 and Color left blank gives {"RAM":"8"}; with nothing
        // filled the result is {}.
        return jsonObject.toString()
    }
}
