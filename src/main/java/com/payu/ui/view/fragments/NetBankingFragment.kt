/*
 * Shows the net-banking bank list, or wallet mappings when the view model reports that type, with
 * a search box, quick options, a saved-option row and offer badges. `onCreate` copies the fragment
 * arguments into fields. `onCreateView` then builds a fragment-scoped NetBankingViewModel from
 * them, binds the views, routes search input to the view model's filter and search calls, and
 * subscribes to its LiveData streams, each of which swaps the RecyclerView adapter or toggles
 * section visibility. Navigation, the loader and extra charges go through the activity-scoped
 * PaymentViewModel. Views are bound before the observers are attached because most observers touch
 * them.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PaymentFlowState
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.ui.R
import com.payu.ui.model.adapters.PaymentOptionsAdapter
import com.payu.ui.model.adapters.SearchResultsAdapter
import com.payu.ui.model.utils.EventUtils
import com.payu.ui.viewmodel.NetBankingViewModel
import com.payu.ui.viewmodel.NetBankingViewModelFactory
import com.payu.ui.viewmodel.PaymentViewModel

/**
 * Acts as the listener handed to the adapters it creates, so the overrides below run when those
 * adapters report a selection, a charge change, a search error or a retry.
 */
class NetBankingFragment : Fragment(), PaymentOptionsAdapter.PaymentOptionListener,
    View.OnClickListener, SearchResultsAdapter.SearchResultListener {

    // Variables
    var paymentType: PaymentType? = null
    /**
     * Full bank list from the arguments. It is the source for every filter and search call, and
     * for the wallet lookup in `onClick`, which asserts it is non-null.
     */
    var allBanks: ArrayList<PaymentOption>? = null
    /**
     * When non-empty, this is the only data handed to the view model factory.
     */
    var offers: ArrayList<PayUOfferDetails>? = null
    var paymentState: PaymentState? = null
    var additionalCharge: Double = 0.0

    // Recycler View
    var bankList: RecyclerView? = null
    /**
     * Holds the most recent bank-list adapter so the offers observer can add or remove offers on
     * it; it is replaced on each `bankOptions` emission.
     */
    var adapter: PaymentOptionsAdapter? = null
    /**
     * Holds the most recent search-results adapter for the same offer updates; it stays null until
     * the first search result arrives.
     */
    var searchAdapter: SearchResultsAdapter? = null

    // Text View
    var allBanksTitle: TextView? = null
    var searchErrorText: TextView? = null

    // Layouts
    var addNewCardLayout: RelativeLayout? = null
    var searchLayout: RelativeLayout? = null
    var searchErrorLayout: LinearLayout? = null
    var otherOptionsLayout: LinearLayout? = null

    var searchView: SearchView? = null
    var savedOptionTitle: TextView? = null
    var addIcon: ImageView? = null
    var rightArrow: ImageView? = null
    var savedOptionDetails: TextView? = null

    var searchEditText: EditText? = null
    var searchButton: ImageView? = null
    var searchCloseButton: ImageView? = null

    /**
     * Scoped to this fragment, so it survives view recreation but not the fragment itself.
     */
    var paymentViewModel: NetBankingViewModel? = null
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance for every
     * fragment of that activity.
     */
    var optionsViewModel: PaymentViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional. Missing keys leave the fields null, and `getDouble` yields 0.0
        // for a missing `additionalCharge`.
        arguments?.let {
            it.getParcelableArrayList<PaymentOption>("savedBanksList")
            allBanks = it.getParcelableArrayList("allBanksList")
            offers = it.getParcelableArrayList("offersList")
            // The safe cast yields null when the key is absent or holds a different type.
            paymentType = it["paymentType"] as? PaymentType
            paymentState = it["paymentState"] as? PaymentState
            additionalCharge = it.getDouble("additionalCharge")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_net_banking, container, false)
        // A fragment without an activity cannot build its shared view model, so view creation
        // fails with an exception.
        activity?.run {
            optionsViewModel = ViewModelProvider(this).get(PaymentViewModel::class.java)
        } ?: throw Exception("Invalid Activity")


        val dataMap: HashMap<String, Any?> = HashMap()

        // This is true only when `offers` is non-null and non-empty. For example, a null list
        // gives `null == false`, which is false, so the else branch runs. An empty list gives
        // `true == false`, which is also false.
        if (offers?.isNullOrEmpty() == false) {
            dataMap["offersList"] = offers
        } else {
            // `paymentState` is added only when non-null, while the type and bank list are stored
            // even if they are null.
            paymentState?.let { dataMap["paymentState"] = it }
            dataMap["paymentType"] = paymentType
            dataMap["allBanksList"] = allBanks
        }

        paymentViewModel = ViewModelProvider(this, NetBankingViewModelFactory(requireActivity().application, dataMap)
        ).get(NetBankingViewModel::class.java)


        bankList = view.findViewById(R.id.rvAllBanks)
        addNewCardLayout = view.findViewById(R.id.rlHeaderAddNewCard)
        searchLayout = view.findViewById(R.id.rlSearchView)
        val quickOptionsList = view.findViewById<RecyclerView>(R.id.rv_quick_options)
        val quickOptionsLayout = view.findViewById<LinearLayout>(R.id.ll_quick_options)
        otherOptionsLayout = view.findViewById(R.id.llOtherOptions)
        val quickOptionsText = view.findViewById<TextView>(R.id.tvQuickOptions)
        allBanksTitle = view.findViewById(R.id.tvAllBanks)
        searchErrorLayout = view.findViewById(R.id.llSearchError)
        searchErrorText = view.findViewById(R.id.tvSearchErrorText)
        savedOptionTitle = view.findViewById(R.id.tvAccessSavedOption)
        addIcon = view.findViewById(R.id.ivAddIcon)
        rightArrow = view.findViewById(R.id.ivRightArrow)
        savedOptionDetails = view.findViewById(R.id.tvAccessSavedOptionDetails)

        // Without a layout manager the RecyclerView would lay out nothing, whichever adapter is
        // later set.
        bankList?.layoutManager = LinearLayoutManager(context)

        // Initialize views
        searchView = view.findViewById(R.id.searchView)
        // Looks up the SearchView's own inner text field, search icon and close icon by their ids
        // so they can be styled and listened to directly.
        searchEditText = searchView?.findViewById(R.id.search_src_text)
        searchButton = searchView?.findViewById(R.id.search_button)
        searchCloseButton = searchView?.findViewById(R.id.search_close_btn)
        setCloseButtonMargin()

        // Clearing the text makes the SearchView report an empty query, which runs the empty
        // branch of `onQueryTextChange`. Focus then moves to the header so the search field loses
        // it.
        searchCloseButton?.setOnClickListener {
            searchEditText!!.text.clear()
            addNewCardLayout?.isFocusable = true
            addNewCardLayout?.requestFocus()
        }

        // While the search field has focus, the saved-option row and the "all banks" title are
        // hidden to leave room for results.
        searchEditText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                otherOptionsLayout?.gone()
                allBanksTitle?.gone()
            }
        }

        searchView?.setOnSearchClickListener {
            otherOptionsLayout?.gone()
            allBanksTitle?.gone()
        }

        searchView?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {

                // Filters the bank list by the entered text
                override fun onQueryTextChange(newText: String): Boolean {
                    // The search icon becomes a close icon whenever any text is present, and turns
                    // back when the text is empty.
                    val isInitialQuery = newText == ""
                    if (isInitialQuery) {
                        searchButton!!.setImageResource(R.drawable.ic_search)
                    } else {
                        searchButton!!.setImageResource(R.drawable.ic_close)
                    }
                    // Making the search layout focusable is what later allows `clearSearchFocus`
                    // to move focus onto it.
                    searchLayout!!.isFocusable = true
                    // An empty query reloads the full list and restores the title and saved-option
                    // row. Any other text filters: typing "h" calls `filterBanks("h", allBanks)`,
                    // shows the header and hides the other sections.
                    if (newText.isEmpty()) {
                        searchEditText!!.clearFocus()
                        paymentViewModel?.loadBankList()
                        addNewCardLayout?.gone()
                        allBanksTitle?.visible()
                        otherOptionsLayout?.visible()
                    } else {
                        addNewCardLayout?.visible()
                        paymentViewModel?.filterBanks(newText, allBanks)
                        allBanksTitle?.gone()
                        otherOptionsLayout?.gone()
                    }
                    // Returning false lets the SearchView also perform its default handling of the
                    // change.
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    // Only a non-empty submit runs `searchBanks`; an empty submit falls back to
                    // `filterBanks` with the empty text.
                    if (query.isEmpty()) {
                        paymentViewModel?.filterBanks(query, allBanks)
                    } else {
                        paymentViewModel?.searchBanks(query, allBanks)
                    }
                    // Returning false leaves the submit to the SearchView's default action as
                    // well.
                    return false
                }
            })
        // Resets the query to empty without submitting it.
        searchView?.setQuery("", false)

        // The initial list load. Its result reaches the observers registered below, because
        // LiveData delivers the latest value when an observer is attached.
        paymentViewModel?.loadBankList()

        // Focus can only move if the search field already has it and the search layout is
        // focusable; otherwise this does nothing.
        clearSearchFocus()

        // These three views share `onClick`, which dispatches on the view id.
        otherOptionsLayout?.setOnClickListener(this)
        searchErrorLayout?.setOnClickListener(this)
        addNewCardLayout?.setOnClickListener(this)

        // A saved option makes the row visible in one of two forms. A default added card shows an
        // arrow and the mobile number; any other option shows an add icon and the bank
        // description. A null value hides the row.
        paymentViewModel?.savedOption?.observe(viewLifecycleOwner, Observer {
            it?.let { options ->
                if (options.isDefaultAddedCard()) {
                    otherOptionsLayout?.visible()
                    savedOptionTitle?.text = options.instrumentBodyTitle
                    addIcon?.gone()
                    rightArrow?.visible()
                    savedOptionDetails?.text = options.mobileNumber
                } else {
                    otherOptionsLayout?.visible()
                    savedOptionTitle?.text = options.instrumentBodyTitle
                    addIcon?.visible()
                    rightArrow?.gone()
                    savedOptionDetails?.text = options.bankDescription
                }
            } ?: kotlin.run {
                otherOptionsLayout?.gone()
            }
        })

        // `updateQuickOptions` runs for every non-null list, even an empty one. Only a non-empty
        // list gets a fresh adapter built from `getQuickOptionList`, while an empty list hides
        // both the section and the list.
        paymentViewModel?.quickOptions?.observe(viewLifecycleOwner, Observer {
            it?.let { options ->
                paymentViewModel?.updateQuickOptions(options, allBanks)
                if (options.isNotEmpty()) {
                    quickOptionsList.visible()
                    quickOptionsText.visible()
                    val quickOptionsAdapter = PaymentOptionsAdapter(this,
                        paymentViewModel?.getQuickOptionList(
                            options
                        ))
                    quickOptionsList.adapter = quickOptionsAdapter
                    quickOptionsAdapter.notifyDataSetChanged()
                } else {
                    quickOptionsLayout.gone()
                    quickOptionsList.gone()
                }
            }
        })

        // Net-banking results take one of three paths. Non-empty mappings refresh the bank list.
        // Empty mappings with search text such as "xyz" show the "no results related to xyz"
        // message. Empty mappings with no search text show the "no options for the selected
        // amount" message and hide the list. Wallet results bind the mappings directly.
        paymentViewModel?.paymentOptions?.observe(viewLifecycleOwner, Observer {
            it?.let { options ->
                if (options.paymentType == PaymentType.NB) {
                    paymentViewModel?.updateBankOptions(options.paymentMappings, allBanks)
                    if (options.paymentMappings.isNotEmpty()) {
                        searchErrorLayout?.gone()
                        allBanksTitle?.visible()
                        savedOptionTitle?.visible()
                        // This local `options` shadows the lambda parameter and holds the
                        // processed bank list from the view model, not the raw mappings.
                        val options = paymentViewModel?.getBankOptions()
                        if (!options.isNullOrEmpty()) {
                            bankList!!.adapter = PaymentOptionsAdapter(this, options)
                        } else {
                            // `invisible` keeps the list's space in the layout, whereas
                            // `showSearchError` uses `gone`.
                            bankList!!.invisible()
                        }
                    } else if (!searchEditText?.text?.isEmpty()!!) {
                        allBanksTitle?.gone()
                        savedOptionTitle?.gone()
                        searchErrorLayout?.visible()
                        searchErrorText?.text = resources.getString(R.string.payu_no_results_found_related_to, searchEditText?.text.toString())
                    } else {
                        searchErrorText?.text = getString(R.string.no_options_available_for_selected_amount)
                        searchErrorLayout?.visible()
                        bankList!!.invisible()
                    }
                } else if (options.paymentType == PaymentType.WALLET) {
                    bankList!!.adapter = WalletAdapter(this, options.paymentMappings)
                }
            }
        })

        // Each emission builds a new adapter and stores it in `adapter`, which is the instance the
        // offers observer later updates.
        paymentViewModel?.bankOptions?.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    adapter = PaymentOptionsAdapter(this, it)
                    bankList!!.adapter = adapter
                    adapter?.notifyDataSetChanged()
                }
            }
        )

        // Only `true` shows the error here. The error is hidden again when the next search result
        // arrives through `showSearchError(false, ...)`.
        paymentViewModel?.searchError?.observe(viewLifecycleOwner, Observer {
            if (it) {
                showSearchError(true, searchEditText?.text?.toString())
            }
        })

        paymentViewModel?.searchResults?.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    // Passing false hides the error view and shows the list, so the search key
                    // argument only matters for the signature.
                    showSearchError(false, it.getAsString("key_search_key"))
                    searchAdapter = SearchResultsAdapter(this, it)
                    bankList!!.adapter = searchAdapter
                    allBanksTitle?.gone()
                    searchAdapter?.notifyDataSetChanged()
                }
            }
        )

        // Toggles visibility without replacing the adapter, so the current list content is kept.
        paymentViewModel?.hideBankList?.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    if (it) {
                        bankList?.invisible()
                    } else {
                        bankList?.visible()
                    }
                }
            }
        )

        // An empty or null list of matched offers strips offers from both adapters. Matches are
        // applied only when the raw offers list is also non-empty. For example, three offers with
        // two matches add two offers to each adapter that exists.
        paymentViewModel?.offers?.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    val optionsList = paymentViewModel?.getOffersForOptions(it)
                    if (optionsList.isNullOrEmpty()) {
                        adapter?.removeOffers()
                        searchAdapter?.removeOffers()
                    } else if (!it.isEmpty()) {
                        optionsList?.let {
                            adapter?.addOffers(it)
                            adapter?.notifyDataSetChanged()
                            searchAdapter?.addOffers(it)
                            searchAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        )

        // The emitted string is passed on as the bank name for the payment-option analytics event.
        paymentViewModel?.analyticsEvent?.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    sendPaymentAnalytics(this, it)
                }
            }
        )

        // Selections from the bank list and from quick options both go back to `onOptionSelected`.
        // The fragment only relays them on the view's lifecycle.
        paymentViewModel?.selectedOption?.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    paymentViewModel?.onOptionSelected(it)
                }
            }
        )

        paymentViewModel?.selectedQuickOption?.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    paymentViewModel?.onOptionSelected(it)
                }
            }
        )

        // A click event opens either the EMI options or the EMI list, via
        // `onPaymentOptionSelected`.
        paymentViewModel?.paymentOptionClick?.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    onPaymentOptionSelected(it)
                }
            }
        )

        // A pending option is handed straight back to the view model for processing.
        paymentViewModel?.pendingOption?.observe(viewLifecycleOwner, Observer { it?.let { paymentViewModel?.processOption(it) } })
        // Filtered quick options take over the screen. Every other section is hidden and the
        // quick-options list is rebound to the filtered results.
        paymentViewModel?.filteredQuickOptions?.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    quickOptionsText.visible()
                    quickOptionsLayout.gone()
                    allBanksTitle?.gone()
                    addNewCardLayout?.gone()
                    otherOptionsLayout?.gone()
                    bankList?.invisible()
                    searchErrorLayout?.gone()
                    val quickOptionsAdapter = PaymentOptionsAdapter(this, it)
                    quickOptionsList.adapter = quickOptionsAdapter
                    quickOptionsAdapter.notifyDataSetChanged()
                }
            }
        )
        // While loading, the shared loader is shown and the list is detached from its adapter.
        // Finishing only restores the title and search bar; the list and other sections come back
        // through their own observers.
        paymentViewModel?.isLoading?.observe(
            viewLifecycleOwner,
            Observer {
                if (it) {
                    optionsViewModel?.showLoader(true)
                    allBanksTitle?.gone()
                    searchLayout?.invisible()
                    searchErrorLayout?.invisible()
                    otherOptionsLayout?.invisible()
                    bankList!!.adapter = null
                } else {
                    optionsViewModel?.showLoader(false)
                    allBanksTitle?.visible()
                    searchLayout?.visible()
                }
            }
        )

        // The selected option's charge and GST are forwarded to the shared view model by
        // `onAdditionalChargeChanged`.
        paymentViewModel?.additionalChargeOption?.observe(viewLifecycleOwner, Observer {
            it?.let {
                onAdditionalChargeChanged(it)
            }
        })

        // `it.let` is used rather than `it?.let`, so a null value reaches the block. Null hides
        // the row and finishes the whole activity.
        paymentViewModel?.otherOptions?.observe(viewLifecycleOwner, Observer {
            it.let {
                if (it == null) {
                    otherOptionsLayout?.gone()
                    activity?.run {
                        finish()
                    }
                } else {
                    otherOptionsLayout?.visible()
                }
            }
        })

        // Error strings are logged through the same analytics path as bank names.
        paymentViewModel?.errorEvent?.observe(viewLifecycleOwner, { it?.let { sendPaymentAnalytics(this, it) } })

        return view
    }

    /**
     * `getEmiList` is evaluated first, but a non-null `optionList` takes priority and is shown as
     * EMI options. Otherwise a non-null EMI list opens EmiListFragment with it as the "emiList"
     * argument, loaded with a null tag. If both are null, nothing happens.
     */
    override fun onPaymentOptionSelected(paymentOption: PaymentOption) {
        val emiList = paymentViewModel?.getEmiList(paymentOption)
        val emiFragment: Fragment
        when {
            paymentOption.optionList != null -> {
                optionsViewModel?.showPaymentOptions(
                    paymentOption.optionList,
                    PaymentType.EMI
                )
            }
            emiList != null -> {
                emiFragment = EmiListFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList("emiList", emiList)
                emiFragment.arguments = bundle
                optionsViewModel?.loadFragment(emiFragment, null)
            }
        }
    }

    /**
     * Forwards the option's additional charge and GST so the shared view model can update the
     * payable amount.
     */
    override fun onAdditionalChargeChanged(paymentOption: PaymentOption) {
        optionsViewModel?.updateAdditionalCharge(paymentOption.additionalCharge, paymentOption.gst)
    }

    /**
     * `true` removes the list from the layout and shows "no results" for the given text. `false`
     * restores the list and hides the error.
     */
    override fun showSearchError(shouldShowErrorView: Boolean, searchText: String?) {
        if (shouldShowErrorView) {
            bankList?.gone()
            searchErrorLayout?.visible()
            searchErrorText?.text = resources.getString(R.string.payu_no_results_found_related_to, searchText)
        } else {
            bankList?.visible()
            searchErrorLayout?.gone()
        }
    }

    override fun onRetry() {
        optionsViewModel?.retry()
    }

    /**
     * The saved-option row and the error row only take focus away from the search field. The
     * header opens the wallet flow.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llOtherOptions,
            R.id.llSearchError -> {
                clearSearchFocus()
            }

            R.id.rlHeaderAddNewCard -> {
                var paymentOption: PaymentOption? = null
                // Entries with a null payment type are skipped. Each later WALLET entry overwrites
                // the earlier one, so the last wallet in `allBanks` is used. With no wallet, the
                // click does nothing.
                allBanks!!.forEach {

                    val paymentType: PaymentType = it.paymentType ?: return@forEach

                    when (paymentType) {
                        PaymentType.WALLET -> {
                            paymentOption = it
                        }
                        else -> {}
                    }
                }
                paymentOption?.let {
                    // The wallet fragment receives a PaymentModel whose flow state is preset to
                    // VPA, passed under the "paymentModel" key and loaded with the
                    // "WalletFragment" tag.
                    val paymentFlowState = PaymentFlowState()
                    paymentFlowState.paymentState = PaymentState.VPA
                    val paymentModel = PaymentModel()
                    paymentModel.paymentOption = it
                    paymentModel.paymentFlowState = paymentFlowState
                    val walletFragment: Fragment = WalletFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("paymentModel", paymentModel)
                    walletFragment.arguments = bundle
                    optionsViewModel?.loadFragment(walletFragment, "WalletFragment")
                }
            }
        }
    }

    /**
     * Moves focus from the search field to the search layout.
     */
    fun clearSearchFocus() {
        // Both checks are needed. Focus is moved only away from a focused search field, and only
        // to a layout made focusable by the query listener.
        if (searchEditText?.hasFocus() == true && searchLayout?.isFocusable == true) {
            searchLayout?.requestFocus()
        }
    }

    /**
     * Applies a negative end margin, read from a dimension resource, to the search icon. The cast
     * requires the icon's parent to give it LinearLayout params.
     */
    fun setCloseButtonMargin() {
        searchButton?.let {
            val searchCloseButtonLayoutRules = it.layoutParams as LinearLayout.LayoutParams
            searchCloseButtonLayoutRules.marginEnd = it.resources.getDimension(R.dimen.payu_dimen_minus_12dp).toInt()
            it.layoutParams = searchCloseButtonLayoutRules
        }
    }

    /* ********************************************************************************************
     * Companion object
     * *******************************************************************************************/
    companion object {
        /**
         * Send payment analytics.
         *
         * @param netBankingFragment the net banking fragment
         */
        @JvmStatic
        fun sendPaymentAnalytics(netBankingFragment: NetBankingFragment, bankName: String?) {

            // No event is sent when the activity is missing or finishing, or when no payment type
            // was supplied in the arguments.
            netBankingFragment.activity?.let {

                if (it.isFinishing) {
                    return@let
                }

                netBankingFragment.paymentType?.let { paymentType ->
                    EventUtils.sendPaymentOptionEvent(
                        it.applicationContext,
                        paymentType, bankName, "", false
                    )
                }
            }
        }
    }
}
