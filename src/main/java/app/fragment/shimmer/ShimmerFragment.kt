/*
 * Base fragment that shows a shimmer placeholder and inflates the subclass's real content into a
 * stub only while the fragment is resumed. onCreateView and onResume both check the resumed and
 * contentLoaded flags, so whichever runs with the fragment resumed inflates the content, and
 * hideProgress then sets contentLoaded to stop a second inflate. onDestroyView clears the flag and
 * the view references, so a recreated view loads its content again.
 */
package app.fragment.shimmer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.raltetra.fetangebeya.R

abstract class ShimmerFragment : Fragment() {
    private var contentStub: ViewStub? = null
    private var shimmerLayout: ShimmerFrameLayout? = null
    /**
     * Set by onResume and cleared by onPause; onCreateView reads it to decide whether to inflate
     * at once.
     */
    private var resumed = false
    private var contentLoaded = false
    /**
     * Kept from onCreateView so that a later onResume can still pass it to bindContent.
     */
    private var savedState: Bundle? = null
    abstract fun getContentLayoutRes(): Int
    abstract fun bindContent(view: View, savedInstanceState: Bundle?)
    open fun onDestroyContent() {}

    /** Clears a subclass's cache of looked-up views; subclasses that keep one override this. */
    open fun clearFindViewByIdCache() {}

    override fun onDestroyView() {
        super.onDestroyView()
        contentLoaded = false
        // The destroyed view's stub and shimmer are let go; onCreateView finds the new ones.
        contentStub = null
        shimmerLayout = null
        onDestroyContent()
    }

    override fun onDetach() {
        super.onDetach()
        contentLoaded = false
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        contentStub?.let {
            if (!contentLoaded) {
                // Inflating replaces the stub with the layout from getContentLayoutRes.
                bindContent(it.inflate(), savedState)
                hideProgress(view)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_shimmer, container, false)
        contentStub = view.findViewById<View>(R.id.layout_content) as ViewStub
        // The layout must be set before any inflate call, so it is set here, before either inflate
        // path.
        contentStub!!.layoutResource = getContentLayoutRes()
        savedState = savedInstanceState
        shimmerLayout = view.findViewById(R.id.shimmer)
        // The content is inflated right away only when the fragment is already resumed
        if (resumed && !contentLoaded) {
            bindContent(contentStub!!.inflate(), savedState)
            hideProgress(view)
            view.findViewById<ShimmerFrameLayout>(R.id.shimmer).stopShimmer()
        }
        return view
    }

    fun hideProgress(view: View?) {
        // Set even when view is null, so later resumes never inflate again.
        contentLoaded = true
        view?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
    }

    fun hideShimmer(){
        shimmerLayout?.visibility = View.GONE
        shimmerLayout?.stopShimmer()
    }

    fun showShimmer(){
        shimmerLayout?.visibility = View.VISIBLE
        shimmerLayout ?.startShimmer()
    }
}
