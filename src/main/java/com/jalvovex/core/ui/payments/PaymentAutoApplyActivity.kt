/*
 * Lets the user set how much of a payment goes to one invoice line, then returns the updated line
 * and the payment's unapplied remainder to the caller. onCreate reads the line model, the parent
 * payment, the edit mode and the remaining balance from the intent, and shows the line's current
 * applied amount. The Auto Apply button runs autoApply and the filter_apply menu item runs
 * applyManually with the typed amount. Both first undo any amount already on the line, then mutate
 * the shared line model and remainingBalance and finish with RESULT_OK. For the Debit payment
 * method, applying an amount raises the line balance instead of lowering it.
 */
package com.jalvovex.core.ui.payments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums.PaymentMethod
import com.jalvovex.core.model.payment.Payment
import com.jalvovex.core.model.payment.PaymentLineDetailModel
import com.jalvovex.core.ui.payments.PaymentEditActivity.Mode
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal
import java.util.Locale

class PaymentAutoApplyActivity : AppCompatActivity() {
    lateinit var editTextPaymentAutoApplyAmountApplied: EditText
    lateinit var payementDeyailLineModel: PaymentLineDetailModel
    /**
     * Unapplied part of the payment; loaded in onCreate, changed by both apply paths and sent back
     * under the same extra key.
     */
    var remainingBalance = 0.0
    lateinit var paymentModel: Payment
    /**
     * Stays null if the extra is missing or not a Mode; null never equals Mode.New, so such a
     * screen takes the non-New branches.
     */
    private var mode: PaymentEditActivity.Mode? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_auto_apply)
        val toolbar: Toolbar = findViewById(com.bqecore.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // The !! makes a missing model or payment extra throw NullPointerException during
        // onCreate.
        payementDeyailLineModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")!!
        paymentModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_payment_model")!!
        mode = intent.getSerializableExtra(PaymentEditActivity.KEY_MODE) as? PaymentEditActivity.Mode
        supportActionBar?.setTitle("Invoice-" + payementDeyailLineModel.invoiceNumber)
        // Falls back to 0.0 when the caller sends no remaining balance.
        remainingBalance = intent.getDoubleExtra("com.jalvovex.core.ui.KEY_REMAINING_BALANCE", 0.0)
        editTextPaymentAutoApplyAmountApplied =
            findViewById<EditText>(R.id.editTextPaymentAutoApplyAmountApplied)
        val totalAmount = payementDeyailLineModel.amountPaid
        // Shows the applied amount at two places with half-even rounding, e.g. 12.345 displays as
        // 12.34.
        editTextPaymentAutoApplyAmountApplied.setText(
            BigDecimal.valueOf(totalAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString()
        )
        // A payment with an online payment ID gets a read-only amount field and a disabled Auto
        // Apply button.
        if (paymentModel.onlinePaymentID != null) {
            editTextPaymentAutoApplyAmountApplied.isEnabled = false
            findViewById<MaterialButton>(R.id.buttonAutoApply).isEnabled = false
        }

        // Writes the result back into the launching intent, so the caller reads the same keys it
        // sent.
        findViewById<MaterialButton>(R.id.buttonAutoApply).setOnClickListener(View.OnClickListener {
            intent.putExtra(
                "com.jalvovex.core.ui.key_model", autoApply(
                    false
                )
            )
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_REMAINING_BALANCE", remainingBalance
            )
            setResult(RESULT_OK, intent)
            finish()
        })
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.filter_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This item confirms a manual apply of the typed amount.
            R.id.filter_apply -> {
                applyManually(payementDeyailLineModel)
                intent.putExtra("com.jalvovex.core.ui.KEY_REMAINING_BALANCE", remainingBalance)
                intent.putExtra("com.jalvovex.core.ui.key_model", payementDeyailLineModel)
                setResult(RESULT_OK, intent)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Applies the typed amount to the line, bounded by what the payment has left and what the line
     * owes, and returns the same mutated model. Non-debit example: remaining 100, balance 80,
     * typed 50 gives balance 30, amountPaid 50, remaining 50. Typed 90 instead gives amountPaid
     * 80, balance 0, remaining 20.
     */
    private fun applyManually(model: PaymentLineDetailModel): PaymentLineDetailModel {
        // Undo the earlier application first, so that re-applying does not count the line twice.
        // Non-debit example: amountPaid 20 and balance 60 become balance 80, amountPaid 0, with 20
        // returned to remainingBalance.
        if (model.amountPaid != 0.0) {
            remainingBalance += model.amountPaid
            if (paymentModel.method == null || paymentModel.method != PaymentMethod.Debit.code) model.balance =
                model.balance + model.amountPaid else model.balance =
                model.balance - model.amountPaid
            model.amountPaid = 0.0
        }
        var appliedAmount: Double = validateAppliedAmount(
            findViewById<EditText>(R.id.editTextPaymentAutoApplyAmountApplied)
        ).toString().toDouble()
        appliedAmount = String.format(Locale.US, "%.2f", appliedAmount).toDouble()
        var availableAmount = remainingBalance

        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP. Because the BigDecimal is built from the
        // exact binary double, it keeps the comparison below at two places.
        availableAmount = BigDecimal(availableAmount).setScale(2, 4).toDouble()
        // The payment has more left than the typed amount, so the typed amount is limited only by
        // the line.
        if (availableAmount > appliedAmount) {
            if (model.balance >= appliedAmount) {
                if (paymentModel.method != null && paymentModel.method == PaymentMethod.Debit.code) {
                    // For a new debit payment, the applied amount is capped at balance plus paid.
                    if (appliedAmount > model.balance + model.paid && mode == Mode.New) {
                        appliedAmount = model.balance + model.paid
                    }
                    model.balance = model.balance + appliedAmount
                } else model.balance = model.balance - appliedAmount
                model.amountPaid = appliedAmount
            } else if (model.balance < appliedAmount && model.balance < 0.0) {
                if (paymentModel.method != null && paymentModel.method == PaymentMethod.Debit.code) {
                    if (mode == Mode.New) {
                        model.amountPaid = model.balance + model.paid
                    } else {
                        if (appliedAmount > java.lang.Math.abs(model.balance)) model.amountPaid =
                            java.lang.Math.abs(model.balance) else model.amountPaid = appliedAmount
                    }
                    model.balance = model.balance + model.amountPaid
                } else {
                    model.amountPaid = model.balance
                    model.balance = 0.0
                }
            } else if (model.balance < appliedAmount) {
                if (paymentModel.method == null || paymentModel.method != PaymentMethod.Debit.code) {
                    model.amountPaid = model.balance
                    model.balance = 0.0
                } else {
                    if (mode == Mode.New && model.paid < 0.0) {
                        model.amountPaid = model.balance + model.paid
                    } else {
                        model.amountPaid = java.lang.Math.abs(model.balance)
                    }
                    model.balance = model.balance + model.amountPaid
                }
            }
            // Whatever the branch applied, that is what leaves the available amount.
            remainingBalance = availableAmount - model.amountPaid
        } else if (availableAmount == appliedAmount) {
            if (model.balance > appliedAmount) {
                if (paymentModel.method == null || paymentModel.method != PaymentMethod.Debit.code) model.balance =
                    model.balance - appliedAmount else model.balance =
                    model.balance + appliedAmount
                model.amountPaid = appliedAmount
            } else if (model.balance == appliedAmount) {
                if (paymentModel.method == null || paymentModel.method != PaymentMethod.Debit.code) {
                    model.balance = model.balance - appliedAmount
                    model.amountPaid = appliedAmount
                } else if (mode == Mode.New) {
                    model.balance = model.balance + appliedAmount + model.paid
                    model.amountPaid = appliedAmount + model.paid
                } else {
                    model.balance = model.balance + appliedAmount
                    model.amountPaid = appliedAmount
                }
            } else if (model.balance < appliedAmount) {
                if (paymentModel.method == null || paymentModel.method != PaymentMethod.Debit.code) {
                    model.amountPaid = model.balance
                    model.balance = 0.0
                } else {
                    if (mode == Mode.New) {
                        model.amountPaid = model.balance + model.paid
                    } else {
                        model.amountPaid = java.lang.Math.abs(model.balance)
                    }
                    model.balance = model.amountPaid + model.balance
                }
            }
            remainingBalance = availableAmount - model.amountPaid
        } else if (availableAmount < appliedAmount) {
            Toast.makeText(
                applicationContext,
                "Amount available is less than amount applied, All available amount applied instead.",
                Toast.LENGTH_LONG
            ).show()
            // For a new debit payment the already paid amount is taken off the amount to apply
            var amountToApply = availableAmount
            if (paymentModel.method != null && paymentModel.method == PaymentMethod.Debit.code && mode == Mode.New) {
                amountToApply = availableAmount - model.paid
            }
            // Same split as above, but compared against amountToApply rather than the typed value.
            if (model.balance >= amountToApply) {
                if (paymentModel.method == null || paymentModel.method != PaymentMethod.Debit.code) {
                    model.balance = model.balance - amountToApply
                    model.amountPaid = amountToApply
                } else {
                    if (mode == Mode.New) {
                        model.amountPaid = amountToApply + model.paid
                        model.balance = model.balance + model.amountPaid
                    } else {
                        model.balance = model.balance + amountToApply
                        model.amountPaid = amountToApply
                    }
                }
            } else if (model.balance < amountToApply) {
                if (paymentModel.method == null || paymentModel.method != PaymentMethod.Debit.code) {
                    model.amountPaid = model.balance
                    model.balance = 0.0
                } else {
                    if (mode == Mode.New) {
                        model.amountPaid =
                            java.lang.Math.abs(model.balance) - java.lang.Math.abs(model.paid)
                    } else {
                        model.amountPaid = java.lang.Math.abs(model.balance)
                    }
                    model.balance = model.balance + model.amountPaid
                }
            }
            // Can go negative for a new debit when paid is negative, because amountToApply then
            // exceeded availableAmount.
            remainingBalance = availableAmount - model.amountPaid
        }
        return model
    }

    /**
     * Applies as much of the remaining balance as the line needs, without reading the text field.
     * Non-debit example: remaining 100, balance 80 gives balance 0, amountPaid 80, remaining 20.
     * Remaining 50, balance 80 gives balance 30, amountPaid 50, remaining 0. A zero balance
     * applies nothing.
     */
    private fun autoApply(amountFromEditText: Boolean): PaymentLineDetailModel {
        val model = payementDeyailLineModel
        // Same undo step as in applyManually, so repeated taps start from the unapplied state.
        if (model.amountPaid != 0.0) {
            remainingBalance += model.amountPaid
            if (paymentModel.method == null || paymentModel.method != PaymentMethod.Debit.code) model.balance =
                model.balance + model.amountPaid else model.balance = model.balance - model.amountPaid
            model.amountPaid = 0.0
        }
        // Half-up rounding to two places avoids leftover binary fractions when comparing the
        // remainder against the balance.
        remainingBalance = BigDecimal(remainingBalance).setScale(2, 4).toDouble()
        var balance = model.balance
        balance = BigDecimal(balance).setScale(2, 4).toDouble()
        // If positive , debit balance
        if (balance > 0) {
            val availableAmount = remainingBalance
            if (availableAmount >= balance) {
                // For a new debit with a negative paid value, paid is also taken off, so more of
                // the remainder is used.
                remainingBalance = if (paymentModel.method != null && paymentModel.method == PaymentMethod.Debit.code && mode == Mode.New) {
                    if (model.paid < 0.0) {
                        (remainingBalance - balance) - model.paid
                    } else {
                        remainingBalance - balance
                    }
                } else {
                    remainingBalance - balance
                }
                if (paymentModel.method == null || paymentModel.method != PaymentMethod.Debit.code) model.balance =
                    0.0 else model.balance = model.balance + availableAmount - remainingBalance
                model.amountPaid = availableAmount - remainingBalance
            } else if (availableAmount < balance) {
                // The remainder cannot cover the line, so all of it goes to the line and the
                // remainder drops to zero.
                if (paymentModel.method == null || paymentModel.method != PaymentMethod.Debit.code) model.balance =
                    java.lang.Math.abs(
                        balance - remainingBalance
                    ) else model.balance = java.lang.Math.abs(balance + remainingBalance)
                model.amountPaid = remainingBalance
                remainingBalance = 0.0
            }
        } else if (balance < 0) {
            // balance is negative, credit balance
            if (paymentModel.method == null || paymentModel.method != PaymentMethod.Debit.code) {
                model.balance = 0.0
                model.amountPaid = 0.0
                remainingBalance = balance //Reamining balance to be new balance, negative value
            } else {
                if (mode == Mode.New) {
                    model.amountPaid = model.balance + model.paid
                } else if (remainingBalance > java.lang.Math.abs(model.balance)) {
                    model.amountPaid = java.lang.Math.abs(model.balance)
                } else {
                    model.amountPaid = remainingBalance
                }
                model.balance = model.balance + model.amountPaid
                remainingBalance = remainingBalance - model.amountPaid
            } // END: Credit balance, Debit payment
        }
        return model
    }

    /**
     * Treats empty text or a lone dot as 0.00 and otherwise parses the text. Every branch yields a
     * Double, which callers turn back into a number through toString.
     */
    private fun validateAppliedAmount(editText: EditText): Any {
        return if (editText.text == null) {
            0.00
        } else if (editText.text.length == 0) {
            0.00
        } else if (editText.text.toString().equals(".", ignoreCase = true)) {
            0.00
        } else {
            editText.text.toString().toDouble()
        }
    }
}
