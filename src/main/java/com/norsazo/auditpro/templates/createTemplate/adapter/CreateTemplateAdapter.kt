/*
 * Shows the fields of a template being built as RecyclerView rows, giving each element of a mixed
 * list of models its own layout and view holder. For each position, getItemViewType asks the model
 * at that index for its viewT number. onCreateViewHolder turns that number into a holder inflated
 * from the matching layout. onBindViewHolder checks the model's class again and passes the holder,
 * model, both listeners, the adapter and the context to a new helper that fills and wires the row.
 * All three methods read the constructor's list, so a model's viewT and its class must name the
 * same holder kind.
 */
package com.norsazo.auditpro.templates.createTemplate.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.views.inflate
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperBarcode
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperCategory
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperCheckBox
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperDateTime
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperDrawing
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperDynamic
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperInformation
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperLocation
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperMedia
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperMultiChoice
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperQuestion
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperSignature
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperSingleLine
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperSlider
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperSmart
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperSwitch
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperTemperature
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperText
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperWeather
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
import com.norsazo.auditpro.templates.models.TemperatureModel
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.templates.models.TextSingleLineModel
import com.norsazo.auditpro.templates.models.WeatherModel
import com.norsazo.auditpro.templates.viewHolders.BarCodeViewHolder
import com.norsazo.auditpro.templates.viewHolders.CategoryViewHolder
import com.norsazo.auditpro.templates.viewHolders.CheckBoxViewHolder
import com.norsazo.auditpro.templates.viewHolders.DateTimeViewholder
import com.norsazo.auditpro.templates.viewHolders.DrawingViewHolder
import com.norsazo.auditpro.templates.viewHolders.DynamicFieldViewHolder
import com.norsazo.auditpro.templates.viewHolders.InformationViewHolder
import com.norsazo.auditpro.templates.viewHolders.LocationViewHolder
import com.norsazo.auditpro.templates.viewHolders.MediaViewHolder
import com.norsazo.auditpro.templates.viewHolders.MultiChoiceViewHolder
import com.norsazo.auditpro.templates.viewHolders.QuestionViewHolder
import com.norsazo.auditpro.templates.viewHolders.SignatureViewHolder
import com.norsazo.auditpro.templates.viewHolders.SingleLineTextViewHolder
import com.norsazo.auditpro.templates.viewHolders.SliderViewHolder
import com.norsazo.auditpro.templates.viewHolders.SmartFieldViewHolder
import com.norsazo.auditpro.templates.viewHolders.SwitchViewHolder
import com.norsazo.auditpro.templates.viewHolders.TemperatureViewHolder
import com.norsazo.auditpro.templates.viewHolders.TextViewHolder
import com.norsazo.auditpro.templates.viewHolders.WeatherViewHolder

import java.util.ArrayList

/**
 * Holds the model list and the two listeners as mutable properties, and passes them unchanged to a
 * helper on every bind; the adapter itself only routes between models, holders and helpers. The
 * base class is given AnyDiffUtil, but the methods below count and index the list property
 * directly.
 */
