/*
 * Shows an inspection as a RecyclerView of mixed form-field models, one row per list item, with
 * each row's layout chosen by a number stored in the item. getItemViewType reads the viewT field
 * of whichever model class the item is. onCreateViewHolder turns that number into an inflated
 * layout and its holder. onBindViewHolder then casts the holder back to that holder class and
 * hands it, with the item and the context, to a per-class helper's vHelp. All three methods
 * therefore depend on each model carrying the viewT that builds its own holder class.
 */
package com.norsazo.auditpro.Inspection.startInspection.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.views.inflate
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperBarcode
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperCategory
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperCheckBox
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperDateTime
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperDrawing
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperDynamic
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperInformation
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperLocation
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperMedia
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperMultiChoice
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperQuestion
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperSignature
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperSingleLine
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperSlider
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperSmart
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperSwitch
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperTemperature
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperText
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperWeather
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionBarCodeViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionCategoryViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionCheckBoxViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionDateTimeViewholder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionDrawingViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionDynamicFieldViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionInformationViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionLocationViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionMediaViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionMultiChoiceViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionQuestionViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSignatureViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSingleLineTextViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSliderViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSmartFieldViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSwitchViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionTemperatureViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionTextViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionWeatherViewHolder
import com.norsazo.auditpro.R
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
import com.norsazo.auditpro.templates.models.TemperatureModel
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.templates.models.TextSingleLineModel
import com.norsazo.auditpro.templates.models.WeatherModel

/**
 * Holds the items as List<Any>, so any object can be stored, but only the nineteen model classes
 * checked below get a view type and a binding. Both properties are var and are read afresh on each
 * call, so a reassigned list is used by the next count, type or bind call. RecyclerView redraws
 * rows only after the adapter is notified of the change.
 */
