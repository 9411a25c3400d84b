/*
 * Holds the state of a cheque edit screen as LiveData and fills it from ChequesRepository on
 * background coroutines. Loaders post a cheque, either fetched by check_id or built fresh with a
 * random id, plus label, balance, payee, address and reimbursable-expense data for the screen to
 * observe. The screen edits the objects held in cheque, checkItem and checkExpenseLineItem and
 * checks them with the validate methods. pushToServer then sends cheque.value and reports the
 * outcome through hasBeenUploaded, exception and serverException.
 */
package com.jalvovex.core.ui.cheques.viewmodels

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.AddressModel
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.cheques.ChequesRepository
import com.jalvovex.core.ui.cheques.models.CheckDetailModel
import com.jalvovex.core.ui.cheques.models.CheckItem
import com.jalvovex.core.ui.cheques.models.ExpenseLineItem
import com.jalvovex.core.ui.cheques.models.VendorPayeeInfoModel
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

/**
 * Most loaders run repository calls on Dispatchers.IO inside viewModelScope and use postValue, so
 * observers get results on the main thread and pending loads end when the view model is cleared.
 */
class AddChequeViewModel(application: Application) : AndroidViewModel(application) {

    var labelStore: MutableLiveData<LabelStore?> = MutableLiveData(null)
    var account_ID: MutableLiveData<String?> = MutableLiveData(null)
    var hasBeenUploaded: MutableLiveData<Boolean> = MutableLiveData(false)
    var hasReimburseAble: MutableLiveData<Boolean> = MutableLiveData(false)
    var reimbursableExpenses: MutableLiveData<ArrayList<ExpenseLogModel>> = MutableLiveData(arrayListOf())
    var exception: MutableLiveData<String?> = MutableLiveData(null)
    var serverException: MutableLiveData<ServerException?> = MutableLiveData(null)
    var cheque: MutableLiveData<CheckDetailModel?> = MutableLiveData(null)
    /**
     * Serves only as the input that updateDefaults sends to the repository.
     */
    var chequeParialObj: MutableLiveData<CheckDetailModel> = MutableLiveData(CheckDetailModel())
    var checkItem: MutableLiveData<CheckItem> = MutableLiveData(CheckItem())
    var checkExpenseLineItem: MutableLiveData<ExpenseLineItem> = MutableLiveData(ExpenseLineItem())
    var vendorPayeeInfoModel: MutableLiveData<VendorPayeeInfoModel> = MutableLiveData(VendorPayeeInfoModel())
    var payeeAddress: MutableLiveData<AddressModel> = MutableLiveData(AddressModel())
    var check_id : MutableLiveData<String> = MutableLiveData("")
    var accBalance : MutableLiveData<Double?> = MutableLiveData(0.0)

    private val app = application
    var db: CoreRoomDatabase = CoreRoomDatabase.getDatabase(application)
    /**
     * The repository is bound to the Check module and shares this view model's Room database and
     * application.
     */
    var repo: ChequesRepository = ChequesRepository(db, app, Enums.ModuleNames.Check, "")

    /**
     * A cheque passes only with a payee and at least one line of either kind, e.g. a payee with no
     * check items but one expense line returns true.
     */
    fun validate(): Boolean {
        if (cheque.value?.payee_ID != null && (!cheque.value?.checkItems.isNullOrEmpty() || !cheque.value?.expenseLineItem.isNullOrEmpty())) {
            return true
        }
        return false
    }

    /**
     * Cost and quantity are strings, so a blank value such as "  " fails as well as null, and the
     * all-zero item id is refused like a null one.
     */
    fun validateLineItem(): Boolean {
        if (checkItem.value?.project_ID != null && checkItem.value?.item_ID != null && checkItem.value?.item_ID != "00000000-0000-0000-0000-000000000000" && !checkItem.value?.cost.isNullOrBlank() && !checkItem.value?.quantity.isNullOrBlank()) {
            return true
        }
        return false
    }

    fun validateAccountItem(): Boolean {
        if (checkExpenseLineItem.value?.account_ID != null && checkExpenseLineItem.value?.account_ID != "00000000-0000-0000-0000-000000000000") {
            return true
        }
        return false
    }

