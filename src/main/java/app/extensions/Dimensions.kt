package app.extensions

import android.content.Context
import android.util.TypedValue

/** This many dp in pixels on the context's display (unrounded). */
fun Float.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
