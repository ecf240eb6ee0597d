/*
 * Shows the read item selected in the shared MenuViewModel as a title plus a column of text and
 * image views, with previous/next arrows and an "n / total" position taken from the selected
 * sub-menu item. Night mode and text size come from UserSettingsViewModel and are applied to the
 * title and to the text views kept in textViews. A scroll listener turns the scroll offset into a
 * 0–100 progress that only ever rises. A delayed runnable scrolls back to the stored progress
 * after each item is shown, and onStop saves the progress back through MenuViewModel.
 */
package com.bririvex.presentation.ui.read

import android.app.Dialog
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.bririvex.domain.entity.ReadItem
import com.bririvex.domain.entity.ReadItemPart
import com.bririvex.domain.entity.SubMenuItem
import com.bririvex.presentation.R
import com.bririvex.presentation.common.utils.AdsUtils
import com.bririvex.presentation.common.utils.IconUtils
import com.bririvex.presentation.common.utils.SizeUtils
import com.bririvex.presentation.ui.base.BaseFragment
import com.bririvex.presentation.ui.menu.MenuViewModel
import com.bririvex.presentation.ui.read.entity.ToolbarItemSelectionEvent
import com.bririvex.presentation.ui.read.view.NotFlingeringScrollView

class ReadItemFragment : BaseFragment(){

    /**
     * Both view models are activity-scoped, so the selected item, sub-menu and user settings are
     * shared with the rest of the activity rather than owned by this fragment.
     */
    private val menuVIewModel: MenuViewModel by activityViewModels()

    internal val userSettingsViewModel: UserSettingsViewModel by activityViewModels()

    /**
     * Set only by the selected-item observer; the scroll listener, the restore runnable and onStop
     * all read and write its progress.
     */
    private lateinit var readItem: ReadItem

    /**
     * Text part views of the current item, kept so text size and night-mode colour changes can
     * reach them; cleared whenever a new item is shown.
     */
    private val textViews = ArrayList<TextView>()

    private val imageViews = ArrayList<ImageView>()

    private var handler: Handler? = null

    private val scroll_view_observer: ViewTreeObserver.OnScrollChangedListener

    /**
     * Offset between the text size and the seek bar position: the bar shows size minus 10, so a
     * size of 18 sits at position 8.
     */
    private val SEEKBAR_ADDITION_VALUE = 10

    private var textSizeDialog: Dialog? = null

    private var titleTextView: TextView? = null

