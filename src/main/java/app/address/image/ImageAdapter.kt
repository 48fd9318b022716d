/*
 * Shows each string in `items` as an image in a RecyclerView row. Tapping a row opens a
 * full-screen viewer over the whole list, starting at that row. Row binding loads through the
 * activity, while the viewer loads through StringImageLoader.
 */
package app.address.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import common.extensions.loadImage
import com.raltetra.fetangebeya.R
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader

class ImageAdapter(private val activity: AppCompatActivity) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    /**
     * While this is null the count is 0, so no row is bound. Assigning a new list does not refresh
     * the rows unless the adapter is notified.
     */
    @JvmField var items: List<String>? = null
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val itemImage = holder.itemView.findViewById<ImageView>(R.id.itemImage)
        // The `!!` holds because rows exist only when items is non-null.
        itemImage.loadImage(items!![position], activity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.image_upload_item, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Used by the full-screen viewer. It makes the same call as in binding, but with no activity.
     */
    object StringImageLoader : ImageLoader<String> {
        override fun loadImage(imageView: ImageView?, image: String?) {
            imageView!!.loadImage(image)
        }
    }
    inner class ImageViewHolder(itemView: View):RecyclerView.ViewHolder(itemView),View.OnClickListener{
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // bindingAdapterPosition is the row's current index, so tapping the third row opens
            // the viewer at index 2.
            StfalconImageViewer.Builder<String>(activity, items!!.toTypedArray(), StringImageLoader)
                .withStartPosition(bindingAdapterPosition)
                .show()
        }
    }
}
