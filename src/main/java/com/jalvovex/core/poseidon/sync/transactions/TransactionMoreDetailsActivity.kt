/*
 * Hosts the transaction detail list by passing the model parcelable from its launching intent to
 * TransactionMoreDetailsListFragment and placing that fragment in the container. Both the back key
 * and the toolbar's up button close the activity rather than leaving it showing an empty
 * container.
 */
package com.jalvovex.core.poseidon.sync.transactions

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import com.jalvovex.core.R

class TransactionMoreDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_more_details_actiivty)
        setSupportActionBar(findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar)
        val ab = getSupportActionBar()
        ab!!.setDisplayHomeAsUpEnabled(true)

        // The launching intent must carry this extra, because the !! below throws when it is
        // missing.
        val model: Parcelable? = getIntent().getParcelableExtra("com.jalvovex.core.ui.key_model")
        val transaction: FragmentTransaction = getSupportFragmentManager().beginTransaction()
        val fragment = TransactionMoreDetailsListFragment.newInstance(model!!)
        val tag: String = "TransactionMoreDetailsListFragment"
        transaction.replace(R.id.fLTransactionsMoreDetailsContainer, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
    }
    override fun onBackPressed() {
        // The fragment was added to the back stack, so super pops it first; finish then closes the
        // activity, so the user never sees the blank container.
        super.onBackPressed()
        finish()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
        finish()
        return true
        }
        return super.onOptionsItemSelected(item)
    }
}