    /**
     * Scrolls down by the stored progress converted back to pixels, using the same divider as the
     * scroll listener. smoothScrollBy moves relative to the current offset. Any exception is
     * caught and printed so a failed restore does not crash the screen.
     */
    private val lastPositionRunnable = Runnable {
        try {
            var scrollView = requireView().findViewById<NotFlingeringScrollView>(R.id.scroll_view)
            scrollView?.let {
                val yValue = (readItem.progress * getPersentScrollViewDivider()).toInt()
                scrollView.smoothScrollBy(0, yValue)
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    init {

        // Built in init because the val has no initializer; the lambda only calls requireView when
        // a scroll event fires, which happens after the view exists.
        scroll_view_observer = ViewTreeObserver.OnScrollChangedListener {

            val scrollView = requireView().findViewById<NotFlingeringScrollView>(R.id.scroll_view)

            scrollView?.let {
                // Example: a divider of 32 px per percent and scrollY 1600 give progress 50.
                val progress = (scrollView.scrollY / getPersentScrollViewDivider()).toInt()
                val height = scrollView.getChildAt(0).height
                val scrollViewHeight = scrollView.scrollY
                // Progress is only raised, never lowered, so scrolling back up keeps the furthest
                // point reached.
                if (readItem.progress < progress)
                    readItem.progress = progress
                Log.d(
                    "my_tag", "scroll $progress : $progress" + "scrollY = $scrollViewHeight height = $height delta = " +
                            "${(height - scrollViewHeight)} scrollBarPosition = ${scrollView.verticalScrollbarPosition}"
                )
                var f = progress * getPersentScrollViewDivider()
                Log.d("scroll_tag", scrollView.scrollY.toString() + " " + progress + " " + f)
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val root = inflater.inflate(R.layout.fragment_read, container, false)

        var imageViewNext = root.findViewById<ImageView>(R.id.image_view_next)
        imageViewNext.setImageDrawable(IconUtils.getNextReadItemIcon(requireContext()))


        val imageViewPrev = root.findViewById<ImageView>(R.id.image_view_prev)
        imageViewPrev.setImageDrawable(IconUtils.getPrevReadItemIcon(requireContext()))

        // The banner only loads when ads are enabled; otherwise its holder is removed from layout
        // so it takes no space.
        if (AdsUtils.adsEnabled(requireContext())) {
            val adView = root.findViewById<AdView>(R.id.ad_view_banner)
            adView.loadAd(AdRequest.Builder().build())
        } else {
            root.findViewById<FrameLayout>(R.id.frame_layout_banner_holder).visibility = View.GONE
        }

        return root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeReadItemLiveData()

        // Applies the current night mode once, straight away, using the value already held by the
        // view model.
        userSettingsViewModel.nightModeOnLiveData.value?.let { nightModeOn->
            changeNightMode(requireView().findViewById<RelativeLayout>(R.id.frame_layout_root), nightModeOn)
        }

        requireView().findViewById<ImageView>(R.id.image_view_next).setOnClickListener {
            menuVIewModel.loadNextReadItem()
        }
        requireView().findViewById<ImageView>(R.id.image_view_prev).setOnClickListener {
            menuVIewModel.loadPrevReadItem()
        }

    }

    override fun onStart() {
        super.onStart()
        val scroll_view = requireView().findViewById<NotFlingeringScrollView>(R.id.scroll_view)

        // The listener is registered on the view tree on every start and removed again in onStop.
        scroll_view.viewTreeObserver.addOnScrollChangedListener(scroll_view_observer)
    }

    private fun observeReadItemLiveData() {
        menuVIewModel.selectedReadItemLiveData.observe(viewLifecycleOwner, Observer {
            readItem = it ?: return@Observer
            showReadItem(readItem)
        })

        userSettingsViewModel.textSizeLiveData.observe(viewLifecycleOwner, Observer {
            changeTextSize(it)
        })

        userSettingsViewModel.nightModeOnLiveData.observe(viewLifecycleOwner, Observer { nightModeOn ->
            changeNightMode(requireView().findViewById<RelativeLayout>(R.id.frame_layout_root), nightModeOn)
        })

        // LiveData hands its current value to a new observer, so the last toolbar event is cleared
        // first; otherwise a stale night-mode toggle or text-size request would fire again each
        // time the view is created.
        userSettingsViewModel.menuSelectedEventsLiveData.setValue(null)
        userSettingsViewModel.menuSelectedEventsLiveData.observe(viewLifecycleOwner, Observer {
            // A night-mode event only flips the setting; the colour change then reaches this
            // screen through the nightModeOnLiveData observer.
            if(it is ToolbarItemSelectionEvent.ChangeNightModeEvent){
                userSettingsViewModel.toggleModeOn()
            }else if(it is ToolbarItemSelectionEvent.ChangeTextSizeEvent){
                showTextSizeDialog()
            }
        })
    }

    private fun showReadItem(readItem: ReadItem) {

        // Each time an item is shown, an analytics select-item event is logged with the item's id
        // and title and a content type of "text".
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM){
            param(FirebaseAnalytics.Param.ITEM_ID, readItem.id)
            param(FirebaseAnalytics.Param.ITEM_NAME, readItem.title)
            param(FirebaseAnalytics.Param.CONTENT_TYPE, "text")
        }

        addTitle(readItem.title)

        // The parts of the item shown before are removed, so only the new item's parts are listed.
        requireView().findViewById<LinearLayout>(R.id.linear_layout_content).removeAllViews()
        textViews.clear()
        imageViews.clear()
        readItem.parts.forEach {
            Log.d("my_tag", "showReadItem: ${it.type}, ${it.content.take(6)}")
            addPartToLayout(it)
        }

        // The position is only shown when the item belongs to the currently selected sub-menu
        // item; contains and indexOf compare with equals. Example: index 0 of 3 shows "1 / 3",
        // hides the previous arrow and shows the next one.
        val subMenuItem: SubMenuItem? = menuVIewModel.selectedSubMenuItemLiveData.value
        if (subMenuItem != null && subMenuItem.readItems.contains(readItem)) {
            val currentIndex = subMenuItem.readItems.indexOf(readItem)
            var size = subMenuItem.readItems.size

            requireView().findViewById<TextView>(R.id.text_view_current_item).text =
                "${currentIndex + 1} / $size"
            requireView().findViewById<TextView>(R.id.text_view_current_item).visibility = View.VISIBLE

            // The previous arrow is hidden on the first item and the next arrow on the last one, and
            // shown otherwise. A single item hides both.
            if (currentIndex == 0) {
                requireView().findViewById<ImageView>(R.id.image_view_prev).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.image_view_prev).visibility = View.VISIBLE
            }

            if(currentIndex == (size - 1)) {
                requireView().findViewById<ImageView>(R.id.image_view_next).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.image_view_next).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.text_view_current_item).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.image_view_prev).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.image_view_next).visibility = View.GONE
        }

        // A new main-thread handler is created for each shown item, and the scroll restore is
        // scheduled on it.
        handler = Handler(Looper.getMainLooper())
        prepareScrollToLastPosition()
    }

