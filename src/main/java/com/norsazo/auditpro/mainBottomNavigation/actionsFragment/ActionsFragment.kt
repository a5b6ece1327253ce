/*
 * Shows a list of actions in a RecyclerView, or a placeholder view in its place. onCreateView
 * inflates the layout and sets up the list's layout manager. onActivityCreated then shows the
 * placeholder, attaches an adapter built from an empty list whose click handler does nothing, and
 * starts observing connectivity. Each non-null connectivity value is copied into hasConnection,
 * and onActivityResult only passes through to the superclass.
 */
package com.norsazo.auditpro.mainBottomNavigation.actionsFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.internetdetector.InternetDetector
import com.elnetec.kotlinextensions.views.gone
import com.elnetec.kotlinextensions.views.visible
import com.norsazo.auditpro.R
import com.norsazo.auditpro.actions.adapter.ActionsAdapter
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

class ActionsFragment : Fragment() {

    private val RESULT_CODE = 221
    private lateinit var actionsAdapter: ActionsAdapter
    private var hasConnection: Boolean = false
    private lateinit var noActionsScreen: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Created on first access, which happens in onActivityCreated, so requireActivity() is called
     * only once the fragment is attached.
     */
    private val internetDetector: InternetDetector by lazy {
        InternetDetector(requireActivity())
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_actions, container, false)
        noActionsScreen = view.findViewById(R.id.noActionScreen)
        recyclerView = view.findViewById(R.id.recycler_actions)
        layoutManager = LinearLayoutManager(requireActivity())
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        activity?.title = getString(R.string.actions)
        return view
    }

    /**
     * Together with actionsAvailable, keeps the placeholder and the list mutually exclusive, so
     * exactly one of them is visible.
     */
    private fun noActionsShow() {
        noActionsScreen.visible()
        recyclerView.gone()
    }

    private fun actionsAvailable() {
        noActionsScreen.gone()
        recyclerView.visible()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on onCreateView having already assigned the lateinit views. The adapter starts
        // empty, so the placeholder is shown first.
        noActionsShow()
        actionsAdapter = ActionsAdapter(requireActivity(), emptyList(), object : OnItemClickListener {
            override fun onItemClicked(view: View, position: Int) {
            }
        })
        recyclerView.adapter = actionsAdapter

        // Tying the observation to viewLifecycleOwner ends it when the fragment's view is
        // destroyed.
        internetDetector.observe(viewLifecycleOwner, Observer {
            // Null emissions are ignored, which keeps the last known value, false until the first
            // one arrives.
            if (it != null) {
                hasConnection = it
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


}
