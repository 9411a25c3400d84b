/*
 * Welcome screen for support calls. If the shared VoiceManager reports a call in progress, it
 * forwards straight to VoiceActivity. Otherwise it offers a back button and two buttons that open
 * VoiceActivity for a support call or a sales call.
 */
package com.jalvovex.core.support.call

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.jalvovex.core.R
import com.google.android.material.button.MaterialButton

class SupportCallWelcomeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reads the companion field directly, so no manager is created here. Before getInstance
        // has run it is null and no redirect happens.
        val manager = VoiceManager.manager
        if (manager?.activeCall != null) {
            // The layout is still inflated and returned after this launch, so the welcome screen
            // stays beneath VoiceActivity.
            startActivity(
                Intent(requireActivity(), VoiceActivity::class.java)
            )
        }
        return inflater.inflate(R.layout.support_call_welcome_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.backSupportCall).setOnClickListener {
            // Finishes the whole host activity, not just this fragment.
            activity?.finish()
        }

        // The support and sales buttons differ only in the KEY_GUID text and the KEY_MODULE flag,
        // which is true here and false for sales.
        requireView().findViewById<MaterialButton>(R.id.materialButtonSupportCall).setOnClickListener {
            startActivity(
                Intent(requireActivity(), VoiceActivity::class.java)
                    .putExtra("com.jalvovex.core.ui.KEY_GUID", "CORE Support")
                .putExtra("com.jalvovex.core.ui.KEY_MODULE", true)

            )
        }

        requireView().findViewById<MaterialButton>(R.id.materialButtonSalesCall).setOnClickListener {
            startActivity(
                Intent(requireActivity(), VoiceActivity::class.java)
                    .putExtra("com.jalvovex.core.ui.KEY_GUID", "CORE Sales")
                .putExtra("com.jalvovex.core.ui.KEY_MODULE", false)

            )
        }
    }

    companion object {
        fun newInstance() = SupportCallWelcomeFragment()
    }
}