    private fun addTitle(title: String) {
        requireView().findViewById<TextView>(R.id.text_view_read_item_title).text = title
    }
    private fun addPartToLayout(readItemPart: ReadItemPart) {
            // Parts whose type is neither text nor image add no view.
            if (readItemPart.type == ReadItemPart.TYPE_TEXT) {
                var partView = ReadItemViewFactory.createTextView(readItemPart, requireContext())
                requireView().findViewById<LinearLayout>(R.id.linear_layout_content).addView(partView)
                textViews.add(partView)
            } else if (readItemPart.type == ReadItemPart.TYPE_IMAGE) {
                var partView = ReadItemViewFactory.createImageView(readItemPart, requireContext())
                requireView().findViewById<LinearLayout>(R.id.linear_layout_content).addView(partView)
                imageViews.add(partView)
            }

    }

    private fun prepareScrollToLastPosition() {
        // The 100 ms delay lets the newly added parts go through layout first, since the divider
        // reads the measured height of the scroll view's child.
        handler?.postDelayed(lastPositionRunnable, 100)
    }

    /**
     * Only the views in textViews change, so text parts added after this call keep the size
     * ReadItemViewFactory gave them. The title is 5 larger; for example, 18 gives a title of 23.
     */
    private fun changeTextSize(fontSize: Int) {
        textViews.forEach {
            it.textSize = fontSize.toFloat()
        }
        requireView().findViewById<TextView>(R.id.text_view_read_item_title).textSize = (fontSize + 5).toFloat()
        view?.invalidate()
    }

