/*
 * Fragment for the checkout payment options screen, sharing a PaymentViewModel scoped to its
 * activity. onCreateView inflates the layout and keeps its child views in nullable fields. It
 * hides the checkout options block at first and registers observers for the view model's quick
 * options, payment options and view-all data, passing itself to each. showQuickOptions fills a
 * horizontal list with at most three quick payment modes and shows or hides the View All link.
 * Tapping that link opens SavedCardsFragment with the full list through the view model.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.ui.R
import com.payu.ui.model.adapters.QuickOptionsAdapter
import com.payu.ui.model.models.QuickOptionsModel
import com.payu.ui.model.utils.EventUtils
import com.payu.ui.viewmodel.PaymentViewModel

class CheckoutPaymentOptionsFragment : Fragment(), View.OnClickListener {

    var viewModel: PaymentViewModel? = null
    var quickOptionsLayout: LinearLayout? = null
    var otherOptionsLayout: LinearLayout? = null
    var unlockSavedOptionsLayout: RelativeLayout? = null
    var quickOptionsList: RecyclerView? = null
    var otherOptionsList: RecyclerView? = null
    var checkoutOptionsLayout: RelativeLayout? = null
    var viewAllText: TextView? = null
    var siSummaryTitle: TextView? = null

    fun showQuickOptions(quickOptionModel: QuickOptionsModel) {
        unlockSavedOptionsLayout?.visibility = View.GONE
        quickOptionsList?.visibility = View.VISIBLE

        var quickOptions = quickOptionModel.paymentModes

        // When paymentModes is null this block is skipped, so the View All link keeps its previous
        // visibility and the adapter gets null. With five modes the link shows and only the first
        // three are kept. With exactly three the link is hidden.
        quickOptions?.let {
            if (it.size > 3) {
                viewAllText?.visibility = View.VISIBLE
                quickOptions = ArrayList(it.take(3))
            } else {
                viewAllText?.visibility = View.GONE
            }
        }

        // Each call builds a new adapter that replaces the previous one.
        quickOptionsList?.adapter = QuickOptionsAdapter(
            context,
            viewModel,
            quickOptions
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvViewAll -> {
                activity?.let {
                    // The analytics event is only sent while the activity is alive, but the
                    // navigation below runs either way.
                    if (it.isDestroyed.not() && it.isFinishing.not()) {
                        // Send Event
                        EventUtils.sendEvent(
                            EventUtils.eventType,
                            it.applicationContext,
                            "View All",
                            label = "Quick Options"
                        )
                    }
                }
                // Handle View All action
                val paymentOptions = viewModel?.quickOptions?.value?.paymentModes
                // The list is read again from the view model, so it holds every mode rather than
                // the three shown; it may be null.
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    "PayUSavedCards", paymentOptions
                )
                val savedCardsFragment = SavedCardsFragment()
                // Passed under should_hide_add_card so that SavedCardsFragment receives the flag
                // with the list.
                bundle.putBoolean("should_hide_add_card", true)
                savedCardsFragment.arguments = bundle
                viewModel?.showFragment(savedCardsFragment, null)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.checkout_payment_options, container, false)
        val scrollView: NestedScrollView? = view.findViewById(R.id.svCheckoutOptions)
        quickOptionsLayout = view.findViewById(R.id.ll_quick_options)
        otherOptionsLayout = view.findViewById(R.id.ll_other_options)
        unlockSavedOptionsLayout = view.findViewById(R.id.rlUnlockSavedOptions)
        quickOptionsList = view.findViewById(R.id.rv_quick_options)
        // Horizontal, so quick options scroll sideways while other options stack vertically.
        quickOptionsList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        otherOptionsList = view.findViewById(R.id.rv_other_options)
        otherOptionsList?.layoutManager = LinearLayoutManager(context)
        checkoutOptionsLayout = view.findViewById(R.id.rlCheckoutOptions)
        viewAllText = view.findViewById(R.id.tvViewAll)
        // The fragment is its own click listener, and onClick dispatches on the view id.
        viewAllText?.setOnClickListener(this)
        // Hidden initially
        checkoutOptionsLayout?.visibility = View.GONE

        // SI summary title
        siSummaryTitle = view.findViewById(R.id.tv_si_summary_title)

        // Initialize the ViewModel
        val activity = activity ?: throw Exception("Invalid Activity")
        // Using the activity as owner shares one view model instance with other fragments of that
        // activity. An unattached fragment throws before reaching this line.
        viewModel = ViewModelProvider(activity)[PaymentViewModel::class.java]

        // Register observers with the ViewModel
        viewModel?.let { vm ->
            // Register quick options observer
            vm.quickOptions?.observe(viewLifecycleOwner, QuickOptionsObserver(this))
            // Register checkout options observer
            vm.paymentOptions?.observe(viewLifecycleOwner, PaymentOptionsObserver(this))

            // Observers are tied to viewLifecycleOwner, so they stop receiving updates once this
            // view is destroyed.
            vm.viewAll?.observe(viewLifecycleOwner, ViewAllObserver(this))
        }
        return view
    }
}