class InspectionsAdapter(var context: Context, var list: List<Any>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Plain holder with no fields of its own, returned only by the else branch of
     * onCreateViewHolder.
     */
    class ZEmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Binds by testing the item's class again rather than the holder's view type. For each
     * matching model class, the holder is cast to the holder class that onCreateViewHolder builds
     * for that model's viewT, and a new helper instance is made for this call. If a model's viewT
     * names a different holder, the cast throws ClassCastException. The checks are separate ifs,
     * not else-if, so every check is evaluated on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The helpers' listeners stay on the holder and write into its item, so rows keep their
        // own views rather than being reused for another item.
        holder.setIsRecyclable(false)
        /**
         * The position comes from RecyclerView and lies in 0 until list.size, since getItemCount
         * reports list.size.
         */
        val item = list[position]
        if (item == item) {
            // Example: a BarcodeModel whose viewT is 2 was given an InspectionBarCodeViewHolder
            // inflated from start_inspection_barcode, so this cast holds.
            if (item is BarcodeModel) {
                InspectionViewHelperBarcode().vHelp(holder as InspectionBarCodeViewHolder, item, context)
            }

            // The category helper is one of only two that also receive the full list, not just
            // this item; the other is the smart helper.
            if (item is CategoryModel) {
                InspectionViewHelperCategory().vHelp(
                    holder as InspectionCategoryViewHolder,
                    item,
                    context,
                    list
                )
            }

            if (item is CheckBoxModel) {
                InspectionViewHelperCheckBox().vHelp(holder as InspectionCheckBoxViewHolder, item, context)
            }

            if (item is DateTimeModel) {
                InspectionViewHelperDateTime().vHelp(holder as InspectionDateTimeViewholder, item, context)
            }

            if (item is DrawingModel) {
                InspectionViewHelperDrawing().vHelp(holder as InspectionDrawingViewHolder, item, context)
            }

            if (item is DynamicModel) {
                InspectionViewHelperDynamic().vHelp(holder as InspectionDynamicFieldViewHolder, item, context)
            }

            if (item is InformationModel) {
                InspectionViewHelperInformation().vHelp(holder as InspectionInformationViewHolder, item, context)
            }

            if (item is LocationModel) {
                InspectionViewHelperLocation().vHelp(holder as InspectionLocationViewHolder, item, context)
            }

            if (item is MediaModel) {
                InspectionViewHelperMedia().vHelp(holder as InspectionMediaViewHolder, item, context)
            }

            if (item is MultiChoiceModel) {
                InspectionViewHelperMultiChoice().vHelp(holder as InspectionMultiChoiceViewHolder, item, context)
            }

            if (item is QuestionModel) {
                InspectionViewHelperQuestion().vHelp(holder as InspectionQuestionViewHolder, item, context)
            }

            if (item is SignatureModel) {
                InspectionViewHelperSignature().vHelp(holder as InspectionSignatureViewHolder, item, context)
            }

            // Example: a SliderModel whose viewT is 14 was given an InspectionSliderViewHolder
            // from start_inspection_slider, so this cast and the slider helper's call go through.
            if (item is SliderModel) {
                InspectionViewHelperSlider().vHelp(holder as InspectionSliderViewHolder, item, context)
            }

            // Like the category helper, this one gets the same list object that getItemCount and
            // getItemViewType read.
            if (item is SmartModel) {
                InspectionViewHelperSmart().vHelp(holder as InspectionSmartFieldViewHolder, item, context,list)
            }

            if (item is SwitchModel) {
                InspectionViewHelperSwitch().vHelp(holder as InspectionSwitchViewHolder, item, context)
            }

            if (item is TextModel) {
                InspectionViewHelperText().vHelp(holder as InspectionTextViewHolder, item, context)
            }

            if (item is TextSingleLineModel) {
                InspectionViewHelperSingleLine().vHelp(holder as InspectionSingleLineTextViewHolder, item, context)
            }

            if (item is WeatherModel) {
                InspectionViewHelperWeather().vHelp(holder as InspectionWeatherViewHolder, item, context)
            }

            // TemperatureModel is tested last here and in getItemViewType, while its number 20 is
            // the highest branch in onCreateViewHolder.
            if (item is TemperatureModel) {
                InspectionViewHelperTemperature().vHelp(holder as InspectionTemperatureViewHolder,item,context)
            }
        }
    }

    /**
     * Maps the numbers returned by getItemViewType to a layout and a holder. The numbers run 2
     * through 20 with one layout each. RecyclerView calls this when it needs a new holder of a
     * given type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // Each branch inflates its layout against parent and wraps the resulting view. The
            // holder class must be the one onBindViewHolder casts to for the model whose viewT
            // equals this number.
            2 -> {
                val barcodeView = parent.inflate(R.layout.start_inspection_barcode)
                return InspectionBarCodeViewHolder(barcodeView)
            }
            3 -> {
                val categoryView = parent.inflate(R.layout.start_inspection_category)
                return InspectionCategoryViewHolder(categoryView)
            }
            4 -> {
                val checkboxView = parent.inflate(R.layout.start_inspection_checkbox)
                return InspectionCheckBoxViewHolder(checkboxView)
            }
            5 -> {
                val dateTimeView = parent.inflate(R.layout.start_inspection_date_time)
                return InspectionDateTimeViewholder(dateTimeView)
            }
            // The numbers do not follow the order of the bind checks: 6 is the dynamic field and 8
            // the drawing, while drawing is tested before dynamic in the other two methods.
            6 -> {
                val dynamicView = parent.inflate(R.layout.start_inspection_dynamic)
                return InspectionDynamicFieldViewHolder(dynamicView)
            }
            7 -> {
                val informationView = parent.inflate(R.layout.start_inspection_information)
                return InspectionInformationViewHolder(informationView)
            }
            8 -> {
                val drawingView = parent.inflate(R.layout.start_inspection_drawing)
                return InspectionDrawingViewHolder(drawingView)
            }
            9 -> {
               val locationView = parent.inflate(R.layout.start_inspection_location)
                return InspectionLocationViewHolder(locationView)
            }
            10 -> {
               val mediaView = parent.inflate(R.layout.start_inspection_media)
                return InspectionMediaViewHolder(mediaView)
            }
            11 -> {
                val multiChoiceView = parent.inflate(R.layout.start_inspection_multi_choice)
                return InspectionMultiChoiceViewHolder(multiChoiceView)
            }
            12 -> {
                val questionView = parent.inflate(R.layout.start_inspection_question)
                return InspectionQuestionViewHolder(questionView)
            }
            13 -> {
                val signatureView = parent.inflate(R.layout.start_inspection_signature)
                return InspectionSignatureViewHolder(signatureView)
            }
            14 -> {
               val sliderView = parent.inflate(R.layout.start_inspection_slider)
                return InspectionSliderViewHolder(sliderView)
            }
            15 -> {
                val smartView = parent.inflate(R.layout.start_inspection_smart)
                return InspectionSmartFieldViewHolder(smartView)
            }
            16 -> {
                val switchView = parent.inflate(R.layout.start_inspection_switch)
                return InspectionSwitchViewHolder(switchView)
            }
            17 -> {
                val textView = parent.inflate(R.layout.start_inspection_text)
                return InspectionTextViewHolder(textView)
            }
            18 -> {
                val textSingleLineView = parent.inflate(R.layout.start_inspection_text_single_line)
                return InspectionSingleLineTextViewHolder(textSingleLineView)
            }
            19 -> {
                val weatherView = parent.inflate(R.layout.start_inspection_weather)
                return InspectionWeatherViewHolder(weatherView)
            }

            // Example: a TemperatureModel whose viewT is 20 is inflated from
            // start_inspection_temperature here, and later cast to InspectionTemperatureViewHolder
            // in onBindViewHolder.
            20 -> {
                val temperatureView = parent.inflate(R.layout.start_inspection_temperature)
                return InspectionTemperatureViewHolder(temperatureView)
            }

            else -> {
                // Unknown view types have no layout; this throws a NullPointerException
                val itemView: View? = null
                return ZEmptyHolder(itemView!!)
            }
        }
    }

    /**
     * The row count is the size of list at the moment of the call; an empty list gives zero rows
     * and no create or bind calls.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns the viewT stored on the item itself, so each row's layout is chosen by data inside
     * the model, not by this adapter. The first matching class check returns.
     */
    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        if (item == item) {
            // Whatever Int the model holds is passed through unchecked; a value outside 2 to 20
            // reaches the else branch of onCreateViewHolder.
            if (item is BarcodeModel) {
                return item.viewT
            }
            if (item is CategoryModel) {
                return item.viewT
            }
            if (item is CheckBoxModel) {
                return item.viewT
            }
            if (item is DateTimeModel) {
                return item.viewT
            }
            if (item is DrawingModel) {
                return item.viewT
            }
            if (item is DynamicModel) {
                return item.viewT
            }
            if (item is InformationModel) {
                return item.viewT
            }
            if (item is LocationModel) {
                return item.viewT
            }
            if (item is MediaModel) {
                return item.viewT
            }
            if (item is MultiChoiceModel) {
                return item.viewT
            }
            if (item is QuestionModel) {
                return item.viewT
            }
            if (item is SignatureModel) {
                return item.viewT
            }
            if (item is SliderModel) {
                return item.viewT
            }
            if (item is SmartModel) {
                return item.viewT
            }
            if (item is SwitchModel) {
                return item.viewT
            }
            if (item is TextModel) {
                return item.viewT
            }
            if (item is TextSingleLineModel) {
                return item.viewT
            }
            if (item is WeatherModel) {
                return item.viewT
            }
            // This last check has no braces, unlike the others, so only the return belongs to the
            // if.
            if (item is TemperatureModel)
                return item.viewT
        }
        // Reached when the item is none of the nineteen model classes; 0 matches no numbered
        // branch in onCreateViewHolder, so such an item falls to its else branch.
        return 0
    }
}
