/*
 * Turns a mixed list of template field models into editable rows of a RecyclerView. Each item's
 * own viewT code is reported as its view type. onCreateViewHolder maps that code to a layout and a
 * matching view holder. onBindViewHolder casts the holder back and hands it, the model, both
 * listeners, this adapter and the context to a helper for that type. The list, the listeners and
 * the context live on the adapter and are passed to a helper on every bind. The code in a model's
 * viewT must be the one that builds its holder, or binding fails when the holder is cast.
 */
package com.norsazo.auditpro.templates.editTemplate.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.views.inflate
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.AnyDiffUtil
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHBarcode
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHCategory
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHCheckBox
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHDateTime
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHDrawing
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHDynamic
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHInformation
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHLocation
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHMedia
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHMultiChoice
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHQuestion
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHSignature
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHSlider
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHSmart
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHSwitch
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHTemperature
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHText
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHTextSingleLine
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHWeather
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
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

/**
 * All four constructor values are mutable and are read at bind time, so reassigning list or a
 * listener takes effect for binds that happen afterwards. The ListAdapter base is given
 * AnyDiffUtil, but the position lookups, view types and row count below all read `list` directly.
 */
class EditTemplateAdapter(
    var context: Context,
    var removeTypeListener: RemoveTypeListener,
    var list: ArrayList<Any>,
    var changeTypeListener: ChangeTypeListener
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(AnyDiffUtil()) {


    /**
     * Starts at -1, which no adapter position can equal. This class never reads or writes it, but
     * it is public and the adapter itself is passed to each helper.
     */
    var selectedPosition = -1

    /**
     * Returns the viewT stored on the model at this position, testing it in order against nineteen
     * model types; any other object gives 0. onCreateViewHolder knows only codes 2 to 20, so a 0
     * here, or a viewT outside that range, ends in the NullPointerException thrown there. For
     * example, a BarcodeModel whose viewT is 2 gets a BarCodeViewHolder built from
     * template_barcode_layout.
     */
    override fun getItemViewType(position: Int): Int {
        // Indexes `list`, not a list handed to the ListAdapter base, so position must be below
        // list.size or ArrayList throws IndexOutOfBoundsException.
        val obj = list[position]
        when (obj) {
            is SignatureModel -> {
                // The value is passed through unchanged, with no check that it fits the type. A
                // SignatureModel must carry 13, the code onCreateViewHolder turns into a
                // SignatureViewHolder, and each branch below has the same need for its own code.
                return obj.viewT
            }
            is BarcodeModel -> {

                return obj.viewT
            }
            is CheckBoxModel -> {
                return obj.viewT
            }
            is CategoryModel -> {
                return obj.viewT
            }
            is DateTimeModel -> {
                return obj.viewT
            }
            is DrawingModel -> {
                return obj.viewT
            }
            is DynamicModel -> {
                return obj.viewT
            }
            is InformationModel -> {
                return obj.viewT
            }
            is LocationModel -> {
                return obj.viewT
            }
            is MediaModel -> {
                return obj.viewT
            }
            is MultiChoiceModel -> {
                return obj.viewT
            }
            is QuestionModel -> {
                return obj.viewT
            }
            is SliderModel -> {
                return obj.viewT
            }
            is SmartModel -> {
                return obj.viewT
            }
            is SwitchModel -> {
                return obj.viewT
            }
            is TextModel -> {
                return obj.viewT
            }
            is TextSingleLineModel -> {
                return obj.viewT
            }
            is WeatherModel -> {
                return obj.viewT
            }
            is TemperatureModel -> {
                // TemperatureModel is tested last; it must carry 20, the highest code
                // onCreateViewHolder handles.
                return obj.viewT
            }
            else -> return 0
        }
    }

    override
    /**
     * Builds a holder for a view type code. Each of the codes 2 to 20 inflates one layout with
     * parent.inflate and wraps it in the holder class that onBindViewHolder later casts to; codes
     * 0 and 1 have no branch. A new field type needs the same code in three places: here, in the
     * model's viewT, and in the cast in onBindViewHolder.
     */
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> {
                return BarCodeViewHolder(parent.inflate(R.layout.template_barcode_layout))
            }
            3 -> {
                return CategoryViewHolder(parent.inflate(R.layout.template_category_layout))
            }
            4 -> {
                return CheckBoxViewHolder(parent.inflate(R.layout.template_checkbox_layout))
            }
            5 -> {
                return DateTimeViewholder(parent.inflate(R.layout.template_date_time_layout))
            }
            6 -> {
                // Dynamic is 6 while Drawing is 8, so codes do not follow model names; match each
                // model's viewT to this table, not to name order.
                return DynamicFieldViewHolder(parent.inflate(R.layout.template_dynamic_field))
            }
            7 -> {
                return InformationViewHolder(parent.inflate(R.layout.template_information_layout))
            }
            8 -> {
                return DrawingViewHolder(parent.inflate(R.layout.template_drawing_layout))
            }
            9 -> {
                return LocationViewHolder(parent.inflate(R.layout.template_location_layout))
            }
            10 -> {
                return MediaViewHolder(parent.inflate(R.layout.template_media_layout))
            }
            11 -> {
                return MultiChoiceViewHolder(parent.inflate(R.layout.template_multi_choice_layout))
            }
            12 -> {
                return QuestionViewHolder(parent.inflate(R.layout.template_question_layout))
            }
            13 -> {
                // 13 is the code getItemViewType must return for a SignatureModel. Any mismatch,
                // such as a SignatureModel carrying 3, would build a CategoryViewHolder and fail
                // at the cast in onBindViewHolder.
                return SignatureViewHolder(parent.inflate(R.layout.template_signature_layout))
            }
            14 -> {
                return SliderViewHolder(parent.inflate(R.layout.template_slider_layout))
            }
            15 -> {
                return SmartFieldViewHolder(parent.inflate(R.layout.template_smart_field_layout))
            }
            16 -> {
                return SwitchViewHolder(parent.inflate(R.layout.template_switch_layout))
            }
            17 -> {
                return TextViewHolder(parent.inflate(R.layout.template_text_layout))
            }
            18 -> {
                return SingleLineTextViewHolder(parent.inflate(R.layout.template_text_single_line_layout))
            }
            19 -> {
                return WeatherViewHolder(parent.inflate(R.layout.template_weather_layout))
            }
            20 -> {
                return TemperatureViewHolder(parent.inflate(R.layout.template_temperature_layout))
            }

        }
        // Reached by every code without a branch above: 0 from getItemViewType's fallback for
        // unknown objects, 1, negatives, and anything above 20. RecyclerView calls this when it
        // first needs a row of that type, so a bad item crashes the list at layout time rather
        // than being skipped.
        throw NullPointerException()
    }

    class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override
    /**
     * Looks up the same `list` entry that gave the view type and sends it to a new helper for its
     * type. The holder cast relies on the model's viewT having picked that holder class in
     * onCreateViewHolder. A BarcodeModel with viewT 2 arrives with a BarCodeViewHolder and casts
     * cleanly, while one carrying 3 would arrive with a CategoryViewHolder and throw
     * ClassCastException.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The helpers' listeners stay on the holder and write into its item, so rows keep their
        // own views rather than being reused for another item.
        holder.setIsRecyclable(false)
        run {
            // Read at bind time. If `list` changed after the holder was created and RecyclerView
            // was not notified, this object may not match the holder's type.
            val obj = list[position]
            // There is no else branch, so an object of another type would leave the holder
            // unbound. Such an object never reaches this point, because its type 0 makes
            // onCreateViewHolder throw first.
            when (obj) {
                is SignatureModel -> {
                    if (obj is SignatureModel) {
                        run {
                            // Each bind builds a new helper object and the adapter keeps no
                            // reference to it. Anything a helper needs later therefore has to live
                            // on the holder, the model, the listeners or this adapter. The
                            // Signature, Barcode, Category, Dynamic, Location, Media, MultiChoice,
                            // Smart, Text, TextSingleLine, Weather and Temperature helpers take
                            // the adapter before the context.
                            ETVHSignature().viewHolderStuff(
                                holder as SignatureViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                this@EditTemplateAdapter,
                                context
                            )
                        }
                    }
                }
                is BarcodeModel -> {
                    if (obj is BarcodeModel) {
                        run {
                            ETVHBarcode().viewHolderStuff(
                                holder as BarCodeViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                this@EditTemplateAdapter,
                                context
                            )
                        }
                    }
                }
                is CheckBoxModel -> {
                    if (obj is CheckBoxModel) {
                        run {
                            // The CheckBox, DateTime, Drawing, Information, Question, Slider and
                            // Switch helpers take the context before the adapter. Keep each call
                            // in the order its helper expects when adding or moving arguments.
                            ETVHCheckBox().viewHolderStuff(
                                holder as CheckBoxViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                context,
                                this@EditTemplateAdapter
                            )
                        }
                    }
                }
                is CategoryModel -> {
                    if (obj is CategoryModel) {
                        run {
                            ETVHCategory().viewHolderStuff(
                                holder as CategoryViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                this@EditTemplateAdapter,
                                context
                            )
                        }
                    }
                }
                is DateTimeModel -> {
                    if (obj is DateTimeModel) {
                        run {
                            ETVHDateTime().viewHolderStuff(
                                holder as DateTimeViewholder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                context,
                                this@EditTemplateAdapter
                            )
                        }
                    }
                }
                is DrawingModel -> {
                    if (obj is DrawingModel) {
                        run {
                            ETVHDrawing().viewHolderStuff(
                                holder as DrawingViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                context,
                                this@EditTemplateAdapter
                            )
                        }
                    }
                }
                is DynamicModel -> {
                    if (obj is DynamicModel) {
                        run {
                            // DynamicModel rows use DynamicFieldViewHolder, which
                            // onCreateViewHolder builds for code 6 from template_dynamic_field.
                            ETVHDynamic().viewHolderStuff(
                                holder as DynamicFieldViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                this@EditTemplateAdapter,
                                context
                            )
                        }
                    }
                }
                is InformationModel -> {
                    if (obj is InformationModel) {
                        run {
                            ETVHInformation().viewHolderStuff(
                                holder as InformationViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                context,
                                this@EditTemplateAdapter
                            )
                        }
                    }
                }
                is LocationModel -> {
                    if (obj is LocationModel) {
                        run {
                            ETVHLocation().viewHolderStuff(
                                holder as LocationViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                this@EditTemplateAdapter,
                                context
                            )
                        }
                    }
                }
                is MediaModel -> {
                    if (obj is MediaModel) {
                        run {
                            ETVHMedia().viewHolderStuff(
                                holder as MediaViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                this@EditTemplateAdapter,
                                context
                            )
                        }
                    }
                }
                is MultiChoiceModel -> {
                    if (obj is MultiChoiceModel) {
                        run {
                            ETVHMultiChoice().viewHolderStuff(
                                holder as MultiChoiceViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                this@EditTemplateAdapter,
                                context
                            )
                        }
                    }
                }
                is QuestionModel -> {
                    if (obj is QuestionModel) {
                        run {
                            ETVHQuestion().viewHolderStuff(
                                holder as QuestionViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                context,
                                this@EditTemplateAdapter
                            )
                        }
                    }
                }
                is SliderModel -> {
                    if (obj is SliderModel) {
                        run {
                            ETVHSlider().viewHolderStuff(
                                holder as SliderViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                context,
                                this@EditTemplateAdapter
                            )
                        }
                    }
                }
                is SmartModel -> {
                    if (obj is SmartModel) {
                        run {
                            // SmartModel rows use SmartFieldViewHolder, which onCreateViewHolder
                            // builds for code 15.
                            ETVHSmart().viewHolderStuff(
                                holder as SmartFieldViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                this@EditTemplateAdapter,
                                context
                            )
                        }
                    }
                }
                is SwitchModel -> {
                    if (obj is SwitchModel) {
                        run {
                            ETVHSwitch().viewHolderStuff(
                                holder as SwitchViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                context,
                                this@EditTemplateAdapter
                            )
                        }
                    }
                }
                is TextModel -> {
                    if (obj is TextModel) {
                        run {
                            ETVHText().viewHolderStuff(
                                holder as TextViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                this@EditTemplateAdapter,
                                context
                            )
                        }
                    }
                }
                is TextSingleLineModel -> {
                    if (obj is TextSingleLineModel) {
                        run {
                            // The model is TextSingleLineModel but its holder is
                            // SingleLineTextViewHolder, which onCreateViewHolder builds for code
                            // 18.
                            ETVHTextSingleLine().viewHolderStuff(
                                holder as SingleLineTextViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                this@EditTemplateAdapter,
                                context
                            )
                        }
                    }
                }
                is WeatherModel -> {
                    if (obj is WeatherModel) {
                        run {
                            ETVHWeather().viewHolderStuff(
                                holder as WeatherViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                this@EditTemplateAdapter,
                                context
                            )
                        }
                    }
                }
                is TemperatureModel -> {
                    if (obj is TemperatureModel) {
                        run {
                            // The last branch: TemperatureViewHolder comes from code 20 with
                            // template_temperature_layout.
                            ETVHTemperature().viewHolderStuff(
                                holder as TemperatureViewHolder,
                                obj,
                                removeTypeListener,
                                changeTypeListener,
                                this@EditTemplateAdapter,
                                context
                            )
                        }
                    }
                }
            }

            return
        }
    }

    override
    /**
     * Counts rows from `list`, the same list getItemViewType and onBindViewHolder index, so every
     * position RecyclerView asks about is below list.size. After `list` changes, RecyclerView must
     * be told through the adapter's notify calls before it uses the new count.
     */
    fun getItemCount(): Int {
        return list.size
    }


}
