/*
 * Binds one smart row of the template editor's list. It wires selection, expand and delete
 * behaviour on the row, then sets up the row from the field directly above it. viewHolderStuff is
 * the entry point: it installs click and long-click handlers that move
 * CreateTemplateAdapter.selectedPosition and rebind rows, and it registers callbacks on the
 * adapter for removal and list changes. It ends with setupSmartRow, which fills a response spinner
 * from a string-array resource for supported field types, shows the not-working layout otherwise,
 * and records in indexOfLists the rows that follow the smart row. The smartRemoved callback reads
 * those recorded indices later, so the helper's state is shared between binding and deletion and
 * reflects the most recent setupSmartRow call.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.OnItemChanged
import com.norsazo.auditpro.templates.listeners.OnSmartRemoved
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.BarcodeModel
import com.norsazo.auditpro.templates.models.CategoryModel
import com.norsazo.auditpro.templates.models.CheckBoxModel
import com.norsazo.auditpro.templates.models.DateTimeModel
import com.norsazo.auditpro.templates.models.DrawingModel
import com.norsazo.auditpro.templates.models.DynamicModel
import com.norsazo.auditpro.templates.models.InformationModel
import com.norsazo.auditpro.templates.models.LocationModel
import com.norsazo.auditpro.templates.models.MediaModel
import com.norsazo.auditpro.templates.models.MultiChoiceModel
import com.norsazo.auditpro.templates.models.QuestionModel
import com.norsazo.auditpro.templates.models.SignatureModel
import com.norsazo.auditpro.templates.models.SliderModel
import com.norsazo.auditpro.templates.models.SmartModel
import com.norsazo.auditpro.templates.models.SwitchModel
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.templates.models.TextSingleLineModel
import com.norsazo.auditpro.templates.models.WeatherModel
import com.norsazo.auditpro.templates.viewHolders.SmartFieldViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

/**
 * Keeps no view references. Its only state is indexOfLists and sublist, and both are overwritten
 * on every setupSmartRow pass. If one instance binds several smart rows, the delete callback acts
 * on whichever row was evaluated last.
 */
class CTViewHelperSmart {



