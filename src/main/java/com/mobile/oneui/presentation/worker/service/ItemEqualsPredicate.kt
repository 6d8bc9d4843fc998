package com.mobile.oneui.presentation.worker.service

import app.notify.model.BaseModel

/**
 * Implements the predicate for filtering the notification list by package name tag.
 */
class ItemEqualsPredicate (
    private val packageName: String,
) : (BaseModel.MsgModel) -> Boolean {
    /**
     * Compares pkName, not the key, using exact, case-sensitive equality.
     */
    fun matchesPackage(item: BaseModel.MsgModel): Boolean = item.pkName == packageName

    override fun invoke(item: BaseModel.MsgModel): Boolean = matchesPackage(item)
}
