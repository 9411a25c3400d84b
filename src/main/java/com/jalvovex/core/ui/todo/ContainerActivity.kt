package com.jalvovex.core.ui.todo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ContentContainerBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * Opened from a to-do notification: hosts the to-do list filtered to the notification's to-do IDs
 * (the key_model extra holds the notification's entity list; without it the whole list shows).
 */
class ContainerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ContentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.title = getString(R.string.to_dos)
        // On re-creation the fragment manager brings back the fragment it already holds, so no
        // second one is added.
        if (savedInstanceState == null) {
            val entities = intent.getSerializableExtra("com.jalvovex.core.ui.key_model") as? ArrayList<*>
            // Each entry is taken by its string form and empty ones are dropped. A missing or
            // wrongly typed extra gives null and no filter.
            val ids = entities?.map { it.toString() }?.filter { it.isNotEmpty() }
            val filter = if (ids == null) null else ApiFilter().withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValueAndDiscreetValues("ToDoTask_ID", FilterItem.Operator.In, ArrayList(ids))
            ).withModuleID(Enums.ModuleNames.ToDo)
            supportFragmentManager.beginTransaction().replace(
                binding.container.id,
                ToDoListViewFragment.newInstance(null, Enums.ModuleNames.None.code, null, filter, Enums.NavigationGroup.ProductivityTools),
                "ToDoListViewFragment"
            ).commit()
        }
    }
}
