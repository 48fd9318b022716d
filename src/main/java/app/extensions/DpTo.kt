package app.extensions

import android.content.Context
import android.util.TypedValue

/** This many dp in pixels on context's display (not rounded). */
fun Float.dp_To(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