class CreateTemplateAdapter(
    var context: Context,
    var removeTypeListener: RemoveTypeListener,
    var list: ArrayList<Any>,
    var changeTypeListener: ChangeTypeListener
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(AnyDiffUtil()) {
    /**
     * Null until something assigns it, and no method in this class calls it. It is public, so the
     * helpers, which receive this adapter as an argument, can reach it.
     */
    var onItemChanged: OnItemChanged? = null
    /**
     * Like onItemChanged, it starts null and nothing in this class invokes it.
     */
    var smartRemoved: OnSmartRemoved? = null
    /**
     * -1 lies outside every valid position from 0 to size minus 1; no method shown here reads or
     * changes it.
     */
    var selectedPosition = -1
    /**
     * Takes the size from the list property, not from the base class's submitted list, so the
     * count matches the indexing in getItemViewType and onBindViewHolder. An empty list gives zero
     * rows, and RecyclerView then asks for no types or bindings.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The viewType is whatever viewT the model returned, so each number must fit its model
        // class. A BarcodeModel with viewT 2 gets a BarCodeViewHolder, the type onBindViewHolder
        // casts to for that model. If it carried 3 instead, it would get a CategoryViewHolder and
        // the cast at bind time would throw ClassCastException. Only 2 to 20 have branches.
        return when (viewType) {

            2 -> {
                BarCodeViewHolder(parent.inflate(R.layout.template_barcode_layout))

            }
            3 -> {
                CategoryViewHolder(parent.inflate(R.layout.template_category_layout))

            }
            4 -> {
                CheckBoxViewHolder(parent.inflate(R.layout.template_checkbox_layout))

            }
            5 -> {
                DateTimeViewholder(parent.inflate(R.layout.template_date_time_layout))

            }
            6 -> {
                DynamicFieldViewHolder(parent.inflate(R.layout.template_dynamic_field))

            }
            7 -> {
                InformationViewHolder(parent.inflate(R.layout.template_information_layout))

            }

            8 -> {
                DrawingViewHolder(parent.inflate(R.layout.template_drawing_layout))

            }

            9 -> {
                LocationViewHolder(parent.inflate(R.layout.template_location_layout))

            }

            10 -> {
                MediaViewHolder(parent.inflate(R.layout.template_media_layout))

            }

            11 ->{
                MultiChoiceViewHolder(parent.inflate(R.layout.template_multi_choice_layout))
            }
            12 ->{
                QuestionViewHolder(parent.inflate(R.layout.template_question_layout))
            }
            13->{
                SignatureViewHolder(parent.inflate(R.layout.template_signature_layout))

            }
            14->{
                SliderViewHolder(parent.inflate(R.layout.template_slider_layout))

            }
            15->{
                SmartFieldViewHolder(parent.inflate(R.layout.template_smart_field_layout))

            }
            16->{
                SwitchViewHolder(parent.inflate(R.layout.template_switch_layout))
            }
            17->{
                TextViewHolder(parent.inflate(R.layout.template_text_layout))

            }
            18->{
                SingleLineTextViewHolder(parent.inflate(R.layout.template_text_single_line_layout))

            }
            19->{
                WeatherViewHolder(parent.inflate(R.layout.template_weather_layout))

            }
            // 20 is the highest type handled. A new field kind needs a new number here, the same
            // viewT on its model, and a class check in both getItemViewType and onBindViewHolder.
            20->{
                TemperatureViewHolder(parent.inflate(R.layout.template_temperature_layout))

            }

            else -> {
                // Reached for any number outside 2 to 20. That includes the 0 that getItemViewType
                // returns when an element matches none of its classes, so such an element ends in
                // a NullPointerException rather than an empty row.
                throw NullPointerException()
            }
        }
    }

    /**
     * Leaves the choice to the data: the first class check that matches returns that model's own
     * viewT field, so the row kind follows the stored number rather than the class alone. The
     * checks run top to bottom, so if one model class extended another, the earlier check would
     * decide.
     */
    override fun getItemViewType(position: Int): Int {

        if (this.list[position] == list[position]) {
            if (list[position] is BarcodeModel) {


                // For example, a BarcodeModel holding 2 returns 2 here, and onCreateViewHolder
                // then builds a BarCodeViewHolder.
                return (list[position] as BarcodeModel).viewT
            }
            if (list[position] is CategoryModel) {


                return (list[position] as CategoryModel).viewT
            }
            if (list[position] is CheckBoxModel) {


                return (list[position] as CheckBoxModel).viewT
            }
            if (list[position] is DateTimeModel) {


                return (list[position] as DateTimeModel).viewT
            }

            if (list[position] is DrawingModel) {


                return (list[position] as DrawingModel).viewT
            }
            if (list[position] is DynamicModel) {


                return (list[position] as DynamicModel).viewT
            }
            if (list[position] is InformationModel) {


                return (list[position] as InformationModel).viewT
            }
            if (list[position] is LocationModel) {


                return (list[position] as LocationModel).viewT
            }
            if (list[position] is MediaModel) {


                return (list[position] as MediaModel).viewT
            }
            if (list[position] is MultiChoiceModel) {


                return (list[position] as MultiChoiceModel).viewT
            }
            if (list[position] is QuestionModel) {


                return (list[position] as QuestionModel).viewT
            }
            if (list[position] is SignatureModel) {


                return (list[position] as SignatureModel).viewT
            }

            if (list[position] is SliderModel) {


                return (list[position] as SliderModel).viewT
            }
            if (list[position] is SmartModel) {


                return (list[position] as SmartModel).viewT
            }
            if (list[position] is SwitchModel) {


                return (list[position] as SwitchModel).viewT
            }
            // TextModel is tested before TextSingleLineModel. Each returns its own viewT, which
            // must be 17 or 18 respectively to match the holders that onCreateViewHolder creates.
            if (list[position] is TextModel) {


                return (list[position] as TextModel).viewT
            }
            if (list[position] is TextSingleLineModel) {


                return (list[position] as TextSingleLineModel).viewT
            }
            if (list[position] is WeatherModel) {


                return (list[position] as WeatherModel).viewT
            }
            if (list[position] is TemperatureModel) {


                return (list[position] as TemperatureModel).viewT
            }


        }
        // Returned for an element of any other class. onCreateViewHolder has no branch for 0 and
        // throws.
        return 0

    }
    /**
     * Runs each time a row is shown. It binds by class rather than by the viewType number: the
     * element is tested against each model class, and the holder is cast to that class's holder
     * type. The cast only succeeds when the model's viewT led onCreateViewHolder to create that
     * same type. Each branch creates a fresh helper object that the adapter does not keep.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The helpers' listeners stay on the holder and write into its item, so rows keep their
        // own views rather than being reused for another item.
        holder.setIsRecyclable(false)
        if (this.list[position] == list[position]) {
            // Each check is a separate if, not an else-if, so every branch whose class matches the
            // element runs, and each one casts the same holder.
            if (list[position] is BarcodeModel) {

                // Hands over both listeners from the constructor and this adapter, through which
                // the helper can reach the public list and the optional listeners.
                CTViewHelperBarcode().viewHolderStuff(
                    holder as BarCodeViewHolder,
                    list[position] as BarcodeModel,
                    removeTypeListener,
                    changeTypeListener,
                    this,
                    context
                )



            }
            if (list[position] is CategoryModel) {
                CTViewHelperCategory().viewHolderStuff(
                    holder as CategoryViewHolder,
                    list[position] as CategoryModel,
                    removeTypeListener,
                    changeTypeListener,
                    this,
                    context

                )
            }
            if (list[position] is CheckBoxModel) {

                // Helpers differ in argument order. CheckBox takes the context before the adapter,
                // while Barcode and Category take the adapter first. When adding or editing a
                // branch, follow that helper's own parameter order.
                CTViewHelperCheckBox().viewHolderStuff(
                    holder as CheckBoxViewHolder,
                    list[position] as CheckBoxModel,
                    removeTypeListener,
                    changeTypeListener,
                    context,
                    this

                )
            }
            if (list[position] is DateTimeModel) {

                CTViewHelperDateTime().viewHolderStuff(
                    holder as DateTimeViewholder,
                    list[position] as DateTimeModel,
                    removeTypeListener,
                    changeTypeListener,
                    context,
                    this
                )
            }
            if (list[position] is DrawingModel) {
                CTViewHelperDrawing().viewHolderStuff(
                    holder as DrawingViewHolder,
                    list[position] as DrawingModel,
                    removeTypeListener,
                    changeTypeListener,
                    context,
                    this

                )
            }
            if (list[position] is DynamicModel) {

                CTViewHelperDynamic().viewHolderStuff(
                    holder as DynamicFieldViewHolder,
                    list[position] as DynamicModel,
                    removeTypeListener,
                    changeTypeListener,
                    this,
                    context

                )
            }
            if (list[position] is InformationModel) {
                CTViewHelperInformation().viewHolderStuff(
                    holder as InformationViewHolder,
                    list[position] as InformationModel,
                    removeTypeListener,
                    changeTypeListener,
                    context,
                    this


                )
            }
            if (list[position] is LocationModel) {

                CTViewHelperLocation().viewHolderStuff(
                    holder as LocationViewHolder,
                    list[position] as LocationModel,
                    removeTypeListener,
                    changeTypeListener,
                    this,
                    context


                )
            }
            if (list[position] is MediaModel) {

                CTViewHelperMedia().viewHolderStuff(
                    holder as MediaViewHolder,
                    list[position] as MediaModel,
                    removeTypeListener,
                    changeTypeListener,
                    this,
                    context

                )
            }
            if (list[position] is MultiChoiceModel) {

                CTViewHelperMultiChoice().viewHolderStuff(
                    holder as MultiChoiceViewHolder,
                    list[position] as MultiChoiceModel,
                    removeTypeListener,
                    changeTypeListener,
                    this,
                    context

                )
            }
            if (list[position] is QuestionModel) {
                CTViewHelperQuestion().viewHolderStuff(
                    holder as QuestionViewHolder,
                    list[position] as QuestionModel,
                    removeTypeListener,
                    changeTypeListener,
                    context,
                    this
                )
            }
            if (list[position] is SignatureModel) {

                CTViewHelperSignature().viewHolderStuff(
                    holder as SignatureViewHolder,
                    list[position] as SignatureModel,
                    removeTypeListener,
                    changeTypeListener,
                    this,
                    context

                )
            }
            if (list[position] is SliderModel) {

                CTViewHelperSlider().viewHolderStuff(
                    holder as SliderViewHolder,
                    list[position] as SliderModel,
                    removeTypeListener,
                    changeTypeListener,
                    context,
                    this
                )
            }
            if (list[position] is SmartModel) {

                // Smart rows get the same two listeners as the other kinds. The separate
                // smartRemoved property is not passed, so a helper can reach it only through the
                // adapter reference.
                CTViewHelperSmart().viewHolderStuff(
                    holder as SmartFieldViewHolder,
                    list[position] as SmartModel,
                    removeTypeListener,
                    changeTypeListener,
                    this,
                    context

                )
            }
            if (list[position] is SwitchModel) {

                CTViewHelperSwitch().viewHolderStuff(
                    holder as SwitchViewHolder,
                    list[position] as SwitchModel,
                    removeTypeListener,
                    changeTypeListener,
                    context,
                    this


                )
            }
            if (list[position] is TextModel) {

                CTViewHelperText().viewHolderStuff(
                    holder as TextViewHolder,
                    list[position] as TextModel,
                    removeTypeListener,
                    changeTypeListener,
                    this,
                    context

                )
            }
            if (list[position] is TextSingleLineModel) {

                CTViewHelperSingleLine().viewHolderStuff(
                    holder as SingleLineTextViewHolder,
                    list[position] as TextSingleLineModel,
                    removeTypeListener,
                    changeTypeListener,
                    this,
                    context

                )
            }
            if (list[position] is WeatherModel) {

                CTViewHelperWeather().viewHolderStuff(
                    holder as WeatherViewHolder,
                    list[position] as WeatherModel,
                    removeTypeListener,
                    changeTypeListener,
                    this,
                    context

                )
            }
            if (list[position] is TemperatureModel) {

                // This is the last class tested. An element matching none of these branches would
                // get no binding, but it would already have failed in onCreateViewHolder with type
                // 0.
                CTViewHelperTemperature().viewHolderStuff(
                    holder as TemperatureViewHolder,
                    list[position] as TemperatureModel,
                    removeTypeListener,
                    changeTypeListener,
                    this,
                    context

                )
            }


        }

    }

    /**
     * Wraps any view and adds no fields of its own. onCreateViewHolder never returns one, and no
     * bind branch casts to it.
     */
    class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
