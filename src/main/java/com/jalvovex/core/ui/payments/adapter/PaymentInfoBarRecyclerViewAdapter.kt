/*
 * Feeds a horizontal info bar made of a fixed set of tiles showing retainer balances and,
 * optionally, a trust fund amount. getItemCount picks three or four tiles from isTrustFund, and
 * the position alone decides which amount a tile shows. Each tile shows a shortened amount from
 * minifyLargeNumbers as its text and the full locale-formatted currency as its content
 * description. CheatSheet.setup is then applied to the text view, and a missing value is always
 * shown as "0.0".
 */
package com.jalvovex.core.ui.payments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.payment.Retainer
import com.jalvovex.core.ui.custom.CheatSheet

/**
 * trustFundAmt defaults to null, which the trust fund tile shows as "0.0".
 */
class PaymentInfoBarRecyclerViewAdapter(
    isTrustFund: Boolean?,
    retainer: Retainer?,
    mContext: Context,
    trustFundAmt: Double? = null) :
    RecyclerView.Adapter<PaymentInfoBarRecyclerViewAdapter.ViewHolder>() {

    var mContext: Context = mContext
    /**
     * These fields are public and mutable; changing them does not refresh the rows until the
     * adapter is notified.
     */
    var retainer: Retainer? = retainer
    var isTrustFund: Boolean? = isTrustFund
    private val trustFundAmt: Double? = trustFundAmt
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_infobar_horizontal_fragment_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val isTablet = mContext.resources.getBoolean(R.bool.tablet)
        // Only the position selects the tile; the holder is refilled in full on every bind, so
        // recycled views keep no stale values.
        setInfoBar(holder, position)
    }

    override fun getItemCount(): Int {
        // Example: isTrustFund null or false gives 3 tiles, positions 0 to 2; true gives 4, so
        // position 3 (trust fund) is reached only when it is true.
        return if (isTrustFund == true) 4 else 3
    }

    private fun setInfoBar(holder: ViewHolder, position: Int) {
        when (position) {
            0 -> {
                // Module labels come from LabelStore, so the tile names follow the configured
                // Client and Project labels.
                holder.infobarDescription.text = LabelStore(mContext).getMainLabelFor(Enums.ModuleNames.Client) + " Retainer Available"
                // A null retainer or null field falls back to "0.0"; otherwise the Double's string
                // form, e.g. 1500.0 gives "1500.0", is passed.
                holder.textViewInfobar.text = CurrencyUtils.minifyLargeNumbers(
                    retainer?.clientRetainerAvailable?.toString() ?: "0.0", mContext, true)
                // The content description carries the full formatted amount, while the visible
                // text may be shortened.
                holder.textViewInfobar.setContentDescription(CurrencyUtils.formatCurrencyBasedOnLocale(
                    retainer?.clientRetainerAvailable?.toString() ?: "0.0", mContext, true, false, null,
                    Enums.GlobalSettingDecimalPlaces.Amount, true))
                CheatSheet.setup(holder.textViewInfobar)
            }
            1 -> {
                holder.infobarDescription.text = LabelStore(mContext).getMainLabelFor(Enums.ModuleNames.Project) + " RETAINER"
                holder.textViewInfobar.text = CurrencyUtils.minifyLargeNumbers(
                    retainer?.projectRetainerAvailable?.toString() ?: "0.0", mContext, true)
                holder.textViewInfobar.setContentDescription(CurrencyUtils.formatCurrencyBasedOnLocale(
                    retainer?.projectRetainerAvailable?.toString() ?: "0.0", mContext, true, false, null,
                    Enums.GlobalSettingDecimalPlaces.Amount, true))
                CheatSheet.setup(holder.textViewInfobar)
            }
            2 -> {
                // Same pattern as the tiles above, using the parent project's available retainer.
                holder.infobarDescription.text = "Parent " + LabelStore(mContext).getMainLabelFor(Enums.ModuleNames.Project) + " Retainer"
                holder.textViewInfobar.text = CurrencyUtils.minifyLargeNumbers(
                    retainer?.parentProjectRetainerAvailable?.toString() ?: "0.0", mContext, true)
                holder.textViewInfobar.setContentDescription(CurrencyUtils.formatCurrencyBasedOnLocale(
                    retainer?.parentProjectRetainerAvailable?.toString() ?: "0.0", mContext, true, false, null,
                    Enums.GlobalSettingDecimalPlaces.Amount, true))
                CheatSheet.setup(holder.textViewInfobar)
            }
            3 -> {
                    // This label comes from a string resource, not from LabelStore.
                    holder.infobarDescription.text = mContext.getString(R.string.trust_fund)
                    holder.textViewInfobar.text =
                        CurrencyUtils.minifyLargeNumbers(trustFundAmt?.toString() ?: "0.0", mContext, true)
                    holder.textViewInfobar.setContentDescription(
                        CurrencyUtils.formatCurrencyBasedOnLocale(
                            trustFundAmt?.toString() ?: "0.0", mContext, true, false, null,
                            Enums.GlobalSettingDecimalPlaces.Amount, true
                        )
                    )
                    CheatSheet.setup(holder.textViewInfobar)
                }
        }
    }

    /**
     * Both views are looked up once per holder rather than on every bind.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewInfobar: TextView = mView.findViewById<View>(R.id.textViewInfobar) as TextView
        val infobarDescription: TextView = mView.findViewById<View>(R.id.infobarDescription) as TextView
    }
}
