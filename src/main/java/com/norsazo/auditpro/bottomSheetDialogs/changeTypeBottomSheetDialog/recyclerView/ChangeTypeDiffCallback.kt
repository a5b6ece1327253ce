package com.norsazo.auditpro.bottomSheetDialogs.changeTypeBottomSheetDialog.recyclerView

import androidx.recyclerview.widget.DiffUtil
import com.norsazo.auditpro.bottomSheetDialogs.changeTypeBottomSheetDialog.ChangeTypeModel

/**
 * A row is the same item when it stands for the same type; its content is the same when its text
 * and icon are too.
 */
class ChangeTypeDiffCallback : DiffUtil.ItemCallback<ChangeTypeModel>() {

    override fun areItemsTheSame(oldItem: ChangeTypeModel, newItem: ChangeTypeModel): Boolean =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: ChangeTypeModel, newItem: ChangeTypeModel): Boolean =
        oldItem.typeText == newItem.typeText && oldItem.drawableLeft == newItem.drawableLeft
}