    /**
     * Runs on each bind of a SmartFieldViewHolder. Handlers and expanded state are set first, and
     * setupSmartRow runs last, reading holder.adapterPosition to find the neighbouring field.
     * Every call replaces the adapter-wide onItemChanged callback, and every delete tap replaces
     * smartRemoved.
     */
    fun viewHolderStuff(
        holder: SmartFieldViewHolder,
        item: SmartModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapterCreate: CreateTemplateAdapter,
        context: Context,
    ) {

        this.setupStarted(holder, item, context, adapterCreate)

        // A long press clears the selection instead of toggling it. The previously selected row is
        // rebound so it collapses, and this row is collapsed directly.
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                resetTemplateButtonBackground(
                    holder.changeBackgroundOnOpen,
                    holder.tapToEnterInformation,
                    context,
                    holder.image,
                    holder.collapseLayout
                )
                // Rebinds the old selected row while selectedPosition still points at it. After
                // the reset on the next line, the adapter would no longer know which row to
                // refresh.
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = RecyclerView.NO_POSITION
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                // Collapses this row's own layout immediately, because the rebind above targets
                // the old selection, which may be a different row.
                holder.collapseLayout.collapse()
                return true
            }
        })

        // Delete works in two steps. The callback is stored on the adapter first, and only then is
        // removeType asked to remove the row, so whatever reports the outcome through smartRemoved
        // already finds it in place.
        holder.deleteItemImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                adapterCreate.smartRemoved = (object : OnSmartRemoved {
                    override fun onRemoved(isRemoved: Boolean) {
                        // When isRemoved is false, the list is left unchanged.
                        if (isRemoved) {

                            // remove from the end so the remaining indices stay valid
                            indexOfLists.reverse()
                            // Example: list [A, B, S, C, D] with the smart row S at 2 gives
                            // indexOfLists [3, 4]. Reversed to [4, 3], it removes D and then C,
                            // and notifyItemRemoved tells the RecyclerView about each removed row.
                            // reverse() reorders the shared field in place.
                            for(smartNumber in indexOfLists){
                                adapterCreate.list.removeAt(smartNumber)
                                adapterCreate.notifyItemRemoved(smartNumber)
                            }

                        }
                    }
                })
                // holder.adapterPosition is read at click time, so it gives the row's current
                // position rather than its position at bind time. It can be
                // RecyclerView.NO_POSITION while the row is already being removed.
                removeTypeListener.removeType(v, holder.adapterPosition)
            }
        })

        // Expanded state is derived from the adapter on every bind because holders are recycled. A
        // holder reused at another position must not keep the expansion of the row it showed
        // before.
        holder.collapseLayout.isExpanded =
            adapterCreate.selectedPosition == holder.adapterPosition

        // The background follows the expanded state, so the selected row looks open and every
        // other row looks closed.
        if (holder.collapseLayout.isExpanded) {
            setTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
        } else {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
        }

        // Tapping the selected row toggles it, and tapping any other row moves the selection
        // there.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: android.view.View) {

                // Same row: collapsing also clears selectedPosition, so a later rebind keeps the
                // row closed. Expanding leaves selectedPosition alone because it already equals
                // this position.
                if (holder.adapterPosition == adapterCreate.selectedPosition) {
                    if (holder.collapseLayout.isExpanded) {
                        holder.collapseLayout.collapse()
                        resetTemplateButtonBackground(
                            holder.changeBackgroundOnOpen,
                            holder.tapToEnterInformation,
                            context,
                            holder.image,
                            holder.collapseLayout
                        )
                        adapterCreate.selectedPosition = RecyclerView.NO_POSITION
                    } else {
                        holder.collapseLayout.expand()
                        setTemplateButtonBackground(
                            holder.changeBackgroundOnOpen,
                            holder.tapToEnterInformation,
                            context,
                            holder.image,
                            holder.collapseLayout
                        )

                    }
                } else {
                    // Different row: the old row is rebound before selectedPosition moves and this
                    // row after, so on rebind the old row computes isExpanded false and this one
                    // true. Example: selection at 4, tap on row 2 → row 4 rebinds collapsed,
                    // selectedPosition becomes 2, row 2 rebinds expanded.
                    adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                    adapterCreate.selectedPosition = holder.adapterPosition
                    adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                }

            }
        })

        //re-evaluate every smart field whenever the list changes, by rebinding each smart row
        adapterCreate.onItemChanged = (object : OnItemChanged {
            // Because every bind reassigns this callback, the adapter holds only the object
            // created by the most recent bind. Passing false does nothing.
            override fun itemHasBeenChanged(changed: Boolean) {
                if (changed) {
                    // Walks the whole list and requests a rebind without a payload for each
                    // SmartModel position, so each smart row reruns its setup against its current
                    // neighbours. Other rows are not touched.
                    adapterCreate.list.forEachIndexed { i, row -> if (row is SmartModel) adapterCreate.notifyItemChanged(i) }
                }
            }
        })

        // Runs last, so the row's content reflects the list as it stands at this bind.
        setupSmartRow(adapterCreate.list,holder,context)
    }


    /**
     * Builds a spinner adapter from a string-array resource. Items use the platform's simple
     * spinner item layout, and the open list uses its drop-down layout. setupSmartRow reads the
     * same resource separately, so spinner position i and array index i name the same string.
     */
    private fun setAdapter(arrayID: Int, context: Context): ArrayAdapter<CharSequence> {
        var adapter: ArrayAdapter<CharSequence>
        adapter = ArrayAdapter.createFromResource(
            context,
            arrayID,
            android.R.layout.simple_spinner_item
        )
        // Specify the layout to use when the list of choices appears.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        return adapter
    }

    private fun setupStarted(
        holder: SmartFieldViewHolder,
        item: SmartModel,
        context: Context,
        adapterCreate: CreateTemplateAdapter
    ) {
    }

    /**
     * Filled in by setupSmartRow and read by the delete callback. It starts empty and is refilled
     * once setupSmartRow evaluates a row that has a field above it. Until then, the delete callback
     * removes nothing.
     */
    private var indexOfLists: ArrayList<Int> = ArrayList()
    /**
     * View onto the part of the list after the smart row. It is assigned in setupSmartRow before
     * any read and is used only within that call. As a subList, it is backed by the list itself.
     */
    private lateinit var sublist: List<Any>


    /**
     * Decides what the smart row shows from the element just above it and records which rows come
     * after it. On an empty list nothing changes. At position 0 nothing precedes the row, so the
     * not-working layout is shown. Otherwise the preceding element's type picks a branch below. A
     * type that matches no branch leaves the three views' visibility as it was, which on a
     * recycled holder means whatever the previous bind set.
     */
    private fun setupSmartRow(
        list: MutableList<Any>,
        holder: SmartFieldViewHolder,
        context: Context
    ) {

        if (!list.isNullOrEmpty()){

            if (holder.adapterPosition == 0){
                holder.notWorkingLayout.visibility = View.VISIBLE
                holder.theWorkingLayout.visibility = View.GONE
                holder.responseAnswerInput.visibility = View.GONE
            }else{
                // adapterPosition is NO_POSITION (-1) while the holder is detached or its row is
                // pending removal. Returning here avoids reading list[-2] and leaves indexOfLists
                // and the views untouched.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                // The element directly above the smart row decides which response options the row
                // offers.
                var objectBeforeSmart = list[holder.adapterPosition -1]
                if(list.size>holder.adapterPosition-1){
                    indexOfLists = ArrayList()
                    sublist = ArrayList()
                    // indexOf returns the first element equal to objectBeforeSmart, and the view
                    // starts two past that match. When the match is at position-1, this skips the
                    // smart row itself. Example: size 5, smart row at 2, preceding element at 1 →
                    // subList(3, 5). A smart row at the end of the list gives an empty view, and
                    // indexOfLists stays empty.
                    sublist = list.subList(list.indexOf(objectBeforeSmart) + 2, list.size)

                    // Collects the index of each list element whose toString equals that of some
                    // sublist element. Elements above the smart row are included too if their
                    // string form matches. An element matching k sublist entries is added k times,
                    // and list.indexOf gives the first equal element's index rather than the
                    // position being iterated. The work grows with list size times sublist size,
                    // plus one more scan per match.
                    for(object1 in list){
                        for(object2 in sublist){
                            object1.toString().lowercase()
                            object2.toString().lowercase()
                            if(object1.toString().equals(object2.toString())){
                                indexOfLists.add(list.indexOf(object1))
                            }
                        }
                    }

                    //check the object before the smart model

                    if(objectBeforeSmart is MultiChoiceModel){

                        // Read separately from the spinner adapter but from the same array, so the
                        // selection listener can map a position back to its text.
                        val stringFromResources = context!!.resources.getStringArray(R.array.responses_multi_choice)

                        holder.responseSpinner.adapter = setAdapter(R.array.responses_multi_choice, context)

                        Log.d("will it work ?","yes")

                        // Supported field: the working layout replaces the not-working one, and
                        // multi-choice offers no free-text input.
                        holder.notWorkingLayout.visibility = View.GONE
                        holder.theWorkingLayout.visibility = View.VISIBLE
                        holder.responseAnswerInput.visibility = View.GONE
                        // The label is a fixed literal per field type.
                        holder.tapToEnterInformation.text = "Multichoice text bla bla "
                        // The selection only logs the chosen string; nothing in the shown code
                        // stores it on a model.
                        holder.responseSpinner!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                adapterView: AdapterView<*>?,
                                view: View?,
                                i: Int,
                                adapterView1: Long
                            ) {
                                // i indexes stringFromResources, which has the same entries as the
                                // spinner adapter, so the logged text is the one shown.
                                Log.d("selected ",stringFromResources[i].toString())
                            }

                            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                            }
                        })





                    }
                    else if(objectBeforeSmart is TextSingleLineModel){

                        val stringFromResources = context!!.resources.getStringArray(R.array.text_single_line_responses)

                        holder.responseSpinner.adapter = setAdapter(R.array.text_single_line_responses, context)

                        Log.d("will it work ?","yes")

                        holder.notWorkingLayout.visibility = View.GONE
                        holder.theWorkingLayout.visibility = View.VISIBLE
                        // Text-based fields show responseAnswerInput beside the spinner, unlike
                        // multi-choice.
                        holder.responseAnswerInput.visibility = View.VISIBLE
                        holder.tapToEnterInformation.text = "Text Single line text bla bla "
                        holder.responseSpinner!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                adapterView: AdapterView<*>?,
                                view: View?,
                                i: Int,
                                adapterView1: Long
                            ) {
                                Log.d("selected ",stringFromResources[i].toString())
                            }

                            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                            }
                        })



                    }
                    else if(objectBeforeSmart is BarcodeModel){

                        // Same setup as the branches above, driven by the barcode response array.
                        val stringFromResources = context!!.resources.getStringArray(R.array.responses_barcode)

                        holder.responseSpinner.adapter = setAdapter(R.array.responses_barcode, context)

                        Log.d("will it work ?","yes")

                        holder.notWorkingLayout.visibility = View.GONE
                        holder.theWorkingLayout.visibility = View.VISIBLE
                        // Barcode responses also get the free-text input.
                        holder.responseAnswerInput.visibility = View.VISIBLE
                        holder.tapToEnterInformation.text = "Barcode text bla bla "
                        holder.responseSpinner!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                adapterView: AdapterView<*>?,
                                view: View?,
                                i: Int,
                                adapterView1: Long
                            ) {
                                Log.d("selected ",stringFromResources[i].toString())
                            }

                            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                            }
                        })



                    }
                    else if(objectBeforeSmart is CheckBoxModel){

                        // Checkbox responses come from their own array and get no free-text input.
                        val stringFromResources = context!!.resources.getStringArray(R.array.responses_checkbox)


                        holder.responseSpinner.adapter = setAdapter(R.array.responses_checkbox, context)
                        Log.d("will it work ?","yes")

                        holder.notWorkingLayout.visibility = View.GONE
                        holder.theWorkingLayout.visibility = View.VISIBLE
                        // No free-text input for checkboxes.
                        holder.responseAnswerInput.visibility = View.GONE
                        holder.tapToEnterInformation.text = "checkbox text bla bla "
                        holder.responseSpinner!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                adapterView: AdapterView<*>?,
                                view: View?,
                                i: Int,
                                adapterView1: Long
                            ) {
                                Log.d("selected ",stringFromResources[i].toString())
                            }

                            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                            }
                        })



                    }
                    else if(objectBeforeSmart is SwitchModel){
                        Log.d("will it work ?","yes")

                        // Switch responses come from their own array.
                        val stringFromResources = context!!.resources.getStringArray(R.array.switch_responses)

                        holder.responseSpinner.adapter = setAdapter(R.array.switch_responses, context)



                        holder.notWorkingLayout.visibility = View.GONE
                        holder.theWorkingLayout.visibility = View.VISIBLE
                        // No free-text input for switches.
                        holder.responseAnswerInput.visibility = View.GONE
                        holder.tapToEnterInformation.text = "Switch text bla bla "
                        holder.responseSpinner!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                adapterView: AdapterView<*>?,
                                view: View?,
                                i: Int,
                                adapterView1: Long
                            ) {
                                Log.d("selected ",stringFromResources[i].toString())
                            }

                            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                            }
                        })



                    }
                    else if(objectBeforeSmart is TextModel){
                        Log.d("will it work ?","yes")

                        val stringFromResources = context!!.resources.getStringArray(R.array.text_responses)

                        holder.responseSpinner.adapter = setAdapter(R.array.text_responses, context)


                        holder.notWorkingLayout.visibility = View.GONE
                        holder.theWorkingLayout.visibility = View.VISIBLE
                        // Text fields show the free-text input.
                        holder.responseAnswerInput.visibility = View.VISIBLE
                        holder.tapToEnterInformation.text = "Text model text bla bla "
                        holder.responseSpinner!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                adapterView: AdapterView<*>?,
                                view: View?,
                                i: Int,
                                adapterView1: Long
                            ) {
                                Log.d("selected ",stringFromResources[i].toString())


                            }

                            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                            }
                        })



                    }
                    else if(objectBeforeSmart is QuestionModel){
                        Log.d("will it work ?","yes")

                        val stringFromResources = context!!.resources.getStringArray(R.array.responses_question)

                        holder.responseSpinner.adapter = setAdapter(R.array.responses_question, context)

                        holder.notWorkingLayout.visibility = View.GONE
                        holder.theWorkingLayout.visibility = View.VISIBLE
                        // No free-text input for questions.
                        holder.responseAnswerInput.visibility = View.GONE
                        holder.tapToEnterInformation.text ="Question text bla bla "
                        holder.responseSpinner!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                adapterView: AdapterView<*>?,
                                view: View?,
                                i: Int,
                                adapterView1: Long
                            ) {
                                Log.d("selected ",stringFromResources[i].toString())
                            }

                            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                            }
                        })



                    }
                    else if(objectBeforeSmart is SliderModel){
                        Log.d("will it work ?","yes")

                        // Slider responses come from their own array.
                        val stringFromResources = context!!.resources.getStringArray(R.array.slider_responses)

                        holder.responseSpinner.adapter = setAdapter(R.array.slider_responses, context)





                        holder.notWorkingLayout.visibility = View.GONE
                        holder.theWorkingLayout.visibility = View.VISIBLE
                        // Slider responses also get the free-text input.
                        holder.responseAnswerInput.visibility = View.VISIBLE
                        holder.tapToEnterInformation.text = "Slider text bla bla "
                        holder.responseSpinner!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                adapterView: AdapterView<*>?,
                                view: View?,
                                i: Int,
                                adapterView1: Long
                            ) {
                                Log.d("selected ",stringFromResources[i].toString())
                            }

                            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                            }
                        })



                    }
                    else if(objectBeforeSmart is SignatureModel){
                        Log.d("will it work ?","yes")

                        val stringFromResources = context!!.resources.getStringArray(R.array.responses_signature)

                        holder.responseSpinner.adapter = setAdapter(R.array.responses_signature, context)



                        holder.notWorkingLayout.visibility = View.GONE
                        holder.theWorkingLayout.visibility = View.VISIBLE
                        // No free-text input for signatures.
                        holder.responseAnswerInput.visibility = View.GONE
                        holder.tapToEnterInformation.text = "Signature text bla bla "
                        holder.responseSpinner!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                adapterView: AdapterView<*>?,
                                view: View?,
                                i: Int,
                                adapterView1: Long
                            ) {
                                Log.d("selected ",stringFromResources[i].toString())
                            }

                            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                            }
                        })



                    }
                    else if(objectBeforeSmart is DateTimeModel){

                        // Types without smart responses fall back to the same layout as position
                        // 0. Only visibility changes here, so the spinner keeps whatever adapter
                        // and listener a previous bind gave it.
                        Log.d("will it work ?","no")

                        //nothing for now
                        holder.notWorkingLayout.visibility = View.VISIBLE
                        holder.theWorkingLayout.visibility = View.GONE
                        holder.responseAnswerInput.visibility = View.GONE


                    }
                    else if(objectBeforeSmart is CategoryModel){

                        // Categories get the same fallback as date and time fields.
                        Log.d("will it work ?","no")

                        //nothing for now
                        holder.notWorkingLayout.visibility = View.VISIBLE
                        holder.theWorkingLayout.visibility = View.GONE
                        holder.responseAnswerInput.visibility = View.GONE


                    }
                    else if(objectBeforeSmart is InformationModel){

                        // Information fields get the same fallback.
                        Log.d("will it work ?","no")

                        //nothing for now
                        holder.notWorkingLayout.visibility = View.VISIBLE
                        holder.theWorkingLayout.visibility = View.GONE
                        holder.responseAnswerInput.visibility = View.GONE

                    }
                    else if(objectBeforeSmart is LocationModel){

                        // Location fields get the same fallback.
                        Log.d("will it work ?","no")

                        //nothing for now
                        holder.notWorkingLayout.visibility = View.VISIBLE
                        holder.theWorkingLayout.visibility = View.GONE
                        holder.responseAnswerInput.visibility = View.GONE

                    }
                    else if(objectBeforeSmart is MediaModel){

                        // Media fields get the same fallback.
                        Log.d("will it work ?","no")

                        //nothing for now
                        holder.notWorkingLayout.visibility = View.VISIBLE
                        holder.theWorkingLayout.visibility = View.GONE
                        holder.responseAnswerInput.visibility = View.GONE

                    }
                    else if(objectBeforeSmart is WeatherModel){

                        // Weather fields get the same fallback.
                        Log.d("will it work ?","no")

                        //nothing for now
                        holder.notWorkingLayout.visibility = View.VISIBLE
                        holder.theWorkingLayout.visibility = View.GONE
                        holder.responseAnswerInput.visibility = View.GONE

                    }
                    else if(objectBeforeSmart is DrawingModel){

                        // Drawing fields get the same fallback.
                        Log.d("will it work ?","no")

                        //nothing for now
                        holder.notWorkingLayout.visibility = View.VISIBLE
                        holder.theWorkingLayout.visibility = View.GONE
                        holder.responseAnswerInput.visibility = View.GONE

                    }
                    else if(objectBeforeSmart is DynamicModel){

                        // Dynamic fields get the same fallback.
                        Log.d("will it work ?","no")

                        //nothing for now
                        holder.notWorkingLayout.visibility = View.VISIBLE
                        holder.theWorkingLayout.visibility = View.GONE
                        holder.responseAnswerInput.visibility = View.GONE

                    }
                    else if(objectBeforeSmart is SmartModel){

                        // A smart row directly under another smart row gets no responses either,
                        // but indexOfLists is still refilled for it above.
                        Log.d("will it work ?","no")

                        //nothing for now
                        holder.notWorkingLayout.visibility = View.VISIBLE
                        holder.theWorkingLayout.visibility = View.GONE
                        holder.responseAnswerInput.visibility = View.GONE

                    }



                }
            }




        }

    }
}