    /**
     * check_id must hold a value before this is called, or the !! throws inside the coroutine.
     */
    fun fetchEntity(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val model = repo.fetchEntityfromServer(check_id.value!!, context)
                cheque.postValue(model)
                // Labels are posted only after the cheque, so observers see the entity before the
                // label store.
                labelStore.postValue(LabelStore(repo.context))
            }
        }
    }

    /**
     * Runs synchronously with no repository call; account_Id goes to account_ID and accountID to
     * displayAccount as given.
     */
    fun fetchNewEntity(context: Context, account_Id: String?, accountID: String?) {
        val model =
            CheckDetailModel().apply {
                check_ID = UUID.randomUUID().toString()
                checkDate = org.joda.time.DateTime.now().toString()
                account_ID = account_Id
                displayAccount = accountID
                printStatus=1
                // Both line lists start empty, so validate returns false until a line is added.
                checkItems= arrayListOf()
                expenseLineItem= arrayListOf()}

        cheque.postValue(model)
        labelStore.postValue(LabelStore(repo.context))
    }

    fun updateDefaults(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val model = repo.updateDefaults(chequeParialObj.value!!, context)
                // Only the first check item of the returned model is published; other returned
                // items are dropped.
                checkItem.postValue(model?.checkItems?.get(0))
            }
        }
    }

    fun pushToServer(context: Context, verb: Enums.HttpVerb) {
        // Uses its own scope rather than viewModelScope, so the upload is not cancelled when the
        // view model is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            val uploadEntity = async {
                true
            }
            if (uploadEntity.await()) {
                // The LiveData objects themselves are handed over so the repository can post the
                // upload result and any errors into them; cheque.value is read when this coroutine
                // runs.
                repo.pushEntity(
                    context,
                    verb,
                    cheque.value,
                    hasBeenUploaded,
                    exception,
                    serverException
                )
            }
        }
    }

    fun fetchBalance(accountId: String?, context:Context){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val bal = repo.fetchBalance(accountId,context)
                accBalance.postValue(bal)
            }
        }
    }

    fun fetchPayeeAddress(guid: String?, moduleName: String?, context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                var vendorAddresslist =
                    repo.fetchPayeeAddress(guid, moduleName, context)
                var address = AddressModel().apply {
                    street1 = vendorAddresslist?.get(0)?.Street1
                    street2 = vendorAddresslist?.get(0)?.Street2
                    city = vendorAddresslist?.get(0)?.city
                    state = vendorAddresslist?.get(0)?.state
                    country = vendorAddresslist?.get(0)?.country
                    myState = Enums.MyState.New.ordinal
                }
                // Only the first address in the list is kept, and the current cheque is changed in
                // place.
                this@AddChequeViewModel.cheque.value?.address = vendorAddresslist?.get(0)
                // The same object is posted again so that observers are notified of the in-place
                // change.
                this@AddChequeViewModel.cheque.postValue(this@AddChequeViewModel.cheque.value)
            }
        }
    }

    fun fetchReimburseableExpenses(context: Context, guid: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val reimbursable = repo.fetchReimbursableExpenses(context,guid)
                // A null result is turned into an empty list, so observers always receive a list.
                if (reimbursable != null) {
                    reimbursableExpenses.postValue(reimbursable.toMutableList() as ArrayList)
                } else {
                    reimbursableExpenses.postValue(arrayListOf())
                }
            }
        }
    }


    fun fetchUnpaidReimbursable(guid: String?,context: Context){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val reimbursable = repo.fetchUnpaidReimbursable(guid,context)
                // Posts the repository's answer on whether unpaid reimbursable expenses exist.
                hasReimburseAble.postValue(reimbursable)
            }
        }
    }


    fun fetchVendorPayeeInfo(guid: String?,context: Context){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val vendorPayeeInfo = repo.fetchVendorPayeeInfo(guid,context)
                vendorPayeeInfoModel.postValue(vendorPayeeInfo)
            }
        }
    }

    fun fetchNextAvailableCheck(context: Context, accountId : String?){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // accountId must not be null, or the !! throws.
                repo.fetchNextAvailableCheck(accountId!!,context)
            }
        }
    }

    fun fetchNewCheckFromReimbursables(context: Context, guids : ArrayList<String>,payee_ID: String){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val model = repo.fetchNewCheckFromReimbursables(context,guids,payee_ID)
                // Today's time is parsed and printed again with DateUtils so the date is stored in
                // the core string format.
                model?.checkDate=DateUtils.printAsCoreFormattedString(
                    DateUtils.tryToParseCoreFormattedDate(DateTime.now().toString())
                )
                // Takes the account from this view model's account_ID, which has to be set before
                // this runs for the new cheque to carry an account.
                model?.account_ID=account_ID?.value
                cheque.postValue(model)
            }
        }
    }


}