    private fun changeNightMode(root: View, nightModeOn: Boolean) {
        // Day mode uses the app's reading colours; night mode switches to the platform's dark gray
        // text on black.
        var textColorRes = R.color.text_read_normal
        var backgroundColorRes = R.color.light_read_background

        if (nightModeOn) {
            textColorRes = android.R.color.darker_gray
            backgroundColorRes = android.R.color.black
        }

        requireView().findViewById<View>(R.id.view_title_divider).setBackgroundColor(
            ContextCompat.getColor(requireContext(), textColorRes)
        )
        requireView().findViewById<TextView>(R.id.text_view_read_item_title).setTextColor(ContextCompat.getColor(requireContext(), textColorRes))
        // As with text size, only text views already in the list are recoloured; image views are
        // left as they are.
        textViews.forEach {
            it.setTextColor(ContextCompat.getColor(requireContext(), textColorRes))
        }



        root.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColorRes))
        requireView().findViewById<TextView>(R.id.text_view_current_item).setTextColor(ContextCompat.getColor(requireContext(), textColorRes))
        root.invalidate()

    }

    private fun showTextSizeDialog() {
        // Any open dialog is dismissed first, so at most one text size dialog is shown at a time.
        textSizeDialog?.dismiss()
        val dialog = Dialog(requireContext())
        val layout: View =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_text_size, null)
        dialog.setContentView(layout)
        val seekBarTextSize = layout.findViewById<SeekBar>(R.id.seekbar_text_size)

        // The thumb is tinted only on Lollipop and later; the progress bar drawable is tinted on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            seekBarTextSize.thumb.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.primary_light),
                PorterDuff.Mode.MULTIPLY
            )
        }
        seekBarTextSize.progressDrawable.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(requireContext(), R.color.dialog_change_text_size_accent),
            PorterDuff.Mode.MULTIPLY
        )
        // The bar and label start from the current text size, shifted down by the offset; with no
        // value yet, both keep their layout defaults.
        userSettingsViewModel.textSizeLiveData.value?.let {
            seekBarTextSize.progress = it - SEEKBAR_ADDITION_VALUE
            layout.findViewById<TextView>(R.id.text_view_text_size).text = it.toString()
        }
        // The listener gets the same offset, and every new value is shown in the label and stored
        // in the view model, whose observer then resizes the text.
        seekBarTextSize.setOnSeekBarChangeListener(
            TextSizeSeekBarListener(SEEKBAR_ADDITION_VALUE,
                object : TextSizeSeekBarListener.textSizeListener {
                    override fun onNewValue(newValue: Int) {
                        layout.findViewById<TextView>(R.id.text_view_text_size).text = newValue.toString()
                        userSettingsViewModel.setTextSize(newValue)
                    }
                }
            )

        )

        // The OK button only closes the dialog; sizes are already saved as the bar moves.
        val buttonOk = dialog.findViewById<Button>(R.id.button_ok)
        buttonOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
        textSizeDialog = dialog
    }

    /**
     * Pixels of scrolling per percent: content height minus screen height plus toolbar height,
     * divided by 100. Example: content 5000, screen 2000, toolbar 200 give 3200 / 100 = 32.
     */
    private fun getPersentScrollViewDivider(): Float {
        val scroll_view = requireView().findViewById<NotFlingeringScrollView>(R.id.scroll_view)
        val height = scroll_view.getChildAt(0).height
        return (height - SizeUtils.getScreenHeight(requireActivity()) + getToolBarHeight()) / 100.toFloat()
    }

    private fun getToolBarHeight(): Int {
        var toolBarHeight = 0

        // Zero when there is no action bar; when the activity is an AppCompatActivity with a
        // support action bar, that bar's height replaces the framework one.
        val actionBar = activity?.actionBar
        if (actionBar != null) {
            toolBarHeight = actionBar.height
        }

        if (activity is AppCompatActivity) {
            val supportActionBar = (activity as AppCompatActivity).supportActionBar
            if (supportActionBar != null) {
                toolBarHeight = supportActionBar.height
            }
        }

        return toolBarHeight
    }


    override fun onStop() {
        // Removing the listener here pairs with adding it in onStart, so it is never registered
        // twice.
        requireView().findViewById<NotFlingeringScrollView>(R.id.scroll_view).viewTreeObserver.removeOnScrollChangedListener(scroll_view_observer)
        // Anything past 90 percent counts as fully read, because the last screen of content can
        // leave the scroll short of the end.
        if (readItem.progress > 90) {
            readItem.progress = 100
        }
        menuVIewModel.setReadItemProgress(readItem,readItem.progress)
        // Cancels a pending scroll restore so it cannot run after the fragment has stopped.
        handler?.removeCallbacks(lastPositionRunnable)
        super.onStop()
    }

    override fun onDestroyView() {
        // An open text size dialog goes with the view, so its window does not outlive the screen.
        textSizeDialog?.dismiss()
        super.onDestroyView()
    }


}
