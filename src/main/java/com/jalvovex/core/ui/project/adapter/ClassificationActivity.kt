package com.jalvovex.core.ui.project.adapter

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityClassificationBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListActivity
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListFragment
import com.jalvovex.core.poseidon.sync.pagedsync.DepartmentTitleAuxListSyncIntentService
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.project.assignment.models.TeamMemberModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClassificationActivity : AppCompatActivity() {

    lateinit var binding: ActivityClassificationBinding
    private val editTextClassification get() = binding.editTextClassification

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_classification)

        // Requests the classification list each time the activity is created, including after a
        // configuration change.
        DepartmentTitleAuxListSyncIntentService.startActionGetClassificationList(applicationContext)

        // Toolbar
        val toolBar: androidx.appcompat.widget.Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolBar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        //Receive the team member model object
        val extras = intent.getParcelableExtra<Parcelable>("com.jalvovex.core.ui.key_model")
        // A safe cast gives null when the extra is missing or of another type. binding.model then
        // stays unset, and every model?. write below does nothing.
        val model = extras as? TeamMemberModel

        if (model != null) {
            binding.model = model
        }

        if (TextUtils.isEmpty(editTextClassification.text.toString().trim())){

            editTextClassification.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)

        }else{
            setUpRemoveIcon()
        }

        //Trigger Dialog to get value from user
        editTextClassification.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_UP) {

                //Validate the field for click on right drawable to perform action.
                if (event.rawX >= editTextClassification.right - editTextClassification.compoundDrawables[2].bounds.width()) {
                    //The action based on the text empty or not.

                    if (TextUtils.isEmpty(editTextClassification.text.toString().trim())) {

                        //Invoke the option list activity

                        val intent = Intent(this, DepartmentTitleListActivity::class.java)
                        intent.putExtra("com.jalvovex.core.ui.KEY_MODE", DepartmentTitleListFragment.Mode.CLASSIFICATION)
                        // 856 must match the request code checked in onActivityResult, or the
                        // picked value is ignored.
                        startActivityForResult(intent, 856)

                        return@setOnTouchListener true
                    }else{
                        //Clear the edit text.

                        editTextClassification.setText("")

                        // setText("") above already ran afterTextChanged, which set the arrow
                        // icon. The arrow is then set again below, so the field ends with the
                        // arrow and the padding from setUpRemoveIcon.
                        setUpRemoveIcon()

                        binding.model?.classification = ""

                        // Add static drawable to the edit text.
                        editTextClassification.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)

                        return@setOnTouchListener true

                    }
                }else{
                    //Show Dialog

                    var builder = MaterialAlertDialogBuilder(this)
                    // Get the layout inflater
                    var inflater = layoutInflater
                    // Inflate and set the layout for the dialog
                    // Pass null as the parent view because its going in the dialog layout
                    var view = inflater.inflate(R.layout.state_city_dialog_fragment,null)

                    val classification = NonPersistantPrefs.getClassificationList(applicationContext)

                    // With a null or empty list, the dialog still opens, just without suggestions.
                    if(classification != null && classification.size > 0){
                        val array = arrayOfNulls<String>(classification.size)
                        var i = 0
                        val len = classification.size - 1
                        while (i <= len) {
                            array[i] = classification[i].value.toString()
                            ++i
                        }

                        val autoCompleteTextView: AutoCompleteTextView = view.findViewById(R.id.textViewCustom)
                        val adapter = ArrayAdapter<String>(this, R.layout.core_spinner_dropdown_item, array)

                        autoCompleteTextView.setAdapter(adapter)

                    }

                    builder.setView(view)
                        .setTitle("Enter Classification")
                        .setPositiveButton(R.string.add) { dialogInterface, _ ->
                            //Find the reference of the edit text in the dialog page
                            val dialog = dialogInterface as AlertDialog
                            val nameTxt: EditText = dialog.findViewById<EditText>(R.id.textViewCustom)!!

                            //Validation on the edit text to ensure it is not empty valuw
                            if (TextUtils.isEmpty(nameTxt.text.toString().trim())) {
                                nameTxt.error = "Enter a valid Classification name"
                            } else {
                                //If value exists set the value in edit text

                                val classificationTxt = findViewById<AutoCompleteTextView>(R.id.editTextClassification)
                                classificationTxt?.setText(nameTxt.text)

                                setUpRemoveIcon()

                                //Add this value to its model
                                binding.model?.classification = nameTxt.text.toString()

                            }
                        }
                        .setNegativeButton(R.string.cancel) { dialogInterface, _ ->

                            //Dismiss dialog without any value
                            dialogInterface.dismiss()
                        }

                    //Find the reference of the edit text in the dialog page
                    val txt: EditText = view.findViewById(R.id.textViewCustom)

                    //Set the value of the edit text on the dialog if its exists other wise it will be empty.
                    val editTxt: AutoCompleteTextView? = findViewById(R.id.editTextClassification)
                    // Prefills the dialog with the current value so it can be edited rather than
                    // retyped.
                    txt?.setText(editTxt?.text)

                    //Create the dialog
                    builder.create()

                    //Show the dialog
                    builder.show()

                }
            }
            // Returning false lets the field handle the touch normally (focus, cursor,
            // suggestions). This includes the tap that opened the dialog. Only taps on the right
            // icon consume the event.
            false
        }

        editTextClassification.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                // Keeps the icon in step with the text for every change, whether typed, picked or
                // cleared.
                if (TextUtils.isEmpty(editTextClassification.text.toString().trim())){

                    editTextClassification.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)

                }else{
                    setUpRemoveIcon()
                }

            }
        })
    }

    //Update the Option list for the classification auto complete text view
    override fun onResume() {
        super.onResume()

        val classification = NonPersistantPrefs.getClassificationList(applicationContext)

        // Rebuilds the suggestions on each resume, so a list stored since the last visit shows up
        // without reopening the screen.
        if(classification != null && classification.size > 0){
            val array = arrayOfNulls<String>(classification.size)
            var i = 0
            val len = classification.size - 1
            while (i <= len) {
                array[i] = classification[i].value.toString()
                ++i
            }

            val autoCompleteTextView: AutoCompleteTextView = findViewById(R.id.editTextClassification)
            val adapter = ArrayAdapter<String>(this, R.layout.core_spinner_dropdown_item, array)

            autoCompleteTextView.setAdapter(adapter)

        }
    }


    /**
     * The remove icon marks the field as filled, and a tap on it clears the value. The touch
     * listener picks the action from the text, not from which icon is shown.
     */
    private fun setUpRemoveIcon(){

        // Add static drawable to the edit text.
        editTextClassification.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove_circle_outline_black_24dp, 0);
        // Only this path sets padding and nothing resets it, so once the remove icon has shown,
        // the padding stays after switching back to the arrow.
        editTextClassification.setPadding(4,32,28,26)

    }


    //Receive the value back from the Options form the pop up class
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //if condition to cross check the result code and the request code.
        if (requestCode == 856) {
            // The list activity must return data with KEY_VALUE on RESULT_OK; a null intent here
            // throws.
            if (resultCode == RESULT_OK) {

                setUpRemoveIcon()

                editTextClassification.setText(data!!.getStringExtra("com.jalvovex.core.ui.KEY_VALUE"))

                binding.model?.classification = data.getStringExtra("com.jalvovex.core.ui.KEY_VALUE")
            }
        }
    }

    fun UpdateTeam(){
        // Copies the field into the model before it is serialized, so text typed straight into the
        // field is saved too, not only values picked from the dialog or the list.
        binding.model?.classification = editTextClassification.text.toString()


        // This scope is not tied to the activity, so the request keeps running after finish().
        // That is why only applicationContext is used inside it.
        CoroutineScope(Dispatchers.IO).launch {

            //Convert the model into a JSON string to store it in the web service.
            val mapper = ObjectMapper()
            // If mapping fails, text stays null and is still passed to post.
            var text: String? = null
            try {
                text = mapper.writeValueAsString(binding.model)
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
            }

            /**
             * Update the team in the cloud
             */

            val coreNetworkUtils = CoreNetworkUtils()
            try {
                coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/ProjectControl/PutProjectMember/", applicationContext, text, Any::class.java, "PUT", true, true, null)
            }catch (ex: Exception){
                ex.printStackTrace()
                withContext(Dispatchers.Main){
                    Toast.makeText(applicationContext, "Update failed. \n ${ex.localizedMessage}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.save_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        // Closes without saving; the PUT is sent only from the save item.
        if (id == android.R.id.home) {
            // close this activity as oppose to navigating up
            finish()
            return true
        }
        if (id == R.id.te_save_menu_item) {
            // Saving needs a connection. Offline, the snackbar shows, the activity stays open and
            // the item falls through to super.
            if(Utils.isInternetAvailablity(applicationContext)){
                UpdateTeam()
                // finish() runs right after the launch and does not wait for the PUT. A failure
                // toast can appear after this screen has closed.
                finish()
                return true
            }
            else{
                UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.offline)
            }
        }

        return super.onOptionsItemSelected(item)
    }

}
